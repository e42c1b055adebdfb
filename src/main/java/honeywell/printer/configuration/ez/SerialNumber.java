package honeywell.printer.configuration.ez;

import honeywell.connection.ConnectionBase;

/**
 * Sends "{SN?}" to read the serial number; the response carries one field with an empty key.
 */
public class SerialNumber extends PrinterState {

	private static final long serialVersionUID = 8128231057761895926L;

  /** Constructor.
   *
   * @param conn Connection object
   */
	public SerialNumber(ConnectionBase conn) {
    super();

		m_QueryDescription = "Serial Number";
		m_Query = "{SN?}";
    m_QueryResponseHeader = "{SN!";

    m_Connection = conn;

    // The empty key stands for the unnamed single value in the response, and getSN and
    // getSN_IsPresent look it up with the same empty key.
    addName( "", "SN");
  }

  /** Function: getSN_IsPresent.  Check to see if SN found in response.
   *
   * @return true if SN found.
   */
	public boolean getSN_IsPresent() { return containsData("") && isString( "" ); }

  /** Function: getSN.
   *
   * @return Returns the current value of SN.
   */
	public String getSN() { return parse_string(""); }

}
