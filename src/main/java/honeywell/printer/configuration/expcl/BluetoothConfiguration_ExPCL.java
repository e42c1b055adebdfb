/*
 * Reads and edits Bluetooth settings using one batch of AT queries. The parsed response fills
 * named values. Getters decode those values into strings, booleans or enums, and setters change
 * only the local copy. Changes reach the printer only when commit runs, which sends each key that
 * differs with the "AT" config header in front of it.
 */
package honeywell.printer.configuration.expcl;

import honeywell.connection.ConnectionBase;

public class BluetoothConfiguration_ExPCL extends PrinterState_ExPCL 
{
	private static final long serialVersionUID = -6603428134460597476L;
	
	/**
	 * Online, sleep and stop modes map to the numbers the printer reports. Unset and Unknown are
	 * never sent, because setPowerSave refuses them.
	 */
	public enum PowerSaveMode
	{
		Unset(998),
		Unknown(999),
		Online_Mode(1),
		Sleep_Mode(2),
		Stop_Mode(3);  
		private int m_Value;
		PowerSaveMode(int value) 
		{
			m_Value = value;
		}	   
		public int value() 
		{
			return m_Value;
		}	
	}	
	
	public enum SecurityMode
	{
		Unset(998),
		Unknown(999),
		Disable(1),
		Enabled(2),
		Fixed_Pin(3),
		Just_Works(4);
		 
		private int m_Value;
		SecurityMode(int value) 
		{
			m_Value = value;
		}	   
		public int value() 
		{
			return m_Value;
		}	
	}
	
	public BluetoothConfiguration_ExPCL(ConnectionBase connection)
	{
		super();
		
		m_QueryDescription = "Bluetooth Configuration";
		// Eight queries go out in one write, separated by carriage returns. The pin and passkey
		// keys registered below are not queried; they are only ever written.
		m_Query = "AT*AGLN?\rAT*AGLC?\rAT*AGDM?\rAT*AGCM?\rAT*AGPM?\rAT*AMPM?\rAT*AGSM?\rAT*AILBA?\r";
		m_QueryResponseFooter = "*AILBA:";
		
		// Commit sends changes only when this header is not null. Each change goes out as, for
		// example, AT*AGSM=2,1 followed by a carriage return.
		m_ConfigHeader = "AT";
		m_Connection = connection;
		
		this.addName("*AGLN", "Local Name");
		this.addName("*AGLC", "Local COD");
		this.addName("*AMPM", "Power Save Mode");
		this.addName("*AGSM", "Security Mode");
		this.addName("*AGDM", "Discoverability Mode");
		this.addName("*AGCM", "Connectability Mode");
		this.addName("*AGPM", "Pairing Mode");
		this.addName("*AILBA", "Local Bluetooth Address");
		this.addName("*AGFP", "Pin for BT 2.0 devices");
		this.addName("*AGFP2", "Passkey for BT 2.1 devices");
	}
	
	// Security
	public boolean getSecurity_IsPresent()
	{
		return (containsData("*AGSM") && isString("*AGSM"));
	}	
	
	public SecurityMode getSecurity()
	{
		// A missing key, or a value that matches no constant, gives Unknown; for example, "3"
		// gives Fixed_Pin.
		SecurityMode current_Status = SecurityMode.Unknown;
		if(containsData("*AGSM"))
		{
			for(SecurityMode enum_val: SecurityMode.values())
			{
				if(enum_val.value() == parse_long("*AGSM"))
				{
					current_Status = enum_val;
					break;
				}
			}
		}
		return current_Status;
	}	
	
	public  int setSecurity(SecurityMode mode)
	{
		// For the two placeholder constants this returns -1 and leaves the stored value untouched.
		if(mode == SecurityMode.Unknown || mode == SecurityMode.Unset)
		{
			return -1;
		}
		else
		{
			return set_long("*AGSM",mode.value());
		}
	}	
	
	//  BluetoothAddress [read only]
	public boolean getBluetoothAddress_IsPresent()
	{
		return (containsData("*AILBA") && isString("*AILBA"));
	}	
	
	public String getBluetoothAddress()
	{
		return parse_string("*AILBA");
	}
	
	
	// Bondable
	public boolean getBondable_IsPresent()
	{
		return (containsData("*AGPM") && isString("*AGPM"));
	}	
	
	public boolean getBondable()
	{
		// "2" reads as true and "1" as false. Any other value makes parse_boolean throw
		// IllegalArgumentException, and a missing key gives false.
		return parse_boolean("*AGPM", "2", "1" );
	}
	
	public  int setBondable(boolean bondable)
	{
		return set_boolean("*AGPM", bondable, "2", "1");
	}
	
	// Connectable
	public boolean getConnectable_IsPresent()
	{
		return (containsData("*AGCM") && isString("*AGCM"));
	}	
	
	public boolean getConnectable()
	{
		return parse_boolean("*AGCM","2","1");
	}
	
	public  int setConnectable(boolean connectable)
	{
		return set_boolean("*AGCM", connectable, "2", "1");
	}
	
	// Device Class
	public boolean getDeviceClass_IsPresent()
	{
		return (containsData("*AGLC") && isString("*AGLC"));
	}	
	
	public String getDeviceClass()
	{
		return parse_string("*AGLC");
	}
	
	// Discoverable
	public boolean getDiscoverable_IsPresent()
	{
		return (containsData("*AGDM") && isString("*AGDM"));
	}	
	
	public boolean getDiscoverable()
	{
		// Discoverable uses "3" for true, unlike the other flags here.
		return parse_boolean("*AGDM","3" ,"1" );
	}
	
	public  int setDiscoverable(boolean discoverable)
	{
		return set_boolean("*AGDM", discoverable, "3", "1");
	}
	
	// Local Classic Name
	public boolean getLocalClassicName_IsPresent()
	{
		return (containsData("*AGLN") && isString("*AGLN"));
	}	
	
	public String getLocalClassicName()
	{
		return parse_string("*AGLN");
	}
	
	
	public  int setLocalClassicName(String name)
	{
		// Names longer than 240 characters are refused with -1. Accepted names are stored in
		// double quotes, so commit sends AT*AGLN="name",1.
		if(name.length() > 240)
		{
			return -1;
		}
		else
		{
			return set_string("*AGLN","\"" + name + "\"");
		}
	}
	
	// Power Save Mode
	public boolean getPowerSave_IsPresent()
	{
		return (containsData("*AMPM") && isString("*AMPM"));
	}
	
	public PowerSaveMode getPowerSave()
	{
		PowerSaveMode current_mode = PowerSaveMode.Unknown;
		if(containsData("*AMPM"))
		{
			for(PowerSaveMode enum_val: PowerSaveMode.values())
			{
				if(enum_val.value() == parse_long("*AMPM"))
				{
					current_mode = enum_val;
					break;
				}
			}
		}
		return current_mode;
		
	}	
	
	public int setPowerSave(PowerSaveMode mode)
	{
		if(mode == PowerSaveMode.Unknown ||
		   mode == PowerSaveMode.Unset)
		{
			return -1;
		}
		else
		{
			return set_long("*AMPM", mode.value());
		}
	}
	
	public int setPin(String pin)
	{
		return set_string("*AGFP", "\"" + pin + "\"");
	}
	
	public int setPasskey(int pass)
	{
		// Only values from 0 to 999999 are stored; for example, 1234567 returns -1 and nothing
		// changes.
		if(pass < 0 || pass > 999999)
		{
			return -1;
		}
		else
		{
			return set_long("*AGFP2", pass);
		}
	}

	
}
