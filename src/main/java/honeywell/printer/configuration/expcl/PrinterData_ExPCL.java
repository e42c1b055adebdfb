/*
 * Holds one printer query's results as named text values and writes edited values back to the
 * printer. update parses a response of name:value pairs into a queried map and a working copy. The
 * typed parse_ and set_ helpers read and change only the working copy. commit compares the two
 * maps and writes an AT-style line for each key that changed.
 */
package honeywell.printer.configuration.expcl;

import honeywell.connection.ConnectionBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PrinterData_ExPCL implements Serializable
{

	private static final long serialVersionUID = -4792166081265656265L;

	/**
	 * Holds one parsed pair. After update the same instance sits in both maps, which does no harm
	 * because setters always put a new NameValue instead of changing one in place.
	 */
	protected class NameValue implements Serializable {
		private static final long serialVersionUID = 2197567398457334774L;

		public String getName()
		{
			return m_Name;
		}
		
		public String getValue()
		{
			return m_Value;
		}
		
		public NameValue( String name, String value) 
		{
			this.m_Name = name;
			this.m_Value = value;
		}
		
		public String m_Name;
		public String m_Value;
	}
	
	/**
	 * This field is transient, so it is null after deserialization. commit then sends nothing,
	 * gets an empty response and returns -1.
	 */
	protected transient ConnectionBase m_Connection = null;
	/**
	 * Maps each registered key to its display label; any key missing from this map is reported as
	 * an unknown parameter.
	 */
	protected HashMap<String, String> m_Names = new HashMap<String, String>();
	
	private List<String> m_NamesOrder = new ArrayList<String>();
	
	/**
	 * Holds the values from the last parsed response, which commit treats as what the printer
	 * currently holds. commit itself never refreshes this map, so edits are sent again on every
	 * commit until update runs.
	 */
	private HashMap<String, NameValue> m_NameValuePairs_Queried = new HashMap<String, NameValue>();
	private HashMap<String, NameValue> m_NameValuePairs_Current  = new HashMap<String, NameValue>();
	
	protected String m_Query;
	protected String m_QueryResponseHeader;
	protected String m_QueryResponseFooter;
	protected String m_QueryDescription;
    protected String m_ConfigHeader;
	
	
	public boolean getValid()
	{
		// Becomes true once a response has yielded at least one pair; setters do not change it.
		return m_NameValuePairs_Queried.size()>0;
	}
	
	public String getQuery()
	{
		return m_Query;
	}
	
	public String getQueryDescription()
	{
		return m_QueryDescription;
	}
	
	
	public void update(String query_response) 
	{
		// Parsing runs before the working map is cleared. If the response has a duplicate name,
		// parsing throws and both maps stay as they were.
		m_NameValuePairs_Queried = querySettings(query_response);
		m_NameValuePairs_Current.clear();
		// This copy throws away any unsaved edits, so call commit before update if you need to
		// keep them.
		for (String key : m_NameValuePairs_Queried.keySet())
		{
			m_NameValuePairs_Current.put(key,m_NameValuePairs_Queried.get(key));
		}	
		
	}
	
	public String queryResult(String key)
	{
		if (m_NameValuePairs_Current.containsKey(key))
		{
			return m_NameValuePairs_Current.get(key).getValue();
		}
		else
		{
			return null;
		}
		 
		
	}
	
	public List<String> queryResults()
	{
		List<String> queryResults = new ArrayList<String>();
		
	
		// Registered keys come first, in addName order, as "label<TAB>value". Unregistered keys
		// follow in HashMap order, which is unspecified.
		for (String key : m_NamesOrder)
		{
			if(!m_NameValuePairs_Current.containsKey(key))continue;
			
			
		
			queryResults.add(m_Names.get(key) + '\t' + m_NameValuePairs_Current.get(key).getValue());
		}
	
		for (NameValue nv: m_NameValuePairs_Current.values())
		{
			if(!m_Names.containsKey(nv.getName()))
			{
			
				queryResults.add("Unknown1" + '\t' + nv.getValue());			
					
			}
			
		}
		
		return queryResults;
		
		
		

	}
	
	public String toString()
	{
		return toString("L");
	}
	

	public String toString(String mode)
	{
		String result = "";
		String result_unknown = "";

		// "L" gives the description line, then "Label(key):value" lines, then unregistered keys as
		// indented warnings. "S" gives "key: value" lines. Any other mode throws
		// IllegalArgumentException.
		if ("L".compareTo(mode)==0)
		{
			result +=  m_QueryDescription + "\n";
			for (String key : m_NamesOrder)
			{
				if(!m_NameValuePairs_Current.containsKey(key))continue;
				
				result += m_Names.get(key) + "(" +
						m_NameValuePairs_Current.get(key).getName()      + "):" + 
						m_NameValuePairs_Current.get(key).getValue() + "\n";
			}
			
			
			for(NameValue nv: m_NameValuePairs_Current.values())
			{
				if (!m_Names.containsKey(nv.getName()))
				{
					result_unknown+="\t*** Unknown Parameter(" + nv.getName() + "): " + nv.getValue() + "\n";	
				}
				
			}
		}
		else if ("S".compareTo(mode)==0)
		{
			for (String key : m_NamesOrder)
			{
				if(!m_NameValuePairs_Current.containsKey(key))continue;
				
				if(!key.equals(""))
				{
					result += m_NameValuePairs_Current.get(key).getName() + ": " + m_NameValuePairs_Current.get(key).getValue()+"\n";
				}
				else
				{
					result +=  m_NameValuePairs_Current.get(key).getValue()+"\n";
				}
			}
			
			
			for(NameValue nv: m_NameValuePairs_Current.values())
			{
				if (!m_Names.containsKey(nv.getName()))
				{
					result_unknown+= nv.getName() + ": " + nv.getValue()+"\n";	
				}
				
			}
		}
		else
		{
			throw new java.lang.IllegalArgumentException("toString parameter must be 'L' or 'S'");
		}
		
		return result + result_unknown;
	}

	protected HashMap<String, NameValue> querySettings(String response) throws java.lang.IllegalStateException
	{
		HashMap<String, NameValue> newNameDataPairs = new HashMap<String, NameValue>();
		
		// parse as a list, each has a name and a respective value delimited by semi-colon
		Pattern splitter = Pattern.compile("([^:]+):([^;]*);*");
		Matcher parameterMatcher = splitter.matcher(response);
			
		while (parameterMatcher.find()) 
		{
			String name = parameterMatcher.group(1);
			String value = parameterMatcher.group(2);
			
			// If a name appears twice in one response, this throws IllegalStateException, and the
			// message names the query.
			if (newNameDataPairs.containsKey(name))
			{
				throw new IllegalStateException ("Duplicate parameter '"+ name + "' found in query '" + m_Query + "': " + response);
			}
			
			// Unregistered names are kept as well, so they show up as unknown in toString and
			// queryResults.
			if (m_Names.containsKey(name))
			{
				newNameDataPairs.put(name, new NameValue(name, value));
			}
			else
			{
				// Unknown parameter
				newNameDataPairs.put(name, new NameValue(name, value));
			}
		}
		return newNameDataPairs;
	}



	protected boolean containsData(String name)
	{
		return m_NameValuePairs_Current.containsKey(name);
	}
	
	/**
	 * Trims the value, takes its leading run of digits and minus signs, and accepts it if that run
	 * parses as an int. For example, "42ms" gives true, while "-" or "x1" gives false. The key
	 * must exist, or a NullPointerException results.
	 */
	protected boolean isInteger(String name)
	{
		String val = m_NameValuePairs_Current.get(name).getValue().trim();
		int i = 0;    
		for ( ;i<val.length();i++)
		{
			char c = val.charAt(i);
			if(c<'0' || c>'9'){if(c!='-')break;};
		};
		if(i==0){return false;}
		try
		{
			Integer.parseInt(val.substring(0, i));
		}
		catch (Exception er)
		{
			return false;
		}
		
		return (i>0);
	}
	
	/**
	 * Works like isInteger but also allows dots in the run, so "7.4V" gives true while "1.2.3"
	 * fails to parse and gives false.
	 */
	protected boolean isDouble(String name)
	{
		String val = m_NameValuePairs_Current.get(name).getValue().trim();
		int i = 0;
		 
		for ( ;i<val.length();i++)
		{
			char c = val.charAt(i);
			if(c<'0' || c>'9'){if(c!='-'){if(c!='.')break;}};
		};
		if(i==0){return false;}
		try
		{
			Double.parseDouble(val.substring(0, i));
		}
		catch (Exception er)
		{
			return false;
		}
		
		return (i>0);
	}
	
	protected boolean isString(String name)
	{
		String val = m_NameValuePairs_Current.get(name).getValue();
		return (val != null && val.length()>0);
	}
	
	
	
	protected boolean parse_boolean(String name, String true_string, String false_string) throws java.lang.IllegalArgumentException
	{
		boolean is_true = false;
	
		
		if (m_NameValuePairs_Current.containsKey(name))
		{
			String val = m_NameValuePairs_Current.get(name).getValue();
			if (val.equals(true_string))
			{
				is_true = true;
			}
			else
			{
				if (!val.equals(false_string))
				{
					throw new java.lang.IllegalArgumentException("Boolean value should have been \""+ true_string+ "\" or \"" + 
				                                                 false_string + "\" but instead was \"" + val + "\".");
				}
			}
		}
		return is_true;
	}
	
	/**
	 * Always returns 0 and stores the chosen string; for example, set_boolean("*AGPM", true, "2",
	 * "1") stores "2".
	 */
	protected int set_boolean(String name, boolean value, String true_string, String false_string)
	{
		if(value)
		{
			m_NameValuePairs_Current.put(name, new NameValue(name, true_string));
		}
		else
		{
			m_NameValuePairs_Current.put(name, new NameValue(name, false_string));
		}
		
		return 0;
	}

	
	/**
	 * Parses the leading digits and minus signs as an int, so "2,OK" gives 2. A missing key, an
	 * empty run, or a value outside int range gives 0.
	 */
	protected long parse_long(String name)
	{
		if (m_NameValuePairs_Current.containsKey(name))
		{
			String val = m_NameValuePairs_Current.get(name).getValue();
			int i = 0;
			 
			for ( ;i<val.length();i++)
			{
				char c = val.charAt(i);
				if(c<'0' || c>'9'){if(c!='-')break;};
			};
			val = val.substring(0, i);
			
			try
			{
				return Integer.parseInt(val);
			}
			catch (Exception er)
			{
				// Catches as long - returns 0 as a default
			}
		}
		return 0;
	}
	
	protected int set_long(String name, long number)
	{
		m_NameValuePairs_Current.put(name, new NameValue(name, String.valueOf(number)));
		return 0;
	}

	
	/**
	 * Uses the same leading-run rule as parse_long but allows dots, so "7.4V" gives 7.4. It does
	 * not trim first, so a value starting with a space gives 0.
	 */
	protected double parse_double(String name)
	{
		if (m_NameValuePairs_Current.containsKey(name))
		{
			String val = m_NameValuePairs_Current.get(name).getValue();
			int i = 0;
			
			for ( ;i<val.length();i++)
			{
				char c = val.charAt(i);
				if(c<'0' || c>'9'){if(c!='-'){if(c!='.')break;}};
			};
			
			val = val.substring(0,i);
			
			try
			{
				return Double.parseDouble(val);
			}
			catch (Exception er)
			{
				// Catches as double - returns 0 as a default
			}
		}
		return 0;
	}	
	
	protected int set_double(String name, double number)
	{
		m_NameValuePairs_Current.put(name, new NameValue(name, String.valueOf(number)));
		return 0;
	}

	
	protected String parse_string(String name)
	{
		if (m_NameValuePairs_Current.containsKey(name))
		{
			String val = m_NameValuePairs_Current.get(name).getValue();
			return val;
		}
		else
			return null;
	}
	protected int set_string(String name, String text)
	{
		m_NameValuePairs_Current.put(name, new NameValue(name, text));
		return 0;
	}
	
	/**
	 * A missing key gives 0. A value that is not base-16 text makes Long.parseLong throw
	 * NumberFormatException.
	 */
	protected long parse_hex(String name)
	{
		if (m_NameValuePairs_Current.containsKey(name))
		{
			return Long.parseLong(m_NameValuePairs_Current.get(name).getValue(),16);
		}
		return 0;
	}
	
	/**
	 * Adding the same key twice keeps one label but lists the key twice in the order, so it prints
	 * twice.
	 */
	protected void addName(String key, String value)
	{
		m_Names.put(key, value);
		m_NamesOrder.add(key);
	}


	public int commit()
	{
		
		String command = "";
		// Returns 1 when there is no config header, and 0 when nothing changed or the reply holds
		// OK without ERROR. Otherwise it returns -1, including after an exception, which is
		// printed and not rethrown.
		int results = -1;
		
        if (null == m_ConfigHeader)
        {
            // No header, so there is nothing to do
            return 1;
        }
		
		try
		{
			// Compare what we have to the last known printer values.
			for (Map.Entry<String, NameValue> entry : m_NameValuePairs_Current.entrySet())
			{
				
				NameValue nv = entry.getValue();
				
				if (nv != null)
				{
					
					String name  = nv.getName();
					String current_data = nv.getValue();
					String printer_data = null;
					
					NameValue nv_q = m_NameValuePairs_Queried.get(name);
					if (nv_q != null)
					{
						printer_data = m_NameValuePairs_Queried.get(name).getValue();
					}
					
					// A key missing from the queried map is compared against null, so every set
					// key the response lacked is always sent, such as the Bluetooth pin.
					if (!current_data.equals(printer_data))
					{
						// Each change becomes header, key, "=", value, ",1" and a carriage return.
						// All changes are joined into one write.
						command += m_ConfigHeader + name + "=" + current_data + ",1" + (char) 0x0d;
					}
				}
			}	
			
			if (command.length() == 0)
			{
				return 0;
			}
			
			String response = "";
			if (m_Connection != null)
			{
				// A connection that was already open before commit is still closed after a send,
				// so callers must reopen it.
				if (!m_Connection.getIsOpen())
				{
					m_Connection.open();
				}
				
				// Need to be in command (not online) mode to send the command
				enterATCommandMode();
				
				m_Connection.write(command);
				Thread.sleep(1000); // give the printer a chance to process the commands
					
				// verify
				response = m_Connection.read();
				
				// Resume the connection.
				exitATCommandMode();
				m_Connection.close(); // close the connection to flush the buffers etc.
				Thread.sleep(1000); // give the printer a chance to re-initialize the connection...
				

			}
			
			// An empty reply, which is what a missing connection leaves, counts as failure, and so
			// does any reply that contains ERROR.
			if(response.contains("ERROR") || !response.contains("OK"))
			{
				results = -1;
			}
			else
			{
				results = 0;
			}
			

		}
		catch(Exception x)
		{
			x.printStackTrace();
		}
		

		return results;


	}
	
	protected void enterATCommandMode() throws Exception
	{	
		// This first 1.5 s wait happens even when there is no connection; with a connection the
		// whole call takes about 3 s.
		Thread.sleep(1500);
		
		if (m_Connection == null)
		{
			return;
		}
		
		m_Connection.write("///");
		Thread.sleep(1500);
	}
	

	
	protected void exitATCommandMode() throws Exception
	{
		if (m_Connection == null)
		{
			return;
		}
		
		Thread.sleep(250);
		m_Connection.write("AT*ADDM\r");
		Thread.sleep(250);
	}
	
	
    /**
     * Writes a fixed three-byte command. Unlike the AT helpers it has no null check, so
     * m_Connection must already be set.
     */
    protected void exitMCRMode()
	{

		byte[] cmd = new byte[3];
	    cmd[0] = 0x1b;
	    cmd[1] = 0x43;
	    cmd[2] = 0;
	    m_Connection.write(cmd, 0, cmd.length);
	}


}
