/*
 * Exposes a printer's general network settings as typed getters and setters, each tied to a
 * numeric string key in the inherited settings store. The constructor sets the query description,
 * data type and connection, then registers a label for each key the class handles. Getters read
 * through the inherited parse_string, parse_boolean and parse_long helpers. Setters write through
 * set_string, set_boolean and set_long and return their int result. String setters wrap the value
 * in single quotes, and the port and timeout setters return -1 for out-of-range values before
 * anything is written.
 */
package honeywell.printer.configuration.dpl;

import honeywell.connection.ConnectionBase;

public class NetworkGeneralSettings_DPL extends PrinterState_DPL
{
	private static final long serialVersionUID = 848746331265357416L;

	/**
	 * Labels are registered for keys 1 to 10, 24 to 33 and 40 to 46; keys 11 to 23 and 34 to 39
	 * get no label here.
	 */
	public NetworkGeneralSettings_DPL(ConnectionBase connection) 
	{
		this.m_QueryDescription = "Network General Settings";
		this.m_QueryDataType = PrinterData_DPL.QueryDataType.NetworkGeneral;
		
		this.m_Connection = connection;
		
		this.addName("1", "Primary Interface");
		this.addName("2", "Network Password for WEB and TELNET");
		this.addName("3", "SNMP Enable");
		this.addName("4", "Telnet Enable");
		this.addName("5", "FTP Enable");
		this.addName("6", "HTTP Enable");
		this.addName("7", "LPD Enable");
		this.addName("8", "NetBIOS Enable");
		this.addName("9", "Netcenter Enable");
		this.addName("10","Gratuitous ARP Period");
		this.addName("24", "WIFI Type");
		this.addName("25", "Connected State");
		this.addName("26", "IP Acquired");
		this.addName("27", "Network Ready");
		
		this.addName("28", "Custom Home Page");
		
		this.addName("29", "SFTP Server Enable");
		this.addName("30", "SFTP Server Port");
		this.addName("31", "SFTP Server User Name");
		this.addName("32", "SFTP Server User Password");
		this.addName("33", "SFTP Server Directory");
		
		this.addName("40", "FTP Server Port");
		this.addName("41", "FTP Server User Name");
		this.addName("42", "FTP Server User Password");
		this.addName("43", "FTP Server Directory");
		this.addName("44", "SNMP Trap IP Address");
		this.addName("45", "Network User Password for WEB and TELNET");
		this.addName("46", "Network Password Timeout");
	}

	public String getPrimaryInterface()
	{
		return parse_string("1");
	}
	
	public int setNetworkPasswordAdmin(String password)
	{
		// The value is wrapped in single quotes, so abc goes to key 2 as 'abc'; every string
		// setter below quotes its value the same way.
		return set_string("2", "'"+ password + "'");
	}

	public boolean getSNMPEnable()
	{
		// Boolean keys treat "1" as true and "0" as false, and the boolean setters write the same
		// two strings.
		return parse_boolean("3", "1", "0");
	}
	
	public boolean getTelnetEnable()
	{
		return parse_boolean("4", "1", "0");
	}
	
	public boolean getFTPEnable()
	{
		return parse_boolean("5", "1", "0");
	}
	
	public int setFTPEnable(boolean enable) 
	{
		return set_boolean("5", enable, "1" , "0");
	}
	
	public boolean getHTTPEnable()
	{
		return parse_boolean("6", "1", "0");
	}
	
	public boolean getLPDEnable()
	{
		return parse_boolean("7", "1", "0");
	}
	
	public boolean getNetBIOSEnable()
	{
		return parse_boolean("8", "1", "0");
	}
	
	public boolean getNetcenterEnable()
	{
		return parse_boolean("9", "1", "0");
	}
	
	public long getGratuitousARPPeriod() { return parse_long("10"); }   
	
	public PrinterData_DPL.WiFiModuleValue getWiFiType() 
	{
		// Stays Unknown when key 24 holds no data or its number matches no enum constant.
		PrinterData_DPL.WiFiModuleValue _wifiType = PrinterData_DPL.WiFiModuleValue.Unknown;
		
		if(this.containsData("24"))
		{
			for(PrinterData_DPL.WiFiModuleValue e : PrinterData_DPL.WiFiModuleValue.values())
			{
				// The stored value is parsed again on every pass, cast to int, and compared with
				// each constant's value(); the first match is returned.
				if(e.value() == (int) this.parse_long("24"))
				{
					return e;
				}
			}
		}
		
		return _wifiType;
	}
	
	public String getConnectedState() {	return parse_string("25"); }
	
	public String getIPAcquired() {	return parse_string("26");   }
	
	public String getNetworkReady() { return parse_string("27");   }
	
	public String getCustomWebPage() { return parse_string("28"); }
	
	public int setCustomWebPage(String page) 
	{
		return set_string("28", "'"+ page + "'");
	}
	
	public boolean getSFTPServerEnable() { return parse_boolean("29", "1", "0"); }
	
	public int setSFTPServerEnable(boolean enable) 
	{
		return set_boolean("29", enable, "1" , "0");
	}

	public long getSFTPServerPort() { return parse_long("30"); }
	
	public int setSFTPServerPort(long portNumber)
	{
		// Accepts ports from 0 to 65535 inclusive; for example, 70000 returns -1 and set_long is
		// never called for key 30.
		if(portNumber < 0 || portNumber > 65535)
		{
			return -1;
		}
		
		return set_long("30", portNumber);
	}
	
	public String getSFTPServerUserName() { return parse_string("31"); }
	
	public int setSFTPServerUserName(String username) 
	{
		return set_string("31", "'"+ username + "'");
	}

	public int setSFTPServerUserPassword(String password) 
	{
		return set_string("32", "'"+ password + "'");
	}
	
	public String getSFTPServerDirectory(){ return parse_string("33"); }
	
	public int setSFTPServerDirectory(String directory) 
	{
		return set_string("33", "'"+ directory + "'");
	}
	
	public long getFTPServerPort() { return parse_long("40"); }
	
	public int setFTPServerPort(long portNumber)
	{
		// Applies the same 0 to 65535 bound as the SFTP port, guarding key 40.
		if(portNumber < 0 || portNumber > 65535)
		{
			return -1;
		}
		
		return set_long("40", portNumber);
	}
	
	public String getFTPServerUserName() { return parse_string("41"); }
	
	public int setFTPServerUserName(String username) 
	{
		return set_string("41", "'"+ username + "'");
	}

	public int setFTPServerUserPassword(String password) 
	{
		return set_string("42", "'"+ password + "'");
	}
	
	public String getFTPServerDirectory(){ return parse_string("43"); }
	
	public int setFTPServerDirectory(String directory) 
	{
		return set_string("43", "'"+ directory + "'");
	}

	public String getSNMPTrapIPAddress() { return parse_string("44"); }
	
	public int setSNMPTrapIPAddress(String ipAddress) 
	{
		return set_string("44", "'"+ ipAddress + "'");
	}
	
	public int setNetworkPasswordUser(String password)
	{
		return set_string("45", "'"+ password + "'");
	}
	
	public long getNetworkPasswordTimeout() { return parse_long("46"); }
	
	public int setNetworkPasswordTimeout(long value) 
	{
		// Accepts 5 to 60 inclusive; 4 or 61 returns -1 without writing key 46, while 5 and 60 are
		// passed on to set_long.
		if(value < 5 || value > 60)
		{
			return -1;
		}
		
		return set_long("46", value);
	}
	
	/**
	 * Pairs each interface name with a fixed integer that value() returns.
	 */
	public enum PrimaryInterfaceValue
	{
		Unknown(999),
		WiredEthernet(69),
		WIFI(87),
		Bluetooth(66),
		None(78);
		
		private int m_Value;
		
		PrimaryInterfaceValue(int value)
		{
			this.m_Value = value;
		}
		
		public int value()
		{
			return this.m_Value;
		}
	}
}
