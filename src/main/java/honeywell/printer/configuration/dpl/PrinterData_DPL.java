package honeywell.printer.configuration.dpl;

import honeywell.connection.ConnectionBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Base class for all the differentiating printer classes. */
public abstract class PrinterData_DPL implements java.io.Serializable {
	private static final long serialVersionUID = 1671151993307476944L;
	public enum WiFiModuleValue {
		Unknown (0),
		DPAC1 (1),
		Silex (2),
		DPAC2 (3),
		DO1 (4),
		General (5);

		private int m_Value;
		WiFiModuleValue(int value){
			m_Value = value;
		}
		public int value() { return m_Value; }
	}
	protected enum QueryDataType {
		AirWatch, //Airwatch query data
		AutoUpdate, //Auto Update query data
		AvalancheEnabler, //Avalanche Enabler query data
		NetworkGeneral, //General network query data
		NetworkWireless, //Wireless network query data
		NetworkEthernet, //Ethernet network query data
		Bluetooth, //Bluetooth query data
		PrinterInformation, //Printer Information query data
		SystemSettings, //System settings query data
		SmartBattery, //Smart Battery query data
		Other //Everything else
	}
	protected String m_ConfigHeader;
	protected String m_ConfigFooter;
	protected String m_QueryDescription;
	protected transient ConnectionBase m_Connection = null;
	protected HashMap<String, String> m_Names = new HashMap<String,String>();
	private List<String> m_NamesOrder = new ArrayList<String>();

	private HashMap<String, NameValue> m_NameValuePairs_Queried = new HashMap<String, NameValue>();
	private HashMap<String, NameValue> m_NameValuePairs_Current = new HashMap<String, NameValue>();

	protected String m_Query = "\u0002" + "KcQQQ" + "\r\n";
	protected Boolean clearQuery = true;
	protected String m_QueryResponseHeader = "Kc";
	protected String m_QueryResponseFooter = "\r\n";
	protected QueryDataType m_QueryDataType = QueryDataType.Other;

	protected WiFiModuleValue m_moduleType = WiFiModuleValue.Unknown;


	protected HashMap<String, NameValue> getCurrentSettings(){
		return m_NameValuePairs_Current;
	}
	/**
	 * Is the data valid for use yet?
	 *
	 * @return true if data is valid
	 */
	public boolean getValid() { return m_NameValuePairs_Queried.size()>0; }
	/**
	 * Get the query data (string) for sending to the printer
	 *
	 * @return String holding the query formatted in DPL
	 */
	public String getQuery() { return m_Query; }	
	/**
	 * Get the description of the queried data
	 *
	 * @return String holding the "english" description of the query
	 */
	public String getQueryDescription() { return m_QueryDescription; }

	/**
	 * Switch the query to firmware version information mode
	 */
	public void setVersionInfoQueryMode() {
		m_Query = "\u0002" + "v" + "\r\n";
		m_QueryResponseHeader = "VER";
	}

	/**
	 * Switch the query to KcQQQ type data request mode
	 */
	public void setKCQQQMode() {
		m_Query = "\u0002" + "KcQQQ" + "\r\n";
		m_QueryResponseHeader = "Kc";
	}
	public void clearQueriedDB(Boolean clear){
		clearQuery = clear;
	}
	/**
	 * Takes the query response, parses it, and sets internal data
	 *
	 * @param query_response String holding the printer's query response to the request in getQuery()
	 */
	public void update(String query_response) {


		if (clearQuery){//fill in with what we got
			m_NameValuePairs_Queried = querySettings(query_response);
		}
		else{//Keep the previous values and add more
			HashMap<String, NameValue> temp = querySettings(query_response);
			for(String key: temp.keySet()){
				m_NameValuePairs_Queried.put(key, temp.get(key));
			}
		}
		m_NameValuePairs_Current.clear();
		for (String name : m_NameValuePairs_Queried.keySet()){
			m_NameValuePairs_Current.put(name, m_NameValuePairs_Queried.get(name));
		}
	}

	/**
	 * Query a specific setting
	 *
	 * @param Name name of setting to be queried
	 * @return String holding the setting's value. If the setting does not exist, it returns null.
	 */
	public String queryResult(String Name)
	{
		return  (m_NameValuePairs_Current.containsKey(Name)) ? m_NameValuePairs_Current.get(Name).getValue() : null;
	}

	/**
	 * Query all the results.
	 *
	 * @return List of Strings, each holding a setting description and its value separated by a tab
	 */
	public List<String> queryResults()
	{
		ArrayList<String> results = new ArrayList<String>();
		for (String name : m_NamesOrder) {
			if (!m_NameValuePairs_Current.containsKey(name)) {
				continue;
			}
			results.add(m_Names.get(name) + "\t" + m_NameValuePairs_Current.get(name).getValue());
		}
		for (NameValue pair : m_NameValuePairs_Current.values()) {
			NameValue current = pair;
			if (m_Names.containsKey(current.getName())) {
				continue;
			}
			results.add("Unknown1" + "\t" + current.getValue());
		}
		return results;
	}

	/**
	 * Returns the queried data with human readable descriptions.
	 *
	 * @return String containing the queried infomation in a human-readable labeled type format
	 */
	public String toString() {

		return toString("L");
	}

	/**
	 * Returns the queried data, one setting per line, in the order the names were added.
	 * Variables not specified will be printed last.
	 *
	 * @param short_or_long_string - "S" = raw setting names; "L" = query description followed by human readable descriptions
	 * @return String containing the queried infomation. If not valid, this will be empty.
	 */
	public String toString(String short_or_long_string){

		String ret_val = "";
		String known_names = "";
		String unknown_names = "";

		if ("L".compareTo(short_or_long_string) == 0) {
			ret_val = m_QueryDescription + "\n";
			for (String name : m_NamesOrder) {
				if (!m_NameValuePairs_Current.containsKey(name)) {
					continue;
				}
				known_names += m_Names.get(name) + "(" + m_NameValuePairs_Current.get(name).getName() +"):" + m_NameValuePairs_Current.get(name).getValue() + "\n";
			}
			for (NameValue pair : m_NameValuePairs_Current.values()) {
				NameValue current = pair;
				if (m_Names.containsKey(current.getName())) {
					continue;
				}
				unknown_names += "\t*** Unknown Parameter(" + current.getName() + "): " + current.getValue() + "\n";
			}
		} else if ("S".compareTo(short_or_long_string) == 0) {
			for (String name : m_NamesOrder) {
				if (!m_NameValuePairs_Current.containsKey(name)) {
					continue;
				}
				if (!name.equals("")) {
					known_names += m_NameValuePairs_Current.get(name).getName() + ": " + m_NameValuePairs_Current.get(name).getValue() + "\n";
				}
				else {
					known_names += m_NameValuePairs_Current.get(name).getValue() + "\n";
				}
			}
			for (NameValue pair : m_NameValuePairs_Current.values()) {
				NameValue current = pair;
				if (m_Names.containsKey(current.getName())) {
					continue;
				}
				unknown_names += current.getName() + ": " + current.getValue() + "\n";
			}
		} else {
			throw new IllegalArgumentException("toString parameter must be 'L' or 'S'");
		}

		return ret_val + known_names + unknown_names;
	}


	/**
	 * Internal Data class
	 */
	protected class NameValue implements Serializable {
		private static final long serialVersionUID = 1183011329261066916L;
		public NameValue(String Name, String Value) {
			m_Name = Name;
			m_Value = Value;
		}
		public String m_Name;
		public String  m_Value;
		public String getName(){ return m_Name; }
		public String getValue(){ return m_Value; }
	}

	/**
	 * Internal function to parse query response
	 *
	 * @param query_response String holding the printer's query response to the request in getQuery()
	 */
	protected HashMap<String,NameValue> querySettings(String query_response) throws IllegalStateException {
		HashMap<String, NameValue> Data = new HashMap<String,NameValue>();
		Pattern equalsPattern = Pattern.compile("([^:]+):([^;]*);*");
		Matcher equalsMatcher = equalsPattern.matcher(query_response);
		// Populate values
		while (equalsMatcher.find()) {
			String key = equalsMatcher.group(1);
			String value = equalsMatcher.group(2);
			if (Data.containsKey(key)) {
				throw new IllegalStateException("Duplicate parameter '" + key + "' found in query '" + m_Query + "': " + query_response);
			}
			if (m_Names.containsKey(key)) {
				Data.put(key, new NameValue(key, value));
			}
			else {
				Data.put(key, new NameValue(key, value));
			}
		}
		return Data;
	}

	/**
	 * Utility function to check if the value contains data.
	 *
	 * @param name - String holding the name id of the data to be checked for valid data
	 * @return true if the parameter is present
	 */
	protected boolean containsData(String name) {
		return m_NameValuePairs_Current.containsKey(name);
	}
	/**
	 * Utility function to check if the value is possibly an (long) integer.
	 *
	 * @param name - String holding the name id of the data to be checked for valid data
	 * @return true if the value can be parsed into a integer number
	 */
	protected boolean isInteger(String name) {
		String value = m_NameValuePairs_Current.get(name).getValue().trim();
		int numbers_cnt = 0;
		for(numbers_cnt = 0; numbers_cnt < value.length() && ((value.charAt(numbers_cnt) >= '0' && value.charAt(numbers_cnt) <= '9') || value.charAt(numbers_cnt) == '-'); numbers_cnt++) 
		{;}

		if(numbers_cnt == 0) {
			return false;
		}

		String str2 = value.substring(0, numbers_cnt);
		try {
			Integer.parseInt(str2);
		}	
		catch(Exception e) {
			return false;
		}	
		return (value.length() > 0) ? true : false;
	}
	/**
	 * Utility function to check if the value is possibly a double
	 *
	 * @param name - String holding the name id of the data to be checked for valid data
	 * @return true if the value can be parsed into a real number
	 */
	protected boolean isDouble(String name) {
		String value = m_NameValuePairs_Current.get(name).getValue().trim();
		int numbers_cnt = 0;
		for(numbers_cnt = 0; numbers_cnt < value.length() && ((value.charAt(numbers_cnt) >= '0' && value.charAt(numbers_cnt) <= '9') || value.charAt(numbers_cnt) == '-' || value.charAt(numbers_cnt) == '.' || value.charAt(numbers_cnt) == '+'); numbers_cnt++) 
		{;}

		if(numbers_cnt == 0) {
			return false;
		}

		String str2 = value.substring(0, numbers_cnt);
		try {
			Double.parseDouble(str2);
		}	
		catch(Exception e) {
			return false;
		}	
		return (value.length() > 0) ? true : false;
	}

	/**
	 * Utility function to check if the given parameter is a string.
	 *
	 * @param name - String holding the name id of the data to be checked for valid data
	 * @return true if the value is a non-empty string
	 */
	protected boolean isString(String name) {
		String value = m_NameValuePairs_Current.get(name).getValue();
		if(value==null || value.length()==0)
			return false;
		else
			return true;
	}
	/**
	 * Utility function to parse a boolean value from the parameter string.
	 *
	 * @param name - String holding the name id of the data to be converted to a boolean
	 * @return boolean depending on matching to trueteststr OR falseteststr; false if the parameter is missing
	 * @exception IllegalArgumentException If the value matches neither trueteststr nor falseteststr.
	 */
	protected boolean parse_boolean(String name, String trueteststr, String falseteststr) throws IllegalArgumentException
	{
		boolean value = false;
		if (m_NameValuePairs_Current.containsKey(name)) {
			String valueString = m_NameValuePairs_Current.get(name).getValue();
			if (valueString.equals(trueteststr)) {
				value = true;
			} else if (!valueString.equals(falseteststr)) {
				throw new IllegalArgumentException("Boolean value should have been "
						+ "\"" + trueteststr + "\" or "
						+ "\"" + falseteststr + "\" but instead was "
						+ "\"" + valueString + "\".");
			}
		}
		return value;
	}
	/**
	 * Utility function to set a boolean value from the parameter string.
	 *
	 * @param name - String holding the name id of the data to be converted to a boolean
	 * @param value - boolean to set
	 * @param trueteststr - String to set if true is passed
	 * @param falseteststr - String to set if false is passed
	 * @return int 0 on success
	 */
	protected int set_boolean(String name, boolean value, String trueteststr, String falseteststr)
	{
		if (value) {
			m_NameValuePairs_Current.put(name, new NameValue(name, trueteststr));
		} else {
			m_NameValuePairs_Current.put(name, new NameValue(name, falseteststr));
		}
		return 0;
	}

	/**
	 * Utility function to parse an integer value from the parameter string.
	 *
	 * @param name - String holding the name id of the data to be converted to a long
	 * @return long value on success
	 */
	protected long parse_long (String name) 
	{
		long value = 0;

		if(m_NameValuePairs_Current.containsKey(name)) {
			String str1 = m_NameValuePairs_Current.get(name).getValue();
			int numbers_cnt = 0;

			for(numbers_cnt = 0; numbers_cnt < str1.length() && (((str1.charAt(numbers_cnt) >= '0' && str1.charAt(numbers_cnt) <= '9') || str1.charAt(numbers_cnt) == '-' || str1.charAt(numbers_cnt) == '+')); numbers_cnt++) 
			{;}
			String str2 = str1.substring(0, numbers_cnt);

			try {
				value = Integer.parseInt(str2);
			}
			catch(Exception e) {
			}
		}
		return value;
	}

	/**
	 * Utility function to set an integer value from the parameter string.
	 * @param name - String holding the name id of the data to be converted from a long
	 * @param value - long of the value to be set
	 * @return 0 on success
	 */
	protected int set_long (String name, long value) 
	{
		m_NameValuePairs_Current.put(name, new NameValue(name, String.valueOf(value)));
		return 0;
	}

	/**
	 * Utility function to parse a double from the query.
	 *
	 * @param name - String holding the name id of the data to be to be converted to a double
	 * @return double value on success
	 */
	protected double parse_double(String name) 
	{
		double value = 0;

		if(m_NameValuePairs_Current.containsKey(name)) {
			String str1 = m_NameValuePairs_Current.get(name).getValue();
			int numbers_cnt = 0;

			for(numbers_cnt = 0; numbers_cnt < str1.length() && (((str1.charAt(numbers_cnt) >= '0' && str1.charAt(numbers_cnt) <= '9') || str1.charAt(numbers_cnt) == '-' || str1.charAt(numbers_cnt) == '.' || str1.charAt(numbers_cnt) == '+')); numbers_cnt++) 
			{;}
			String str2 = str1.substring(0, numbers_cnt);

			try {
				value = Double.parseDouble(str2);
			}
			catch(Exception e) {
			}
		}
		return value;
	}
	/**
	 * Utility function to set a double value from the parameter.
	 * @param name - String holding the name id of the data to be to be converted from a double
	 * @param value - double value to be set
	 * @return int 0 on success
	 */
	protected int set_double(String name, double value) 
	{
		m_NameValuePairs_Current.put(name, new NameValue(name, String.valueOf(value)));
		return 0;
	}
	/**
	 * Utility function to parse a string from the query.
	 *
	 * @param name - String holding the name id of the data to be to be converted to a string
	 * @return string value, or null if the parameter is missing
	 */
	protected String parse_string(String name) 
	{
		String value = null;

		if(m_NameValuePairs_Current.containsKey(name)) {
			String str1 = m_NameValuePairs_Current.get(name).getValue();
			value = str1;
		}
		return value;
	}
	/**
	 * Utility function to set a string from the parameter.
	 * @param name - String holding the name id of the data to be set
	 * @param value - String to be set
	 * @return int 0 on success
	 */
	protected int set_string(String name, String value) 
	{
		m_NameValuePairs_Current.put(name, new NameValue(name, value));
		return 0;
	}	
	/**
	 * Utility function to parse a speed in ips from the query.
	 *
	 * @param name - String holding the name id of the data to be to be converted to a double
	 * @return double value of the speed in inches per sec on success
	 */
	protected double parse_SpeedInInchesPerSec(String name) 
	{
		double value = 0;

		if(m_NameValuePairs_Current.containsKey(name)) 
		{
			String str1 = m_NameValuePairs_Current.get(name).getValue();
			switch(str1) {
			case "A": value = 1.0; break;
			case "B": value = 1.5; break;
			case "C": value = 2.0; break;
			case "D": value = 2.5; break;
			case "E": value = 3.0; break;
			case "F": value = 3.5; break;
			case "G": value = 4.0; break;
			case "H": value = 4.5; break;
			case "I": value = 5.0; break;
			case "J": value = 5.5; break;
			case "K": value = 6.0; break;
			case "L": value = 6.5; break;
			case "M": value = 7.0; break;
			case "N": value = 7.5; break;
			case "O": value = 8.0; break;
			case "P": value = 8.5; break;
			case "Q": value = 9.0; break;
			case "R": value = 9.5; break;
			case "S": value = 10.0; break;
			case "T": value = 10.5; break;
			case "U": value = 11.0; break;
			case "V": value = 11.5; break;
			case "W": value = 12.0; break;
			case "X": value = 13.0; break;
			case "Y": value = 14.0; break;
			case "Z": value = 15.0; break;
			case "a": value = 16.0; break; 
			case "b": value = 17.0; break; 
			case "c": value = 18.0; break; 
			case "d": value = 19.0; break; 
			case "e": value = 20.0; break; 
			}
		}
		return value;
	}
	/**
	 * Utility function to set a speed in ips.
	 *
	 * @param name - String holding the name id of the data to be set
	 * @param value - speed in inches per sec
	 * @return int 0 on success, -1 if the speed is not supported
	 */
	protected int set_SpeedInInchesPerSec(String name, double value) 
	{
		String valueStr = "";

		if(value == 1.0) valueStr = "A";
		else if(value == 1.5) valueStr = "B";
		else if(value == 2.0) valueStr = "C";
		else if(value == 2.5) valueStr = "D";
		else if(value == 3.0) valueStr = "E";
		else if(value == 3.5) valueStr = "F";
		else if(value == 4.0) valueStr = "G";
		else if(value == 4.5) valueStr = "H";
		else if(value == 5.0) valueStr = "I";
		else if(value == 5.5) valueStr = "J";
		else if(value == 6.0) valueStr = "K";
		else if(value == 6.5) valueStr = "L";
		else if(value == 7.0) valueStr = "M";
		else if(value == 7.5) valueStr = "N";
		else if(value == 8.0) valueStr = "O";
		else if(value == 8.5) valueStr = "P";
		else if(value == 9.0) valueStr = "Q";
		else if(value == 9.5) valueStr = "R";
		else if(value == 10.0) valueStr = "S";
		else if(value == 10.5) valueStr = "T";
		else if(value == 11.0) valueStr = "U";
		else if(value == 11.5) valueStr = "V";
		else if(value == 12.0) valueStr = "W";
		else if(value == 13.0) valueStr = "X";
		else if(value == 14.0) valueStr = "Y";
		else if(value == 15.0) valueStr = "Z";
		else if(value == 16.0) valueStr = "a"; 
		else if(value == 17.0) valueStr = "b"; 
		else if(value == 18.0) valueStr = "c";
		else if(value == 19.0) valueStr = "d"; 
		else if(value == 20.0) valueStr = "e"; 

		int returnValue;
		if(valueStr.length() > 0) {
			set_string(name, valueStr);
			returnValue = 0;
		} else {
			returnValue = -1;
		}
		return returnValue;		
	}	

	/**
	 * Utility function to parse a speed in mmps from the query.
	 *
	 * @param name - String holding the name id of the data to be to be converted to a double
	 * @return double value of the speed in millimeters per sec on success
	 */
	protected double parse_SpeedInMillimetersPerSec(String name) 
	{
		double value = 0;

		if(m_NameValuePairs_Current.containsKey(name)) 
		{
			String str1 = m_NameValuePairs_Current.get(name).getValue();
			switch(str1) {
			case "A": value = 25.0; break;//1.0"
			case "B": value = 38.0; break;//1.5"
			case "C": value = 51.0; break;//2.0"
			case "D": value = 63.0; break;//2.5"
			case "E": value = 76.0; break;//3.0"
			case "F": value = 89.0; break;//3.5"
			case "G": value = 102.0; break;//4.0"
			case "H": value = 114.0; break;//4.5"
			case "I": value = 127.0; break;//5.0"
			case "J": value = 140.0; break;//5.5"
			case "K": value = 152.0; break;//6.0"
			case "L": value = 165.0; break;//6.5"
			case "M": value = 178.0; break;//7.0"
			case "N": value = 191.0; break;//7.5"
			case "O": value = 203.0; break;//8.0"
			case "P": value = 216.0; break;//8.5"
			case "Q": value = 227.0; break;//9.0"
			case "R": value = 241.0; break;//9.5"
			case "S": value = 254.0; break;//10.0"
			case "T": value = 267.0; break;//10.5"
			case "U": value = 279.0; break;//11.0"
			case "V": value = 292.0; break;//11.5"
			case "W": value = 305.0; break;//12.0"
			case "X": value = 330.0; break;//13.0"
			case "Y": value = 356.0; break;//14.0"
			case "Z": value = 381.0; break;//15.0"
			case "a": value = 406.0; break; //16.0"
			case "b": value = 432.0; break; //17.0"
			case "c": value = 457.0; break; //18.0"
			case "d": value = 483.0; break; //19.0"
			case "e": value = 508.0; break; //20.0"
			}
		}
		return value;
	}
	/**
	 * Utility function to set a speed in mmps.
	 *
	 * @param name - String holding the name id of the data to be set
	 * @param value - speed in millimeters per sec
	 * @return int 0 on success, -1 if the speed is not supported
	 */
	protected int set_SpeedInMillimetersPerSec(String name, double value) 
	{
		String valueStr = "";

		if(value == 25.0) valueStr = "A";//1.0"
		else if(value == 38.0) valueStr = "B";//1.5"
		else if(value == 51.0) valueStr = "C";//2.0"
		else if(value == 63.0) valueStr = "D";//2.5"
		else if(value == 76.0) valueStr = "E";//3.0"
		else if(value == 89.0) valueStr = "F";//3.5"
		else if(value == 102.0) valueStr = "G";//4.0"
		else if(value == 114.0) valueStr = "H";//4.5"
		else if(value == 127.0) valueStr = "I";//5.0"
		else if(value == 140.0) valueStr = "J";//5.5"
		else if(value == 152.0) valueStr = "K";//6.0"
		else if(value == 165.0) valueStr = "L";//6.5"
		else if(value == 178.0) valueStr = "M";//7.0"
		else if(value == 191.0) valueStr = "N";//7.5"
		else if(value == 203.0) valueStr = "O";//8.0"
		else if(value == 216.0) valueStr = "P";//8.5"
		else if(value == 227.0) valueStr = "Q";//9.0"
		else if(value == 241.0) valueStr = "R";//9.5"
		else if(value == 254.0) valueStr = "S";//10.0"
		else if(value == 267.0) valueStr = "T";//10.5"
		else if(value == 279.0) valueStr = "U";//11.0"
		else if(value == 292.0) valueStr = "V";//11.5"
		else if(value == 305.0) valueStr = "W";//12.0"
		else if(value == 330.0) valueStr = "X";//13.0"
		else if(value == 356.0) valueStr = "Y";//14.0"
		else if(value == 381.0) valueStr = "Z";//15.0"
		else if(value == 406.0) valueStr = "a";//16.0"
		else if(value == 432.0) valueStr = "b";//17.0"
		else if(value == 457.0) valueStr = "c";//18.0"
		else if(value == 483.0) valueStr = "d";//19.0"
		else if(value == 508.0) valueStr = "e";//20.0"

		int returnValue;
		if(valueStr.length() > 0) {
			set_string(name, valueStr);
			returnValue = 0;
		} else {
			returnValue = -1;
		}
		return returnValue;		
	}	
	protected void addName(String name, String val) {
		m_Names.put(name,val); 
		m_NamesOrder.add(name);
	}

	/**
	 * commits any changed settings back into the printer.
	 *
	 * @return the value 0 on success, -1 on failure.
	 */
	public int commit() throws Exception {
		if (m_ConfigHeader == null) {
			throw new Exception("Configuration is not supported for this class " + this.getClass().toString());
		}
		try {

			StringBuilder toSend = new StringBuilder(m_ConfigHeader);
			Iterator<Map.Entry<String, NameValue>> it = m_NameValuePairs_Current.entrySet().iterator();	
			while(it.hasNext()){
				Map.Entry<String, NameValue> pair = it.next();
				NameValue setting = pair.getValue();
				if (setting == null) {
					continue;
				}
				String name = setting.getName();
				String value = setting.getValue();
				String queried_value = null;
				NameValue queried_setting = m_NameValuePairs_Queried.get(name);
				if (queried_setting != null) {
					queried_value = queried_setting.getValue();
				}

				//only update the ones that were changed
				if (!value.equals(queried_value)) {
					if (m_QueryDataType == QueryDataType.SystemSettings) {
						if (name.matches("[0-9]+")) {
							if (!toSend.toString().contains("XY[")) {
								toSend.append("XY[");
							}
						}
					}
					if (!name.matches("[0-9]+")) {
						if (toSend.toString().contains("XY[")) {
							//keep non-numeric settings ahead of the XY[ block
							toSend.insert(toSend.indexOf("XY["), name+value+";");
						} else {
							toSend.append(name);
							toSend.append(value);
							toSend.append(";");
						}
						continue;
					}

					toSend.append(name);
					toSend.append(",");
					toSend.append(value);
					toSend.append(":");
				}
			}
			if ((m_ConfigFooter != null) && (toSend.toString().contains("["))) {
				toSend.append(m_ConfigFooter);
			}
			toSend.append("\r\n");

			if (m_Connection != null) {
				if (!m_Connection.getIsOpen()) {
					m_Connection.open();
				}
				m_Connection.write(toSend.toString());
				Thread.sleep(1000);
				m_Connection.close();
				Thread.sleep(1000);
			}
			return 0;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}	
		return -1;
	}

}
