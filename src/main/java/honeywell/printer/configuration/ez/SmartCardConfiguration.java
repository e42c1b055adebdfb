package honeywell.printer.configuration.ez;

import honeywell.connection.ConnectionBase;

/**
 * Reads the smart card settings the printer reports for the "{SC?}" query; this class only reads
 * and has no setters.
 */
public class SmartCardConfiguration extends PrinterState {

	private static final long serialVersionUID = 463135102499184954L;
  /** Constructor.
   *
   * @param conn Connection object
   */
	public SmartCardConfiguration(ConnectionBase conn) {
    super();

		m_QueryDescription = "Smart Card Configuration";
		m_Query = "{SC?}";
    m_QueryResponseHeader = "{SC!";

    m_Connection = conn;

    addName( "C", "Command Format");
    // The keys can be more than one letter, such as EN, MT, SP and ST, and they must match the
    // keys the getters use.
    addName( "EN", "Enabled");
    addName( "MT", "Memory Type");
    addName( "R", "Response Format");
    addName( "SP", "Protocol");
    addName( "ST", "Type");
  }

  /** Function: getCommandFormat_IsPresent.  Check to see if CommandFormat found in response.
   *
   * @return true if CommandFormat found.
   */
	public boolean getCommandFormat_IsPresent() { return containsData("C") && isString( "C" ); }

  /** Function: getCommandFormat.
   *
   * @return Returns the current value of CommandFormat.
   */
	public String getCommandFormat() { return parse_string("C"); }

  /** Function: getEnabled_IsPresent.  Check to see if Enabled found in response.
   *
   * @return true if Enabled found.
   */
	public boolean getEnabled_IsPresent() { return containsData("EN") && isString( "EN" ); }

  /** Function: getEnabled.
   *
   * @return Returns the current value of Enabled.
   */
	public boolean getEnabled() { return parse_boolean( "EN", "ON" , "OFF"); }

  /** Function: getMemoryType_IsPresent.  Check to see if MemoryType found in response.
   *
   * @return true if MemoryType found.
   */
	public boolean getMemoryType_IsPresent() { return containsData("MT") && isString( "MT" ); }

  /** Function: getMemoryType.
   *
   * @return Returns the current value of MemoryType.
   */
	public String getMemoryType() { return parse_string("MT"); }

  /** Function: getResponseFormat_IsPresent.  Check to see if ResponseFormat found in response.
   *
   * @return true if ResponseFormat found.
   */
	public boolean getResponseFormat_IsPresent() { return containsData("R") && isString( "R" ); }

  /** Function: getResponseFormat.
   *
   * @return Returns the current value of ResponseFormat.
   */
	public String getResponseFormat() { return parse_string("R"); }

  /** Function: getProtocol_IsPresent.  Check to see if Protocol found in response.
   *
   * @return true if Protocol found.
   */
	public boolean getProtocol_IsPresent() { return containsData("SP") && isString( "SP" ); }

  /** Function: getProtocol.
   *
   * @return Returns the current value of Protocol.
   */
	public String getProtocol() { return parse_string("SP"); }

  /** Function: getType_IsPresent.  Check to see if Type found in response.
   *
   * @return true if Type found.
   */
	public boolean getType_IsPresent() { return containsData("ST") && isString( "ST" ); }

  /** Function: getType.
   *
   * @return Returns the current value of Type.
   */
	public String getType() { return parse_string("ST"); }

}
