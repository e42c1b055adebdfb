/*
 * Reads magnetic card reader settings through {MC?} and writes them through the inherited set_
 * helpers, with m_ConfigHeader set to {CMR:. The on/off fields use the strings ON and OFF rather
 * than Y and N. The read direction is a word mapped to the Direction enum. Setters return the base
 * helper's int result, except setCardReadDirection, which returns -1 for Unset or Unknown.
 */
package honeywell.printer.configuration.ez;

import honeywell.connection.ConnectionBase;

public class MagneticCardConfiguration extends PrinterState {

	/**
	 * The numbers 0 to 2 are not used for matching. The setter picks the words IN, OUT or BOTH by
	 * comparing constants.
	 */
	public enum Direction {
		Unset(998),
		Unknown(999),
		In(0),
		Out(1),
		Both(2);
		
		private int m_Value;
		Direction(int value) { m_Value = value; }
		public int value() { return m_Value; }
	}
	
	private static final long serialVersionUID = -5622628227364269702L;

	public MagneticCardConfiguration(ConnectionBase connection) {
		m_QueryDescription = "Magnetic Card Configuration";
		m_Query = "{MC?}";
		m_QueryResponseHeader = "{MC!";
		m_ConfigHeader = "{CMR:";
		m_Connection = connection;
		
		addName("A", "Auto Print");
		addName("DIR", "Card Read Direction");
		addName("EN", "Enabled");
		addName("S", "Auto Send");
		addName("T1", "Track 1 Enabled");
		addName("T2", "Track 2 Enabled");
		addName("T3", "Track 3 Enabled");
	}
	
	public boolean getAutoPrint_IsPresent() {
		return containsData("A") && isString("A");
	}
	
	/**
	 * Passes ON as the true text and OFF as the false text, the convention shared by every on/off
	 * field in this class.
	 */
	public boolean getAutoPrint() {
		return parse_boolean("A", "ON", "OFF");
	}
	
	public int setAutoPrint(boolean value) {
		return set_boolean("A", value, "ON", "OFF");
	}
	
	public boolean getCardReadDirection_IsPresent() {
		return containsData("DIR") && isString("DIR");
	}
	
	/**
	 * Starts from Unknown, so any reply other than IN, OUT or BOTH keeps that value. An absent DIR
	 * key is checked first and gives Unset. Matching is case-sensitive, so "In" gives Unknown.
	 */
	public Direction getCardReadDirection() {
		Direction value = Direction.Unknown;
		if(!containsData("DIR")) {
			value = Direction.Unset;
		} else if (queryResult("DIR").equals("IN")) {
			value = Direction.In;
		} else if (queryResult("DIR").equals("OUT")) {
			value = Direction.Out;
		} else if (queryResult("DIR").equals("BOTH")) {
			value = Direction.Both;
		}
		return value;
	}
	
	/**
	 * Only In, Out and Both are written; for Unset or Unknown, result stays -1 and set_string is
	 * not called. It writes the same uppercase words that the getter matches, so Out sends "OUT".
	 */
	public int setCardReadDirection(Direction value) {
		int result = -1;
		if(value == Direction.In) {
			result = set_string("D", "IN");
		} else if (value == Direction.Out){
			result = set_string("D", "OUT");
		} else if (value == Direction.Both) {
			result = set_string("D", "BOTH");
		}
		return result;
	}
	
	public boolean getEnabled_IsPresent() {
		return containsData("EN") && isString("EN");
	}
	
	public boolean getEnabled() {
		return parse_boolean("EN", "ON", "OFF");
	}
	
	public int setEnable(boolean value) {
		return set_boolean("E", value, "ON", "OFF");
	}
	
	public boolean getAutoSend_IsPresent() {
		return containsData("S") && isString("S");
	}
	
	public boolean getAutoSend() {
		return parse_boolean("S", "ON", "OFF");
	}
	
	public int setAutoSend(boolean value) {
		return set_boolean("S", value, "ON", "OFF");
	}
	
	public boolean getTrack1Enabled_IsPresent() {
		return containsData("T1") && isString("T1");
	}
	
	public boolean getTrack1Enabled() {
		return parse_boolean("T1", "ON", "OFF");
	}
	
	public int setTrack1Enable(boolean value) {
		return set_boolean("T1", value, "ON", "OFF");
	}
	
	public boolean getTrack2Enabled_IsPresent() {
		return containsData("T2") && isString("T2");
	}
	
	public boolean getTrack2Enabled() {
		return parse_boolean("T2", "ON", "OFF");
	}
	
	public int setTrack2Enable(boolean value) {
		return set_boolean("T2", value, "ON", "OFF");
	}
	
	public boolean getTrack3Enabled_IsPresent() {
		return containsData("T3") && isString("T3");
	}
	
	public boolean getTrack3Enabled() {
		return parse_boolean("T3", "ON", "OFF");
	}
	
	public int setTrack3Enable(boolean value) {
		return set_boolean("T3", value, "ON", "OFF");
	}	
}
