package honeywell.printer.configuration.ez;

import honeywell.connection.ConnectionBase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Class: UpgradeData.
 *
 *  Upgrade Data 
 *
 */
public class UpgradeData extends PrinterState {

	private static final long serialVersionUID = 4361036079673594865L;

/**
 * TFTP is 1 and Disable is 255, and these numbers are written to the T field as they stand; Unset
 * and Unknown are only for reading and setDataType refuses them.
 */
public enum UpgradeDataType {
    Unset(998),
    Unknown (999),
    None (0),
    TFTP (1),
    Disable (255);

    private int m_Value;
    UpgradeDataType(int i) { m_Value = i; }
    public int value() { return m_Value; }
  };

  /** Constructor.
  * 
   * @param conn Connection object
  */
  public UpgradeData(ConnectionBase conn) {
    super();

    m_QueryDescription = "Upgrade Data";
    m_Query = "{CU?}";
    // Unlike the read-only classes, this one sets a config header, which the setters below rely on
    // to write values back with "{CUP:".
    m_ConfigHeader = "{CUP:";
    m_QueryResponseHeader = "{CU!";
    
    m_Connection = conn;

    addName( "F", "Path and File");
    addName( "I", "Server IP Address");
    addName( "P", "Server Port");
    addName( "T", "Data Type");
    addName( "V", "Upgrade Package Version");
  } 

  /** Function: getPathAndFile_IsPresent.  Check to see if PathAndFile found in response.
   *
   * @return true if PathAndFile found.
   */
  public boolean getPathAndFile_IsPresent() { return containsData("F") && isString( "F" ); }

  /** Function: getPathAndFile.
   *
   * @return Returns the current value of PathAndFile.
   */
  public String getPathAndFile() { return parse_string("F"); }

  /** Function: setPathAndFile.
   *
   * @param val String with Path and File.
   * @return positive number if no error occurred.
   */
  public int setPathAndFile(String val) { return set_string( "F", val ); }

  /** Function: getServerIPAddress_IsPresent.  Check to see if ServerIPAddress found in response.
   *
   * @return true if ServerIPAddress found.
   */
  public boolean getServerIPAddress_IsPresent() { return containsData("I") && isString( "I" ); }

  /** Function: getServerIPAddress.
   *
   * @return Returns the current value of ServerIPAddress.
   */
  public String getServerIPAddress() { return parse_string("I"); }

  /** Function: setServerIPAddress.
   *
   * @param val String with IP Address.
   * @return positive number if no error occurred.
   */
  public int setServerIPAddress(String val) {
    Pattern p = Pattern.compile(
      "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
      "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
      "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
      "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$");
    Matcher m = p.matcher(val);
    if ( m.matches() ) {
      return set_string( "I", val );
    }
    return -1; 
  }

  /** Function: getServerPort_IsPresent.  Check to see if ServerPort found in response.
   *
   * @return true if ServerPort found.
   */
  public boolean getServerPort_IsPresent() { return containsData("P") && isInteger( "P" ); }

  /** Function: getServerPort.
   *
   * @return Returns the current value of ServerPort.
   */
  public long getServerPort() { return parse_long("P"); }

  /** Function: setServerPort.
   *
   * @param val long with port.
   * @return positive number if no error occurred.
   */
  public int setServerPort(long val) {
    // Port 0 and anything above 65535 are refused with -1, so nothing is written.
    if ( val >= 1 && val <= 65535 ) 
      return set_long( "P", val );
    return -1;
  }

  /** Function: getDataType_IsPresent.  Check to see if DataType found in response.
   *
   * @return true if DataType found.
   */
  public boolean getDataType_IsPresent() { return containsData("T") && isInteger( "T" ); }

  /** Function: getDataType.
   *
   * @return Returns the current value of DataType.
   */
  public UpgradeDataType getDataType() {
      // The default is Unknown, so any T value other than 0, 1 or 255 falls through to it, while
      // an absent T becomes Unset.
      UpgradeDataType r = UpgradeDataType.Unknown;
      if ( !containsData("T") ) {
          r = UpgradeDataType.Unset;
      } else if ( queryResult("T").equals("0") ) {
          r = UpgradeDataType.None;
      } else if ( queryResult("T").equals("1") ) {
          r = UpgradeDataType.TFTP;
      } else if ( queryResult("T").equals("255") ) {
          r = UpgradeDataType.Disable;
      }
      return r;
  }

  /**
   * Writes the numeric code of the data type, for example TFTP writes 1; Unknown and Unset give -1
   * and nothing is sent.
   */
  public int setDataType(UpgradeDataType val) {
      if (val != UpgradeDataType.Unknown && val != UpgradeDataType.Unset) {
          return set_long( "T", val.value() );
      }
      return -1; 
  }

  /** Function: getVersion_IsPresent.  Check to see if Version found in response.
   *
   * @return true if Version found.
   */
  public boolean getVersion_IsPresent() { return containsData("V") && isString( "V" ); }

  /** Function: getVersion.
   *
   * @return Returns the current value of Version.
   */
  public String getVersion() { return parse_string("V"); }

}
