/*
 * Reads the three track data fields after an {MR?} query, with a presence check and a string
 * getter for each track. The expected reply header is only "{", unlike the {XX! form used by the
 * other status classes. No setters are defined.
 */
package honeywell.printer.configuration.ez;

import honeywell.connection.ConnectionBase;

public class MagneticCardData extends PrinterState {
	
	private static final long serialVersionUID = 2427326155895891087L;

	public MagneticCardData(ConnectionBase connection) {
		m_QueryDescription = "Magnetic Card Data";
		m_Query = "{MR?}";
		m_QueryResponseHeader = "{";
		m_Connection = connection;
		
		addName("T1", "Track 1 Data");
		addName("T2", "Track 2 Data");
		addName("T3", "Track 3 Data");
	}
	
	public boolean getTrack1Data_IsPresent() {
		return containsData("T1") && isString("T1");
	}
	
	public String getTrack1Data() {
		return parse_string("T1");
	}
	
	public boolean getTrack2Data_IsPresent() {
		return containsData("T2") && isString("T2");
	}
	
	public String getTrack2Data() {
		return parse_string("T2");
	}
	
	public boolean getTrack3Data_IsPresent() {
		return containsData("T3") && isString("T3");
	}
	
	public String getTrack3Data() {
		return parse_string("T3");
	}
}
