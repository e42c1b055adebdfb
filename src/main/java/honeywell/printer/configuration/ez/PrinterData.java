package honeywell.printer.configuration.ez;

import honeywell.connection.ConnectionBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Abstract base class for printer state and settings queries, this class
 * defines the data common to them.
 */
public abstract class PrinterData implements Serializable {
	
	private static final long serialVersionUID = 474520112590953388L;

	/**
	 * Internal class that handles duplicated name-values.
	 */
	protected class NameValue implements Serializable{
		public NameValue(String name,String value) { m_Name=name; m_Value=value;}
		private static final long serialVersionUID = -994960208442121766L;

		public String m_Name;
		public String m_Value;
			
		public String getName(){return m_Name;}			
		public String getValue(){return m_Value;}
	}

	// This connection object.
	protected transient ConnectionBase m_Connection			= null;
		
	// The query description (the name assigned to the group of settings that will describe what the query returns)
	protected String m_QueryDescription;
	
	// The contents of parameters list, used to query the printer's state or settings.
	protected String m_Query;

	// The header used when committing configuration changes to the printer.
    protected String m_ConfigHeader;
    
    // The header of the printer's response to a query
    protected String m_QueryResponseHeader;
	
	// Human-readable names for the queryed parameters.
	protected HashMap<String, String> m_Names = new HashMap<String, String>();
	/**
	 * Records keys in the order addName was called, because HashMap iteration order is
	 * unspecified; names never registered here are listed only as unknowns.
	 */
	private List<String> m_NamesOrder = new ArrayList<String>();
	
	// The list of queried items.
	private HashMap<String, NameValue> m_NameValuePairs_Queried	= new HashMap<String, NameValue>();
	
	// The list of settings as they would be for a change configuration query.
	private HashMap<String, NameValue> m_NameValuePairs_Current	= new HashMap<String, NameValue>();
	
	/**
	 * Gets whether this object contains any valid data or not.  If no data was found
	 * and false is returned, then the object currently contains nothing or the query
	 * contained a query syntax that the printer did not understand.
	 * @return - Returns true if the object contains valid data; false otherwise.
	 */
	public boolean getValid(){return m_NameValuePairs_Queried.size() > 0;}
	
	/**
	 * Returns the query that will ask the printer for its settings.
	 * @return - Returns the query that ask the printer for its settings.
	 */
	public String getQuery(){
		// Every query is sent prefixed with the ESC character (0x1B).
		return "\u001b" + m_Query;
	}
	
	/**
	 * Gets the query's description.
	 * @return - Returns the query's description.
	 */
	public String getQueryDescription(){ return m_QueryDescription; }
	
	/**
	 * Sets the results of the query and set the current values.
	 * @param response - The response from the query that was sent to the printer.
	 */
	public void update(String response){
		// The queried map is replaced, not merged, so keys missing from a new response disappear,
		// and any pending local edits in the current map are lost.
		m_NameValuePairs_Queried = querySettings(response);
		m_NameValuePairs_Current.clear();
		for( String n: m_NameValuePairs_Queried.keySet()){
			// Both maps share the same NameValue objects; commit treats a key as changed only when
			// its current value differs from the queried value.
			m_NameValuePairs_Current.put(n, m_NameValuePairs_Queried.get(n) );
		}
	}
	
	/**
	 * Returns only the result that matches the given query name.
	 * @param queryName - The parameter name of the query returning a response.
	 * @return - Returns only the result that matches the given query name or
	 * null if the name was not found.
	 */
	public String queryResult(String queryName){
		if( m_NameValuePairs_Current.containsKey( queryName ))
			return m_NameValuePairs_Current.get( queryName ).getValue();
		return null;
	}
	
	/**
	 * Returns the results of a parameter query with each query listed on a new line,
	 * as well with each query parameter listed followed by it's real name.
	 * @return - Returns a list of queryed settings and their corresponding values.
	 */
	public List<String> queryResults(){
		List<String> results = new ArrayList<String>();
		for( String name : m_NamesOrder){
			if( !m_NameValuePairs_Current.containsKey(name)) continue;
			// m_Names.get cannot return null here because every key in m_NamesOrder was registered
			// through addName.
			results.add( m_Names.get(name) + "\t" + m_NameValuePairs_Current.get(name).getValue() );
		}
		for( NameValue nv : m_NameValuePairs_Current.values() ){
			// Unknown keys come after the known ones, in HashMap order, which can differ between
			// runs.
			if( !m_Names.containsKey(nv.getName())){
				results.add("Unknown1\t" + nv.getValue());
			}
		}
		return results;
	}

	/**
	 * This is equivalen to toString("L").
	 * @return - Returns a string describing the queryed parameters and values.
	 */
	public String toString(){ return toString("L"); }
	
	/**
	 * Returns a string describing the results of a query.  If the format parameter
	 * is "L" then each parameter is listed on it's own line.  If the format
	 * parameter is "S", then it's output will make a mark-able string.
	 * @param format - If "L", then each parameter is present results on it's own line.  If "S" then
	 * make a mark-able string using tilde, colon, and linefeed delimters.
	 * @return - Returns a string describing the parameter queryed results.
	 */
	public String toString(String format){
		String results = "";
		String onlyUnknowns = "";
		if( "L".compareTo(format)==0 ){
			results = m_QueryDescription + "\n";
			for( String name : m_NamesOrder){
				if( !m_NameValuePairs_Current.containsKey(name)) continue;
				results += m_Names.get(name) + "(" + m_NameValuePairs_Current.get(name).getName() + "):" 
							   + m_NameValuePairs_Current.get(name).getValue() + "\n";
			}
			for( NameValue nv : m_NameValuePairs_Current.values() ){
				if( !m_Names.containsKey(nv.getName())){
					onlyUnknowns += "\t*** Unknown Parameter(" + nv.getName() + "): " + nv.getValue() + "\n";
				}
			}
		}
		else if( "S".compareTo(format)==0){
			for( String name : m_NamesOrder){
				if( !m_NameValuePairs_Current.containsKey(name)) continue;
				// The empty key holds the whole unparsed response body of an unnamed query, so
				// only its value is printed.
				if( !name.equals("") )
					results += m_NameValuePairs_Current.get(name).getName() + ": " + m_NameValuePairs_Current.get(name).getValue() + "\n";
				else
					results += m_NameValuePairs_Current.get(name).getValue() + "\n";
			}
			for( NameValue nv : m_NameValuePairs_Current.values() ){
				if( !m_Names.containsKey(nv.getName())){
					onlyUnknowns += nv.getName() + ": " +  nv.getValue() + "\n" ;
				}
			}
		}
		else {
			// The format is compared case-sensitively; "l" or "s" is rejected as well.
			throw new IllegalArgumentException("toString parameter must be 'L' or 'S'");
		}
		results = results + onlyUnknowns;
		return results;
	}
	
	/**
	 * Parse a complete query response.
	 * @param entireResponse - The query response that contains the complete query response,
	 * usually { Config Header : Query Name ...&ltsettings&gt...}
	 * @return - Returns a list of NameValue objects describing the details of the query.
	 * @throws IllegalStateException - If the given query response has a duplicate
	 * query name, then this exception is thrown.  This exception denotes that this
	 * program needs to be updated to correctly read in that parameter.
	 */
	protected HashMap<String, NameValue> querySettings(String entireResponse ) throws IllegalStateException {
		
		HashMap<String, NameValue> vec = new HashMap<String, NameValue>();
		// Splits "name:value" pairs separated by commas; a value may be empty, and repeated commas
		// are skipped. Subclasses such as PrinterState override this with their own separators.
		Pattern p = Pattern.compile("([^:]+):([^,]*),*");
		Matcher m = p.matcher(entireResponse);
		while (m.find()) {
			String name = m.group(1);
			String value = m.group(2);
			// A repeated name is rejected instead of overwritten, so one bad response fails the
			// whole update.
			if (vec.containsKey(name)) {  // query names must be unique - key error
				throw new IllegalStateException("Duplicate parameter '" + name + "' found in query '" + m_Query + "': " + entireResponse);
			}
			if (m_Names.containsKey(name)){
				vec.put(name, new NameValue(name, value));
			}
			else {
				vec.put(name, new NameValue(name, value));
			}
		}
		return vec;
	}
	
    /**
     * Return true if the data collection currently has the specified queryName, and
     * false otherwise.  Be sure to always check if a query exists before attempting
     * to parse it with one of the parse_??? helper functions in this class.
     */
    protected boolean containsData(String queryName){
		return m_NameValuePairs_Current.containsKey(queryName);
	}

    /**
     * Returns true if the data is a valid integer under the specified queryName, and
     * false otherwise.  Be sure to always check if the integer query is valid before
     * calling parse_int or parse_long.
     */
	protected boolean isInteger(String queryName){
		// Throws NullPointerException if the key is absent, which is why callers test containsData
		// first.
		String sd = m_NameValuePairs_Current.get(queryName).getValue().trim();
		int x = 0;
		while (x < sd.length() && (((sd.charAt(x)>='0' && sd.charAt(x)<='9') ||
				sd.charAt(x)=='-'))) {
			x++;
		}
		if( x==0 ) return false;
		try{
			// Only the leading run of digits and '-' is checked, so "12KB" passes, while a value
			// too large for an int fails.
			Integer.parseInt(sd.substring(0, x));
		}catch(Exception ex){
			return false;
		}
		// sd cannot be empty at this point, because x > 0, so this always returns true.
		return ((sd.length() > 0) ? true : false);
	}
	
	/**
     * Returns true if the data is a valid real number under the specified queryName, and
     * false otherwise.  Be sure to always check if the integer query is valid before
     * calling parse_double.
     */
	protected boolean isDouble(String queryName){
		// Like isInteger, this accepts any value with a parseable numeric prefix, e.g. "36.5C".
		String sd = m_NameValuePairs_Current.get(queryName).getValue().trim();
		int x = 0;
		while (x < sd.length() && 
				((sd.charAt(x) >= '0' && sd.charAt(x) <= '9') || sd.charAt(x) == '-' || sd.charAt(x) == '.')) {
			x++;
		}
		if( x==0 ) return false;
		try{
			Double.parseDouble(sd.substring(0, x));
		}catch(Exception ex){
			return false;
		}
		return ((sd.length() > 0) ? true : false);
	}
	
	/**
     * Returns true if the data under the given queryName is a nonnull and nonempty
     * string, and false otherwise.
     */
	protected boolean isString(String queryName){
		String sd = m_NameValuePairs_Current.get(queryName).getValue();
		return sd!=null && sd.length()>0;
	}
	
	/**
	 * Sets a boolean from the item listed by the queriedName.
	 * @param queryName - The user-defined name of the object to query.
	 * @param trueValue - The keyword that represents true (usually 1).
	 * @param falseValue - The keyword that represents false (usually 0).
	 * @throws IllegalArgumentException If the parameter is neither string.
	 * @return - Returns the value that was found for the queryName, or false
	 * if no value was found.
	 */
	protected boolean parse_boolean(String queryName,String trueValue, String falseValue) 
		throws IllegalArgumentException
	{
		boolean value = false;
		if (m_NameValuePairs_Current.containsKey(queryName)) {
			// Matching is exact and case-sensitive; surrounding spaces make the value fail and
			// throw.
			String s = m_NameValuePairs_Current.get(queryName).getValue();
			if (s.equals(trueValue)) {
				value = true;
			} else if (s.equals(falseValue)) {
				value = false;
			} else {
				throw new IllegalArgumentException(
					"Boolean value should have been \"" + trueValue + "\" or \"" + 
					falseValue + "\" but instead was \"" + s + "\".");
			}			
		}
		return value;
	}
	
	/**
	 * Sets the boolean given by the queryName.
	 * @param queryName - The queryName of the query to set.
	 * @param flag - The value to set.
	 * @param trueValue - The value to stand for a true on the printer (usually 1).
	 * @param falseValue - The value to stand for a false on the printer (usually 0).
	 */
	protected int set_boolean(String queryName,boolean flag, String trueValue, String falseValue) {
		if (flag)
			m_NameValuePairs_Current.put(queryName, new NameValue(queryName, trueValue));
		else
			m_NameValuePairs_Current.put(queryName, new NameValue(queryName, falseValue));
		return 0;
	}

	/**
	 * Return a long (32-bit) value from the item listed by the queryName.
	 * @param queryName - The user-defined name assigned to the object to query.
	 * @return - Returns the long value that was found under the queryName.  If
	 * the query was not found, or it was not an valid number, 0 is returned.
	 */
	protected long parse_long(String queryName) {
		long value = 0;
		if (m_NameValuePairs_Current.containsKey(queryName)) {
			String s = m_NameValuePairs_Current.get(queryName).getValue();
			int x = 0;
			// Unlike isInteger, the value is not trimmed, so a leading space gives an empty prefix
			// and 0.
			while (x < s.length() && 
					(((s.charAt(x)>='0' && s.charAt(x)<='9') ||
					 s.charAt(x)=='-'))) {
				x++;
			}
			String sd = s.substring(0,x);
			try{
				// Parsed as an int, so the result never goes beyond the 32-bit range even though
				// the return type is long.
				value = Integer.parseInt(sd);
			}catch(Exception ex){
				// Not a valid number; 0 is returned.
			}
		}
		return value;
	}
	
	/**
	 * Sets the long in the current vector.
	 * @param queryName - The queryName of the long to set in the settings vector.
	 * @param value - The value of the number to set.
	 */
	protected int set_long(String queryName,long value) {
		// Only the current map changes; the queried map keeps the printer's value so commit can
		// detect the difference.
		m_NameValuePairs_Current.put(queryName, new NameValue(queryName, String.valueOf(value)));
		return 0;
	}

	/**
	 * Returns the floating point value associated with the given queryName.
	 * @param queryName - The queryName of the double to return.
	 * @return - Returns the value found under the queryName as a double.  Returns
	 * 0.0 if the queryName was not found.
	 */
	protected double parse_double(String queryName) {
		double val = 0.0;
		if (m_NameValuePairs_Current.containsKey(queryName)) {
			String s = m_NameValuePairs_Current.get(queryName).getValue();
			int x = 0;
			while (x < s.length() && 
					(((s.charAt(x)>='0' && s.charAt(x)<='9') ||
					 s.charAt(x)=='-' || s.charAt(x) == '.'))) {
				x++;
			}
			String sd = s.substring(0,x);
			try{ 
				// A prefix such as "-" or "1.2.3" fails to parse and leaves 0.0.
				val = Double.parseDouble(sd);
			}catch(Exception ex){
				// Not a valid number; 0.0 is returned.
			}
		}
		return val;
	}

	/**
	 * Sets the double number.
	 * @param queryName - The queryName of the double to set.
	 * @param value - The value to put in the queryName.
	 */
	protected int set_double(String queryName,double value) {
		m_NameValuePairs_Current.put(queryName, new NameValue(queryName, String.valueOf(value)));
		return 0;
	}	

	/**
	 * Return the string representation of the value of the specified item.
	 * @param queryName - The name of the value to return.
	 * @return Returns the value representation given by the queryName string.  Returns null if the
	 * queryName was not found in the vector.
	 */
	protected String parse_string(String queryName) {
		return (m_NameValuePairs_Current.containsKey(queryName) ? m_NameValuePairs_Current.get(queryName).getValue() : null);
	}

	/**
	 * Sets the string value.
	 * @param queryName - The name of the value to set.
	 * @param value - The new string value of the queryName to put in the collection.
	 */
	protected int set_string(String queryName,String value) {
		m_NameValuePairs_Current.put(queryName, new NameValue(queryName, value));
		return 0;
	}

    /**
     * Adds with real name of the query parameter.
     * @param name
     * @param realName
     */
	protected void addName(String name, String realName){
		// Calling this twice with the same name adds a second entry to the order list, and the
		// field is then listed twice.
		m_Names.put(name, realName);
		m_NamesOrder.add(name);
	}

	/**
	 * Sends the queryed changes to the printer.
	 * @return Returns 0 if the commit was sent.  Returns 1 if there
	 * are no printer settings currently configured that this protocol
	 * understands.  Returs -1 upon error.
	 */
	public int commit() {

		// Returns 1 only for classes that never set a config header; state queries such as
		// MemoryStatus never set one.
		if(m_ConfigHeader==null) return 1;
		int ret = 0;
		try{
	       	// A "{" header means each setting is sent in its own brace group and finished with
	       	// {COMMIT}; any other header opens a single group whose settings are ';'-separated.
	       	String write = "\u001bEZ" + (!m_ConfigHeader.equals("{") ? m_ConfigHeader : "") ;
	       	for (Map.Entry<String,NameValue> entry : m_NameValuePairs_Current.entrySet()) {
	       		
	       		NameValue nv = entry.getValue();
	       		if( nv!=null ){
	       			
	       			String qname = nv.getName();
	       			String qvalue = nv.getValue();
	       			String bvalue = null;
	       			
	       			NameValue qbNv = m_NameValuePairs_Queried.get(qname);
	       			if( qbNv != null )
	       				bvalue = qbNv.getValue();
	       			// A key that was not in the query response has bvalue null and is always sent.
	       			// A current value of null would throw here, and the method would then return
	       			// -1.
	       			if (!qvalue.equals(bvalue)) {
	       	       		if( m_ConfigHeader.equals("{")){
		       	       		// Single-letter names get a 'C' inserted after the brace; e.g. name
		       	       		// "B", value "1" becomes "{CB:1}".
		       	       		if( qname.length()>1 )
		       	       			write += m_ConfigHeader + qname + ":" + qvalue + "}";
		       	       		else
		       	       			write += m_ConfigHeader + "C" + qname + ":" + qvalue + "}";
	       	       		}
	        			else{
	        				write += qname + ":" + qvalue + ";";
	        			}
	       			}
	       		}
	       	}
	       	// The headder depends on whether or not we are in change configuration mode or not.
	       	write += ( m_ConfigHeader.equals("{") ? "{COMMIT}" : "}" );
	       	
	       	// Transmit all changed configuration settings, then close the connection.
	       	if( m_Connection != null ){
	       		if(!m_Connection.getIsOpen()) m_Connection.open();
	       		m_Connection.write(write);
	       		// The waits give the printer time to take in the data before the link closes, and
	       		// time to settle afterwards; the whole commit blocks for about two seconds.
	       		Thread.sleep(1000);
	       		m_Connection.close();
	       		Thread.sleep(1000);
	       	}
		}catch(Exception ex){
			ex.printStackTrace();
			ret = -1;
		}
		return ret;
	}
}
