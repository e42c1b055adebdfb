/*
 * Reads printhead data through the {PH?} query. PrinterState.update(int) strips the {PH! header
 * and splits the name:value; pairs, and each getter pair here first checks and then converts one
 * field.
 */
package honeywell.printer.configuration.ez;

import honeywell.connection.ConnectionBase;

public class PrintheadStatus extends PrinterState {
	
	private static final long serialVersionUID = 7389234451880990451L;

	public PrintheadStatus(ConnectionBase connection) {
		m_QueryDescription = "Printhead Status";
		m_Query = "{PH?}";
		m_QueryResponseHeader = "{PH!";
		m_Connection = connection;
		addName("DD", "DPI");
		addName("M", "Printhead Model");
		addName("PINS", "Printhead Pins");
		addName("PT", "Print Time");
		addName("T", "Printhead Temperature");
		addName("TD", "Printhead Width");
		addName("W", "Page Width");
	}
	
    public boolean getDPI_IsPresent(){ return containsData("DD") && isInteger("DD");}
	public long getDPI(){ return parse_long("DD");}

    public boolean getPrintheadModel_IsPresent(){ return containsData("M") && isString("M");}
	public String getPrintheadModel(){ return parse_string("M");}

    public boolean getPrintheadPins_IsPresent(){ return containsData("PINS") && isInteger("PINS");}
	public long getPrintheadPins(){ return parse_long("PINS");}

    public boolean getPrintTime_IsPresent(){ return containsData("PT") && isInteger("PT");}
	public long getPrintTime(){ return parse_long("PT");}
	
    /**
     * Temperature is the only field treated as a real number. isDouble and parse_double keep the
     * leading digits, '-' and '.', so "45.5C" yields 45.5, and a value with no leading numeric
     * part makes the check return false.
     */
    public boolean getPrintheadTemperature_IsPresent(){ return containsData("T") && isDouble("T");}
	public double getPrintheadTemperature(){ return parse_double("T");}
	
    public boolean getPrintheadWidth_IsPresent(){ return containsData("TD") && isInteger("TD");}
	public long getPrintheadWidth(){ return parse_long("TD");}
	
    public boolean getPageWidth_IsPresent(){ return containsData("W") && isInteger("W");}
	public long getPageWidth(){ return parse_long("W");}
}
