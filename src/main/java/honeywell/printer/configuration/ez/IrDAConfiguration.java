/*
 * Queries the printer's IrDA settings with {IR?} and reads back the version, name, nickname and
 * protocol fields by key. Four of the fields are plain strings. The protocol is compared against
 * whole words and mapped to IrDAProtocolValue. No setters are defined, so these settings can only
 * be read.
 */
package honeywell.printer.configuration.ez;

import honeywell.connection.ConnectionBase;

public class IrDAConfiguration extends PrinterState {
	
	private static final long serialVersionUID = -2909453916929596613L;

	/**
	 * Unlike the letter-coded enums elsewhere, these values are plain numbers 0 to 8 and are not
	 * used for matching. getProtocol compares the reply word, not the number.
	 */
	public enum IrDAProtocolValue {
		Unset(998),
		Unknown(999),
		OFF(0),
		None(1),
		IrDA(2),
		ASK(3),
		ASK_CRC(4),
		Direct(5),
		Direct_CRC(6),
		Pulse(7),
		Pulse_CRC(8);
		
		private int m_Value;
		IrDAProtocolValue(int value) { m_Value = value; }
		public int value() { return m_Value; }
	}
	
	public IrDAConfiguration(ConnectionBase connection) {
		m_QueryDescription = "IrDA Configuration";
		m_Query = "{IR?}";
		m_QueryResponseHeader = "{IR!";
		m_Connection = connection;
		
		addName("DV", "Direct Version");
		addName("ID", "IrDA Nickname");
		addName("IN", "IrDA Name");
		addName("IV", "IrDA Version");
		addName("P", "Protocol");
	}
	
	public boolean getDirectVersion_IsPresent() {
		return containsData("DV") && isString("DV");
	}
	
	public String getDirectVersion() {
		return parse_string("DV");
	}
	
	public boolean getIrDANickname_IsPresent() {
		return containsData("ID") && isString("ID");
	}
	
	public String getIrDANickname() {
		return parse_string("ID");
	}
	
	public boolean getIrDAName_IsPresent() {
		return containsData("IN") && isString("IN");
	}
	
	public String getIrDAName() {
		return parse_string("IN");
	}
	
	public boolean getIrDAVersion_IsPresent() {
		return containsData("IV") && isString("IV");
	}
	
	public String getIrDAVersion() {
		return parse_string("IV");
	}
	
	public boolean getProtocol_IsPresent() {
		return containsData("P") && isString("P");
	}
	
	/**
	 * Compares the whole reply text case-sensitively, so "ASK_CRC" gives ASK_CRC, but "ask_crc" or
	 * "Off" gives Unknown. An absent P key gives Unset. OFF and None are distinct constants
	 * matched by different words.
	 */
	public IrDAProtocolValue getProtocol() {
		IrDAProtocolValue value = IrDAProtocolValue.Unset;
		if(containsData("P")) {
			if(queryResult("P").equals("OFF")) {
				value = IrDAProtocolValue.OFF;
			} else if (queryResult("P").equals("None")) {
				value = IrDAProtocolValue.None;
			} else if (queryResult("P").equals("IrDA")) {
				value = IrDAProtocolValue.IrDA;
			} else if (queryResult("P").equals("ASK")) {
				value = IrDAProtocolValue.ASK;
			} else if (queryResult("P").equals("ASK_CRC")) {
				value = IrDAProtocolValue.ASK_CRC;
			} else if (queryResult("P").equals("Direct")) {
				value = IrDAProtocolValue.Direct;
			} else if (queryResult("P").equals("Direct_CRC")) {
				value = IrDAProtocolValue.Direct_CRC;
			} else if (queryResult("P").equals("Pulse")) {
				value = IrDAProtocolValue.Pulse;
			} else if (queryResult("P").equals("Pulse_CRC")) {
				value = IrDAProtocolValue.Pulse_CRC;
			} else {
				value = IrDAProtocolValue.Unknown;
			}
		}
		return value;
	}
}
