package honeywell.printer.configuration.ez;

import honeywell.connection.ConnectionBase;

/**
 * Reads the serial port settings the printer reports for the "{S2?}" query, one field per key,
 * with B for baud, H for handshake, N for data bits and P for parity.
 */
public class SSP_CommParameters extends PrinterState {


	private static final long serialVersionUID = -3507786379296831658L;
  /**
   * Unset and Unknown use 998 and 999 so they cannot collide with a real rate; Unset means the key
   * was absent and Unknown means the printer sent a code not listed here.
   */
  public enum BaudValue {
    Unset(998),
    Unknown (999),
    Baud_1200 (1200),
    Baud_2400 (2400),
    Baud_4800 (4800),
    Baud_9600 (9600),
    Baud_19200 (19200),
    Baud_38400 (38400),
    Baud_57600 (57600),
    Baud_115200 (115200),
    Baud_230400 (230400),
    Baud_460800 (460800),
    Baud_921600 (921600);

    private int m_Value;
    BaudValue(int i) { m_Value = i; }
    public int value() { return m_Value; }
  };

  /**
   * Unset and Unknown sit at 998 and 999, apart from the codes 0 to 3 that stand for real modes.
   */
  public enum Handshake {
    Unset(998),
    Unknown (999),
    None (0),
    Hardware (1),
    Software (2),
    Both (3);

    private int m_Value;
    Handshake(int i) { m_Value = i; }
    public int value() { return m_Value; }
  };

  /**
   * Unset and Unknown sit at 998 and 999, apart from the codes 0 to 2 that stand for real parity
   * settings.
   */
  public enum Parity {
    Unset(998),
    Unknown (999),
    None (0),
    Even (1),
    Odd (2);

    private int m_Value;
    Parity(int i) { m_Value = i; }
    public int value() { return m_Value; }
  };

  /** Constructor.
   *
   * @param conn Connection object
   */
	public SSP_CommParameters(ConnectionBase conn) {
    super();

		m_QueryDescription = "SSP Comm Parameters";
		m_Query = "{S2?}";
    m_QueryResponseHeader = "{S2!";

    m_Connection = conn;

    // The keys registered here must match the ones the getters pass to containsData and
    // queryResult, or those getters never find their data.
    addName( "B", "Baud Rate");
    addName( "H", "RS232 Handshake");
    addName( "N", "RS232 Data Bits");
    addName( "P", "RS232 Parity");
  }

  /** Function: getBaudRate_IsPresent.  Check to see if BaudRate found in response.
   *
   * @return true if BaudRate found.
   */
	public boolean getBaudRate_IsPresent() { return containsData("B") && isString( "B" ); }

  /** Function: getBaudRate.
   *
   * @return Returns the current value of BaudRate.
   */
	public BaudValue getBaudRate() { 
    // Starts as Unset so that a response without a B field is told apart from one with a code that
    // is not recognised.
    BaudValue r = BaudValue.Unset;
    if ( containsData("B")) {
      // The printer sends three characters for the rate, so "096" maps to 9600 and "115" maps to
      // 115200; the codes must match exactly, so "96" would give Unknown.
      if ( queryResult("B").equals("012")) { r = BaudValue.Baud_1200; } else
      if ( queryResult("B").equals("024")) { r = BaudValue.Baud_2400; } else
      if ( queryResult("B").equals("048")) { r = BaudValue.Baud_4800; } else
      if ( queryResult("B").equals("096")) { r = BaudValue.Baud_9600; } else
      if ( queryResult("B").equals("192")) { r = BaudValue.Baud_19200; } else
      if ( queryResult("B").equals("384")) { r = BaudValue.Baud_38400; } else
      if ( queryResult("B").equals("576")) { r = BaudValue.Baud_57600; } else
      if ( queryResult("B").equals("115")) { r = BaudValue.Baud_115200; } else
      if ( queryResult("B").equals("230")) { r = BaudValue.Baud_230400; } else
      if ( queryResult("B").equals("460")) { r = BaudValue.Baud_460800; } else
      if ( queryResult("B").equals("921")) { r = BaudValue.Baud_921600; }
      else { r = BaudValue.Unknown; }
    }
    return r;
  }

  


  

  /** Function: getRS232Handshake_IsPresent.  Check to see if RS232Handshake found in response.
   *
   * @return true if RS232Handshake found.
   */
	public boolean getRS232Handshake_IsPresent() { return containsData("H") && isString( "H" ); }

  /** Function: getRS232Handshake.
   *
   * @return Returns the current value of RS232Handshake.
   */
	public Handshake getRS232Handshake() { 
    // Unset is kept when H is absent; any letter other than N, H, S or B gives Unknown.
    Handshake r = Handshake.Unset;
    if ( containsData("H")) {
      if ( queryResult("H").equals("N")) { r = Handshake.None; } else
      if ( queryResult("H").equals("H")) { r = Handshake.Hardware; } else
      if ( queryResult("H").equals("S")) { r = Handshake.Software; } else
      if ( queryResult("H").equals("B")) { r = Handshake.Both; }
      else {r = Handshake.Unknown;}
    }
    return r;
  }

  

  /** Function: getRS232DataBits_IsPresent.  Check to see if RS232DataBits found in response.
   *
   * @return true if RS232DataBits found.
   */
	public boolean getRS232DataBits_IsPresent() { return containsData("N") && isInteger( "N" ); }

  /** Function: getRS232DataBits.
   *
   * @return Returns the current value of RS232DataBits.
   */
	public long getRS232DataBits() { return parse_long("N"); }


  /** Function: getRS232Parity_IsPresent.  Check to see if RS232Parity found in response.
   *
   * @return true if RS232Parity found.
   */
	public boolean getRS232Parity_IsPresent() { return containsData("P") && isString( "P" ); }

  /** Function: getRS232Parity.
   *
   * @return Returns the current value of RS232Parity.
   */
	public Parity getRS232Parity() { 
    // Unset is kept when P is absent; any letter other than N, E or O gives Unknown.
    Parity r = Parity.Unset;
    if ( containsData("P")) {
      if ( queryResult("P").equals("N")) { r = Parity.None; } else
      if ( queryResult("P").equals("E")) { r = Parity.Even; } else
      if ( queryResult("P").equals("O")) { r = Parity.Odd; }
      else {r = Parity.Unknown;}
    }
    return r;
  }

}
