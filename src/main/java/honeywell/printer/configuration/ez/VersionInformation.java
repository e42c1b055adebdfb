package honeywell.printer.configuration.ez;

import honeywell.connection.ConnectionBase;

/**
 * Reads the firmware and hardware version strings the printer reports for the "{VR?}" query; all
 * fields are read-only.
 */
public class VersionInformation extends PrinterState {

	private static final long serialVersionUID = 5157089409417280757L;
  /** Constructor.
   *
   * @param conn Connection object
   */
	public VersionInformation(ConnectionBase conn) {
    super();

		m_QueryDescription = "Version Information";
		m_Query = "{VR?}";
    m_QueryResponseHeader = "{VR!";

    m_Connection = conn;

    addName( "B", "Boot Version");
    addName( "C", "Comm Controller Version");
    addName( "D", "Download Version");
    addName( "F", "Firmware Version");
    addName( "H", "Hardware Controller Version");
    // The key S1-SCR is matched as a whole string, and getSCRVersion uses the same text to look it
    // up.
    addName( "S1-SCR", "SCR Version");
    addName( "T", "Build Timestamp");
  }

  /** Function: getBootVersion_IsPresent.  Check to see if BootVersion found in response.
   *
   * @return true if BootVersion found.
   */
	public boolean getBootVersion_IsPresent() { return containsData("B") && isString( "B" ); }

  /** Function: getBootVersion.
   *
   * @return Returns the current value of BootVersion.
   */
	public String getBootVersion() { return parse_string("B"); }

  /** Function: getCommControllerVersion_IsPresent.  Check to see if CommControllerVersion found in response.
   *
   * @return true if CommControllerVersion found.
   */
	public boolean getCommControllerVersion_IsPresent() { return containsData("C") && isString( "C" ); }

  /** Function: getCommControllerVersion.
   *
   * @return Returns the current value of CommControllerVersion.
   */
	public String getCommControllerVersion() { return parse_string("C"); }

  /** Function: getDownloadVersion_IsPresent.  Check to see if DownloadVersion found in response.
   *
   * @return true if DownloadVersion found.
   */
	public boolean getDownloadVersion_IsPresent() { return containsData("D") && isString( "D" ); }

  /** Function: getDownloadVersion.
   *
   * @return Returns the current value of DownloadVersion.
   */
	public String getDownloadVersion() { return parse_string("D"); }

  /** Function: getFirmwareVersion_IsPresent.  Check to see if FirmwareVersion found in response.
   *
   * @return true if FirmwareVersion found.
   */
	public boolean getFirmwareVersion_IsPresent() { return containsData("F") && isString( "F" ); }

  /** Function: getFirmwareVersion.
   *
   * @return Returns the current value of FirmwareVersion.
   */
	public String getFirmwareVersion() { return parse_string("F"); }

  /** Function: getHardwareControllerVersion_IsPresent.  Check to see if HardwareControllerVersion found in response.
   *
   * @return true if HardwareControllerVersion found.
   */
	public boolean getHardwareControllerVersion_IsPresent() { return containsData("H") && isString( "H" ); }

  /** Function: getHardwareControllerVersion.
   *
   * @return Returns the current value of HardwareControllerVersion.
   */
	public String getHardwareControllerVersion() { return parse_string("H"); }

  /** Function: getSCRVersion_IsPresent.  Check to see if SCRVersion found in response.
   *
   * @return true if SCRVersion found.
   */
	public boolean getSCRVersion_IsPresent() { return containsData("S1-SCR") && isString( "S1-SCR" ); }

  /** Function: getSCRVersion.
   *
   * @return Returns the current value of SCRVersion.
   */
	public String getSCRVersion() { return parse_string("S1-SCR"); }

  /** Function: getBuildTimestamp_IsPresent.  Check to see if BuildTimestamp found in response.
   *
   * @return true if BuildTimestamp found.
   */
	public boolean getBuildTimestamp_IsPresent() { return containsData("T") && isString( "T" ); }

  /** Function: getBuildTimestamp.
   *
   * @return Returns the current value of BuildTimestamp.
   */
	public String getBuildTimestamp() { return parse_string("T"); }

}
