/*
 * Reports print buffer usage, reading keys B and P as hexadecimal numbers. It uses the same query
 * string as the battery and options classes.
 */
package honeywell.printer.configuration.expcl;

import honeywell.connection.ConnectionBase;

/**
 * MemoryStatus for EXPCL enabled printers
 *
 */
public class MemoryStatus_ExPCL extends PrinterState_ExPCL{
	
	private static final long serialVersionUID = 4138716843297394668L;

	public MemoryStatus_ExPCL(ConnectionBase connection)
	{
		super();
		m_QueryDescription = "Memory Status";
		m_Query = ""+(char) 0x16 + (char) 0;
		m_QueryResponseFooter = "P";
		m_Connection = connection;

		this.addName("B",	"Print Buffer Bytes Used");
		this.addName("P", 	"Print Buffer KB Remaining");
	}		
	
	// UsedRAM
	public boolean getUsedRAM_IsPresent()
	{
		return (containsData("B") && isString("B"));
	}
	
	public long getUsedRAM()
	{
		// The value is parsed in base 16, so "1F4" gives 500. A missing key gives 0, and a value
		// that is not hex throws NumberFormatException.
		return parse_hex("B");
	}

	// RemainingRAM
	public boolean getRemainingRAM_IsPresent()
	{
		return (containsData("P") && isString("P"));
	}
	
	public long getRemainingRAM()
	{
		return parse_hex("P");
	}
	
	
}
