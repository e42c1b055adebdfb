/*
 * Reads label handling settings through {CL?} and changes them through the inherited set_long,
 * set_boolean and set_string helpers, and also sets m_ConfigHeader to {CLP:. Each numeric setter
 * checks a range first and returns -1 without calling set_long when the value falls outside it;
 * otherwise it returns whatever set_long returns. Yes/no fields use the strings Y and N for both
 * reading and writing. The paperout sensor and the paper stock type are single letters mapped
 * through enums whose values are the letter codes, so the same constant converts in both
 * directions.
 */
package honeywell.printer.configuration.ez;

import honeywell.connection.ConnectionBase;

public class LabelConfiguration extends PrinterState {

	/**
	 * Values are the letter codes of the T field. setPaperStockType turns value() back into that
	 * letter, so BottomQMark sends "B".
	 */
	public enum QMarkValue {
		Unset(998),
		Unknown(999),
		BottomQMark('B'),
		InterLabelGap('G'),
		PlainPaper('P'),
		TopQMark('T');
		
		private int m_Value;
		QMarkValue(int value) { m_Value = value; }
		public int value() { return m_Value; }
	};
	
	/**
	 * setPaperoutSensor sends the letter from value(), so Top sends "T". Unset and Unknown cannot
	 * be sent.
	 */
	public enum PaperOutSensorValue {
		Unset(998),
		Unknown(999),
		Bottom('B'),
		Top('T');
		
		private int m_Value;
		PaperOutSensorValue(int value) { m_Value = value; }
		public int value() { return m_Value; }
	}
	
	private static final long serialVersionUID = -882142880476209560L;

	/**
	 * Sixteen keys are registered, and each one is used by exactly one getter and setter pair
	 * below.
	 */
	public LabelConfiguration(ConnectionBase connection) {
		m_QueryDescription = "Label Related Configuration Values";
		m_Query = "{CL?}";
		m_QueryResponseHeader = "{CL!";
		m_ConfigHeader = "{CLP:";
		m_Connection = connection;
		
		addName("B", "BackUp Distance");
		addName("BKO", "Backup Offset");
		addName("D", "QMark Stop Length");
		addName("I", "Additional Self Test Prints");
		addName("M", "Maximum QMark Advance");
		addName("MO", "Horizontal Offset");
		addName("P", "Use Presenter");
		addName("QBO", "QMARKB Offset");
		addName("QGO", "QMARKG Offset");
		addName("QTO", "QMARKT Offset");
		addName("QW", "White QMark");
		addName("S", "Paperout Sensor");
		addName("T", "Paper Stock Type");
		addName("U", "Presenter Timeout");
		addName("W", "Auto QMark Advance");
		addName("WB", "Auto QMark Backup");
	}
	
	public boolean getBackUpDistance_IsPresent() {
		return containsData("B") && isInteger("B");
	}
	
	public long getBackUpDistance() {
		return parse_long("B");
	}
	
	/**
	 * Accepts 0 to 65535 inclusive. A value of 65536 or -1 returns -1, and set_long is not called.
	 * Distance and count fields accept only non-negative values, whereas the offset setters allow
	 * -65535 to 65535.
	 */
	public int setBackUpDistance(long value) {
		int result = -1;
		if(value >= 0 && value <= 65535) {
			result = set_long("B", value);
		}
		return result;
	}
	
	public boolean getBackupOffset_IsPresent() {
		return containsData("BKO") && isInteger("BKO");
	}
	
	public long getBackupOffset() {
		return parse_long("BKO");
	}
	
	/**
	 * Offsets may be negative: -65535 through 65535 pass, so -100 reaches set_long while -65536
	 * returns -1.
	 */
	public int setBackUpOffset(long value) {
		int result = -1;
		if(value >= -65535 && value <= 65535) {
			result = set_long("BKO", value);
		}
		return result;
	}
	
	public boolean getQMarkStopLength_IsPresent() {
		return containsData("D") && isInteger("D");
	}
	
	public long getQMarkStopLength() {
		return parse_long("D");
	}
	
	public int setQMarkStopLength(long value) {
		int result = -1;
		if(value >= 0 && value <= 65535) {
			result = set_long("D", value);
		}
		return result;
	}	
	
	public boolean getAdditionalSelfTestPrints_IsPresent() {
		return containsData("I") && isInteger("I");
	}
	
	public long getAdditionalSelfTestPrints() {
		return parse_long("I");
	}
	
	public int setAdditionalSelfTestsPrints(long value) {
		int result = -1;
		if(value >= 0 && value <= 65535) {
			result = set_long("I", value);
		}
		return result;
	}
	
	public boolean getMaximumQMarkAdvance_IsPresent() {
		return containsData("M") && isInteger("M");
	}
	
	public long getMaximumQMarkAdvance() {
		return parse_long("M");
	}
	
	public int setMaximumQMarkAdvance(long value) {
		int result = -1;
		if(value >= 0 && value <= 65535) {
			result = set_long("M", value);
		}
		return result;
	}	
	
	public boolean getHorizontalOffset_IsPresent() {
		return containsData("MO") && isInteger("MO");
	}
	
	public long getHorizontalOffset() {
		return parse_long("MO");
	}
	
	public int setHorizontalOffset(long value) {
		int result = -1;
		if(value >= -65535 && value <= 65535) {
			result = set_long("MO", value);
		}
		return result;
	}
	
	public boolean getUsePresenter_IsPresent() {
		return containsData("P") && isString("P");
	}
	
	/**
	 * Passes Y as the true text and N as the false text. setUsePresenter passes the same pair, so
	 * the getter and setter stay consistent.
	 */
	public boolean getUsePresenter() {
		return parse_boolean("P", "Y", "N");
	}
	
	public int setUsePresenter(boolean value) {
		return set_boolean("P", value, "Y", "N");
	}
	
	public boolean getQMARKBOffset_IsPresent() {
		return containsData("QBO") && isInteger("QBO");
	}
	
	public long getQMARKBOffset() {
		return parse_long("QBO");
	}
	
	public int setQMARKBOffSet(long value) {
		int result = -1;
		if(value >= -65535 && value <= 65535) {
			result = set_long("QBO", value);
		}
		return result;
	}
	
	public boolean getQMARKGOffset_IsPresent() {
		return containsData("QGO") && isInteger("QGO");
	}
	
	public long getQMARKGOffset() {
		return parse_long("QGO");
	}
	
	public int setQMARKGOffset(long value) {
		int result = -1;
		if(value >= -65535 && value <= 65535) {
			result = set_long("QGO", value);
		}
		return result;
	}
	
	public boolean getQMARKTOffset_IsPresent() {
		return containsData("QTO") && isInteger("QTO");
	}
	
	public long getQMARKTOffset() {
		return parse_long("QTO");
	}
	
	public int setQMARKTOffset(long value) {
		int result = -1;
		if(value >= -65535 && value <= 65535) {
			result = set_long("QTO", value);
		}
		return result;
	}
	
	public boolean getWhiteQMark_IsPresent() {
		return containsData("QW") && isString("QW");
	}
	
	public boolean getWhiteQMark() {
		return parse_boolean("QW", "Y", "N");
	}
	
	public int setWhiteQMark(boolean value) {
		return set_boolean("QW", value, "Y", "N");
	}
	
	public boolean getPaperoutSensor_IsPresent() {
		return containsData("S") && isString("S");
	}
	
	public PaperOutSensorValue getPaperoutSensor() {
		PaperOutSensorValue value = PaperOutSensorValue.Unset;
		if(containsData("S")) {
			if(queryResult("S").equals("B")) {
				value = PaperOutSensorValue.Bottom;
			} else if (queryResult("S").equals("T")) {
				value = PaperOutSensorValue.Top;
			} else {	
				value = PaperOutSensorValue.Unknown;
			}
		}
		return value;
	}
	
	/**
	 * Rejects Unset and Unknown with -1, since 998 and 999 are not letter codes. Any other
	 * constant is cast to char, so Bottom sends the one-character string "B".
	 */
	public int setPaperoutSensor(PaperOutSensorValue value) {
		return (value == PaperOutSensorValue.Unknown || value == PaperOutSensorValue.Unset)
			? -1 
			: set_string("S", Character.toString((char)value.value()));
	}
	
	public boolean getPaperStockType_IsPresent() {
		return containsData("T") && isString("T");
	}
	
	/**
	 * Maps B, G, P and T to paper stock types. An absent T key gives Unset and any other text
	 * gives Unknown. Here T is the field key, while a reply letter of T means TopQMark.
	 */
	public QMarkValue getPaperStockType() {
		QMarkValue value = QMarkValue.Unset;
		if(containsData("T")) {
			if(queryResult("T").equals("B")) {
				value = QMarkValue.BottomQMark;
			} else if (queryResult("T").equals("G")) {
				value = QMarkValue.InterLabelGap;
			} else if (queryResult("T").equals("P")) {
				value = QMarkValue.PlainPaper;
			} else if (queryResult("T").equals("T")) {
				value = QMarkValue.TopQMark;
			} else {
				value = QMarkValue.Unknown;
			}
		}
		return value;
	}
	
	/**
	 * Uses the same guard as setPaperoutSensor. For example, the value 'G' of InterLabelGap
	 * becomes the string "G", passed to set_string under key T.
	 */
	public int setPaperStockType(QMarkValue value) {
		return (value == QMarkValue.Unknown || value == QMarkValue.Unset)
			? -1 
			: set_string("T", Character.toString((char)value.value()));
	}
	
	public boolean getPresenterTimeout_IsPresent() {
		return containsData("U") && isInteger("U");
	}
	
	public long getPresenterTimeout() {
		return parse_long("U");
	}
	
	/**
	 * The presenter timeout has a much narrower range than the distance fields: only 0 to 120
	 * pass, so 121 returns -1.
	 */
	public int setPresenterTimeout(long value) {
		int result = -1;
		if(value >= 0 && value <= 120) {
			result = set_long("U", value);
		}
		return result;
	}
	
	public boolean getAutoQMarkAdvance_IsPresent() {
		return containsData("W") && isString("W");
	}
	
	public boolean getAutoQMarkAdvance() {
		return parse_boolean("W", "Y", "N");
	}
	
	public int setAutoQMarkAdvance(boolean value) {
		return set_boolean("W", value, "Y", "N");
	}
	
	public boolean getAutoQMarkBackup_IsPresent() {
		return containsData("WB") && isString("WB");
	}
	
	public boolean getAutoQMarkBackup() {
		return parse_boolean("WB", "Y", "N");
	}
	
	public int setAutoQMarkBackup(boolean value) {
		return set_boolean("WB", value, "Y", "N");
	}
}
