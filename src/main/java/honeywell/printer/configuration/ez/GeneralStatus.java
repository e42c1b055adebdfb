/*
 * Reads the printer's general status reply to the {ST?} query and exposes each field through a
 * pair of methods: an _IsPresent check that combines containsData with a type test, and a getter
 * that converts the raw text. The constructor sets the query text, the expected reply header and
 * the connection inherited from PrinterState, then registers seven field keys with addName. Every
 * getter reads its field back by one of those keys. Battery, error and printer status replies are
 * single letters mapped to enum constants; the other fields come back as strings or, for remaining
 * RAM, a long.
 */
package honeywell.printer.configuration.ez;

import honeywell.connection.ConnectionBase;

public class GeneralStatus extends PrinterState {
	
	private static final long serialVersionUID = 779054004799609508L;

	/**
	 * Each constant's value is its reply letter as a char code, so AllOK holds 'O' (79). Unset and
	 * Unknown use 998 and 999, which match none of the letters, to mark an absent key and an
	 * unrecognised letter.
	 */
	public enum BatteryStatusValue {
		Unset(998),
		Unknown(999),
		AllOK('O'),
		TemperatureError('T'),
		VoltageError('V');
		
		private int m_Value;
		BatteryStatusValue(int value) { m_Value = value; }
		public int value() { return m_Value; }
	}
	
	/**
	 * Letters are case-sensitive here: None is 'N' and Name is lowercase 'n', so the two must not
	 * be confused when adding codes.
	 */
	public enum ErrorStatusValue {
		Unset(998),
		Unknown(999),
		None('N'),
		Command('c'),
		Data('d'),
		GlobalParameter('g'),
		Name('n'),
		Protocol('p'),
		Syntax('s'),
		PCX_File('x');
		
		private int m_Value;
		ErrorStatusValue(int value) { m_Value = value; }
		public int value() { return m_Value; }
	}
	
	public enum PrinterStatusValue {
		Unset(998),
		Unknown(999),
		Complete('C'),
		Idle('I'),
		Killed('K'),
		Printing('P'),
		TimeOut('T');
		
		private int m_Value;
		PrinterStatusValue(int value) { m_Value = value; }
		public int value() { return m_Value; }
	}
	
	/**
	 * The addName keys registered here are the exact single letters that the getters below pass to
	 * containsData, queryResult and the parse_ helpers.
	 */
	public GeneralStatus(ConnectionBase connection) {
		m_QueryDescription = "General Status";
		m_Query = "{ST?}";
		m_QueryResponseHeader = "{ST!";
		m_Connection = connection;
		
		addName("B", "Battery Temp and Voltage Status");
		addName("E", "Error Status");
		addName("J", "Paper Jam");
		addName("L", "Head Lever Down");
		addName("P", "Paper Present");
		addName("R", "Remaining RAM");
		addName("S", "Printer Status");
	}
	
	public boolean getBatteryTempandVoltageStatus_IsPresent() {
		return containsData("B") && isString("B");
	}
	
	/**
	 * Returns Unset when key B has no data and Unknown for any letter other than O, T or V. For
	 * example, a value of "T" yields TemperatureError. The comparison is exact, so "t" or " T"
	 * falls through to Unknown.
	 */
	public BatteryStatusValue getBatteryTempandVoltageStatus() {
		BatteryStatusValue value = BatteryStatusValue.Unset;
		if(containsData("B")) {
			if(queryResult("B").equals("O")) {
				value = BatteryStatusValue.AllOK;
			} else if (queryResult("B").equals("T")) {
				value = BatteryStatusValue.TemperatureError;
			} else if (queryResult("B").equals("V")) {
				value = BatteryStatusValue.VoltageError;
			} else {	
				value = BatteryStatusValue.Unknown;
			}
		}
		return value;
	}
	
	public boolean getErrorStatus_IsPresent() {
		return containsData("E") && isString("E");
	}
	
	/**
	 * Matching is case-sensitive: "N" gives None while "n" gives Name. Any other text gives
	 * Unknown, and an absent E key gives Unset.
	 */
	public ErrorStatusValue getErrorStatus() {
		ErrorStatusValue value = ErrorStatusValue.Unset;
		if(containsData("E")) {
			if(queryResult("E").equals("N")) {
				value = ErrorStatusValue.None;
			} else if (queryResult("E").equals("c")) {
				value = ErrorStatusValue.Command;
			} else if (queryResult("E").equals("d")) {
				value = ErrorStatusValue.Data;
			} else if (queryResult("E").equals("g")) {
				value = ErrorStatusValue.GlobalParameter;
			} else if (queryResult("E").equals("n")) {
				value = ErrorStatusValue.Name;
			} else if (queryResult("E").equals("p")) {
				value = ErrorStatusValue.Protocol;
			} else if (queryResult("E").equals("s")) {
				value = ErrorStatusValue.Syntax;
			} else if (queryResult("E").equals("x")) {
				value = ErrorStatusValue.PCX_File;
			} else {
				value = ErrorStatusValue.Unknown;
			}
		}
		return value;
	}
	
	public boolean getPaperJam_IsPresent() {
		return containsData("J") && isString("J");
	}
	
	public String getPaperJam() {
		return parse_string("J");
	}
	
	public boolean getHeadLeverPosition_IsPresent() {
		return containsData("L") && isString("L");
	}
	
	public String getHeadLeverPosition() {
		return parse_string("L");
	}
	
	public boolean getPaperPresent_IsPresent() {
		return containsData("P") && isString("P");
	}
	
	public String getPaperPresent() {
		return parse_string("P");
	}
	
	/**
	 * Unlike the other status fields, remaining RAM is checked with isInteger rather than
	 * isString, because getRemainingRAM reads it with parse_long.
	 */
	public boolean getRemainingRAM_IsPresent() {
		return containsData("R") && isInteger("R");
	}
	
	public long getRemainingRAM() {
		return parse_long("R");
	}
	
	public boolean getPrinterStatus_IsPresent() {
		return containsData("S") && isString("S");
	}
	
	/**
	 * Uses the same scheme as the battery status. C, I, K, P or T select a state, other text gives
	 * Unknown, and an absent S key gives Unset. A T here means TimeOut, independent of the battery
	 * field's T.
	 */
	public PrinterStatusValue getPrinterStatus() {
		PrinterStatusValue value = PrinterStatusValue.Unset;
		if(containsData("S")) {
			if(queryResult("S").equals("C")) {
				value = PrinterStatusValue.Complete;
			} else if (queryResult("S").equals("I")) {
				value = PrinterStatusValue.Idle;
			} else if (queryResult("S").equals("K")) {
				value = PrinterStatusValue.Killed;
			} else if (queryResult("S").equals("P")) {
				value = PrinterStatusValue.Printing;
			} else if (queryResult("S").equals("T")) {
				value = PrinterStatusValue.TimeOut;
			} else {	
				value = PrinterStatusValue.Unknown;
			}
		}
		return value;
	}
}
