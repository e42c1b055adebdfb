/*
 * Reads the power down timer, key "M", using the same query string as the battery and memory
 * classes.
 */
package honeywell.printer.configuration.expcl;

import honeywell.connection.ConnectionBase;

public class PrinterOptions_ExPCL extends PrinterState_ExPCL{
		
	private static final long serialVersionUID = -6548960593470115142L;
		
	public PrinterOptions_ExPCL(ConnectionBase connection)
	{
		super();
		m_QueryDescription = "Printer Options";
		m_Query = ""+(char) 0x16 + (char) 0;
		m_QueryResponseFooter = "P";
		m_Connection = connection;

		this.addName("M",	"Printer Power Down Timer");
	}
	
	public boolean getPowerDownTimer_IsPresent()
	{
		return (containsData("M") && isString("M"));
	}
	
	public long getPowerDownTimer()
	{
		// The value is parsed as hexadecimal, so "3C" gives 60. A missing key returns 0.
		return parse_hex("M");
	}
	
	
}
