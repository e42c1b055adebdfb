/*
 * Reports general printer status. After a response is parsed, five Y/N flags are read as booleans
 * and the battery status is returned as its raw string.
 */
package honeywell.printer.configuration.expcl;

import honeywell.connection.ConnectionBase;

public class GeneralStatus_ExPCL extends PrinterState_ExPCL{
	
	private static final long serialVersionUID = -4229031011157521817L;
	
	public GeneralStatus_ExPCL(ConnectionBase connection)
	{
		super();
		m_QueryDescription = "General Status";
		m_Query = ""+(char) 0x1b + (char) 0x53 + (char) 0;
		m_QueryResponseFooter = "\r\n";
		m_Connection = connection;
		
		this.addName("E",	"Printer Error");
		this.addName("L", 	"Head Lever Latched");
		this.addName("P", 	"Paper Present");
		this.addName("B", 	"Battery Status");
		this.addName("H", 	"Printhead Temperature Acceptable");
		this.addName("S", 	"Text Queue Empty");
	}
	
	// PrinterError
	public boolean getPrinterError_IsPresent()
	{
		// Each _IsPresent check calls containsData first, so isString never looks up a missing
		// key. A value that is present but empty also counts as absent.
		return (containsData("E") && isString("E"));
	}
	public boolean getPrinterError()
	{
		// "Y" gives true and "N" gives false, and any other value throws IllegalArgumentException.
		// A missing key returns false, so call getPrinterError_IsPresent first to tell an absent
		// value from false.
		return parse_boolean("E","Y","N");
	}
	
	// HeadLeverLatched
	public boolean getHeadLeverLatched_IsPresent()
	{
		return (containsData("L") && isString("L"));
	}
	public boolean getHeadLeverLatched()
	{
		return parse_boolean("L","Y","N");
	}	

	// PaperPresent
	public boolean getPaperPresent_IsPresent()
	{
		return (containsData("P") && isString("P"));
	}
	
	public boolean getPaperPresent()
	{
		return parse_boolean("P","Y","N");
	}
	
	// BatteryVoltageStatus
	
	public boolean getBatteryVoltageStatus_IsPresent()
	{
		return (containsData("B") && isString("B"));
	}
	public String getBatteryVoltageStatus()
	{
		// Returns the value exactly as sent, with no parsing, or null when the key was not in the
		// response.
		return parse_string("B");
	}
	
	// PrintheadTemperatureAcceptable
	public boolean getPrintheadTemperatureAcceptable_IsPresent()
	{
		return (containsData("H") && isString("H"));
	}
	
	public boolean getPrintheadTemperatureAcceptable()
	{
		return parse_boolean("H","Y","N");
	}
	
	// TextQueueEmpty
	public boolean getTextQueueEmpty_IsPresent()
	{
		return (containsData("S") && isString("S"));
	}
	
	public boolean getTextQueueEmpty()
	{
		return parse_boolean("S","Y","N");
	}
	
	
	
	
}
