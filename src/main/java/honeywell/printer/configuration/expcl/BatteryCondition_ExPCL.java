/*
 * Exposes one battery voltage reading, key "V", which is parsed as a double from the query
 * response.
 */
package honeywell.printer.configuration.expcl;

import honeywell.connection.ConnectionBase;

public class BatteryCondition_ExPCL extends PrinterState_ExPCL{
	
	private static final long serialVersionUID = -8962160207898296942L;
		
	public BatteryCondition_ExPCL(ConnectionBase connection)
	{
		super();
		m_QueryDescription = "Battery Condition";
		m_Query = ""+(char) 0x16 + (char) 0;
		m_QueryResponseFooter = "P";
		m_Connection = connection;

		this.addName("V",	"Voltage Battery Single");
	}
	
	// Voltage Battery Single
	
	public boolean getVoltageBatterySingle_IsPresent()
	{
		// The voltage counts as present only if its value starts with a number that parses, such
		// as "7.4" or "7.4V".
		return (containsData("V") && isDouble("V"));
	}
	
	public double getVoltageBatterySingle()
	{
		return parse_double("V");
	}
	
	
}
