package honeywell.printer.configuration.ez;

import honeywell.connection.ConnectionBase;

/**
 * Contains the results of querying the memory status of a printer.  This is
 * the result of querying the printer with the query {MY?}.
 * 
 * Query {MY?} has the following parameters:
 *  RS	RAM Size										long
 *  EM	EEPROM Size										long
 *  FM  Flash Type										String
 *  FS  Flash Memory Size								long
 *  DR	Download Memory Remaining						long
 *  DT	Download Memory Total							long
 *  FR	Download Format Memory Remaining				long
 *  FT	Download Format Memory Total					long
 */
public class MemoryStatus extends PrinterState {

	private static final long serialVersionUID = 60260491797723430L;

	/**
	 * The response header must match the query with '?' replaced by '!', since
	 * PrinterState.querySettings discards everything before it and returns nothing if it is
	 * absent.
	 */
	public MemoryStatus(ConnectionBase connection) {
		m_QueryDescription = "Memory Size and Status";
		m_Query = "{MY?}";
		m_QueryResponseHeader = "{MY!";
		m_Connection = connection;
		// Each addName call also fixes the listing order used by queryResults and toString, so the
		// order here is the order the fields are reported in.
		addName("DR","Download Memory Remaining");
		addName("DT","Download Memory Total");
		addName("EM", "EEPROM Size");
		addName("FM", "Flash Type");
		addName("FR", "Download Format Memory Remaining");
		addName("FS", "Flash Memory Size");
		addName("FT", "Download Format Memory Total");
		addName("RS", "RAM Size");
	}
	
	/**
	 * Presence is checked against the current values, so a value set locally after a query also
	 * counts; check this before calling the matching getter.
	 */
	public boolean getDownloadMemoryRemaining_IsPresent(){ return containsData("DR") && isInteger("DR"); }
	/**
	 * parse_long reads only the leading digits and '-' signs and parses them as an int, so a size
	 * above 2147483647 yields 0 rather than the real value.
	 */
	public long getDownloadMemoryRemaining(){ return parse_long("DR"); }
	
	public boolean getDownloadMemoryTotal_IsPresent(){ return containsData("DT") && isInteger("DT"); }
	public long getDownloadMemoryTotal(){ return parse_long("DT"); }

	public boolean getEEPROMSize_IsPresent(){ return containsData("EM") && isInteger("EM"); }
	public long getEEPROMSize(){ return parse_long("EM"); }

	/**
	 * Only the flash type is kept as text; an empty value counts as absent.
	 */
	public boolean getFlashType_IsPresent(){ return containsData("FM") && isString("FM"); }
	public String getFlashType(){ return parse_string("FM"); }

	public boolean getDownloadFormatMemoryRemaining_IsPresent(){ return containsData("FR") && isInteger("FR"); }
	public long getDownloadFormatMemoryRemaining(){ return parse_long("FR"); }

	public boolean getFlashMemorySize_IsPresent(){ return containsData("FS") && isInteger("FS"); }
	public long getFlashMemorySize(){ return parse_long("FS"); }

	public boolean getDownloadFormatMemoryTotal_IsPresent(){ return containsData("FT") && isInteger("FT"); }
	public long getDownloadFormatMemoryTotal(){ return parse_long("FT"); }

	public boolean getRAMSize_IsPresent(){ return containsData("RS") && isInteger("RS"); }
	public long getRAMSize(){ return parse_long("RS"); }
}
