/*
 * Reads the card data from the three magnetic tracks, keys T1 to T3, as raw strings. The class has
 * no setters, so callers can only read these values.
 */
package honeywell.printer.configuration.expcl;

import honeywell.connection.ConnectionBase;

public class MagneticCardData_ExPCL extends PrinterState_ExPCL{

	private static final long serialVersionUID = 1250351507989676683L;
	
	
	public MagneticCardData_ExPCL(ConnectionBase connection)
	{
		super();
		m_QueryDescription = "Magnetic Card Data";
		m_Query = ""+ (char)0x1b +"M006\r"+(char)0; 
		m_QueryResponseFooter = "+/3/";
		m_Connection = connection;
	
		this.addName("T1", "Track 1 Data");
		this.addName("T2", "Track 2 Data");
		this.addName("T3", "Track 3 Data");
	}
	
	// track_1
	public boolean getTrack1Data_IsPresent()
	{
		return (containsData("T1") && isString("T1"));
	}
	
	public String getTrack1Data()
	{
		// Returns null when the track is missing from the response. It may return an empty string,
		// which getTrack1Data_IsPresent reports as absent.
		return parse_string("T1");
	}
	
	// track_2
	public boolean getTrack2Data_IsPresent()
	{
		return (containsData("T2") && isString("T2"));
	}	
	
	public String getTrack2Data()
	{
		return parse_string("T2");
	}
	
	// track_3
	public boolean getTrack3Data_IsPresent()
	{
		return (containsData("T3") && isString("T3"));
	}
	
	public String getTrack3Data()
	{
		return parse_string("T3");
	}
		
}
