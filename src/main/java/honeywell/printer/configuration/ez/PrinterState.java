package honeywell.printer.configuration.ez;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An extension of the basic printer data that queries
 * the printer's state.
 *
 */
public abstract class PrinterState extends PrinterData {
	
	private static final long serialVersionUID = -7666623018774609591L;

	/**
	 * Fill this object in with the default values.  This method will wait
	 * up to the given timeout period success/fail of the update.  The default connection
	 * must not be null.
	 * @param timeout The number of milliseconds to wait for the data to be queried.
	 */
	public void queryPrinter(int timeout) throws Exception {
		update(timeout);
	}
	
	/**
	 * Fill this object in with the default values from the connection's printer.  This method will wait
	 * up to the given timeout period success/fail of the update.
	 * @param timeout The number of milliseconds to wait for the data to be queried.
	 */
	public void update(int timeout) throws Exception {
		if( m_Connection == null ) throw new Exception("Connection is null.");
		if( !m_Connection.getIsOpen() ) m_Connection.open();
		// Stale bytes are cleared before writing so the read below sees only this query's reply.
		m_Connection.clearReadBuffer();
		m_Connection.write( getQuery() );
		// Reads until the first "}"; querySettings also cuts at the first "}" after the header.
		String response = m_Connection.read("}",timeout);
		this.update(response);
	}

	/**
	 * Parse a query from a query response.
	 * @param entireResponse - The query response to be parsed into a list of parameters.
	 * @return - Returns the parsed out query.
	 * @throws IllegalStateException - If a duplicate query name is in the response string (which
	 * is illegal) then an exception is thrown, indicating some required updating on the part of this
	 * program.  
	 */
	protected HashMap<String, NameValue> querySettings(String entireResponse )
		throws IllegalStateException
	{
		HashMap<String, NameValue> vec = new HashMap<String, NameValue>();
		
		// A {MR?} query answered with "{N}" instead of its header is treated as empty fields.
		if (m_Query.equals("{MR?}") && !entireResponse.contains(m_QueryResponseHeader) &&
				entireResponse.contains("{N}")) {
			entireResponse = "{T1:|T2:|T3:}";
		}
		
		// Abort if required query header is not present, e.g. "{XX!" for query "{XX?}"
		int i = entireResponse.indexOf(m_QueryResponseHeader);
		if (i == -1)
			return vec;
		entireResponse = entireResponse.substring(i + m_QueryResponseHeader.length());
		
		// Abort if required termination character is not present "}"
		i = entireResponse.indexOf("}");
		if (i == -1)
			return vec;
		entireResponse = entireResponse.substring(0, i);
		
		// Check for unnamed, special format queries
		boolean fUnnamedQueryHandled = false;
		// A class that registers the empty name gets the whole body as one value, with no pair
		// parsing.
		if (m_Names.containsKey("")) {
			vec.put("", new NameValue("", entireResponse));
			fUnnamedQueryHandled = true;
		}

		if (!fUnnamedQueryHandled) {
			Pattern p;
			// {MR?} fields are '|'-separated; all other state queries use ';'. A value cannot
			// contain its own separator.
			if (m_Query.equalsIgnoreCase("{MR?}")) {
				p = Pattern.compile("([^:]+):([^|]*)\\|*");
			} else {
				p = Pattern.compile("([^:]+):([^;]*);*");
			}
			Matcher m = p.matcher(entireResponse);
			while (m.find()) {
				String name = m.group(1);
				String value = m.group(2);
				if (vec.containsKey(name)) {  // query names must be unique - key error
					throw new IllegalStateException("Duplicate parameter '" + name + "' found in query '" + m_Query + "': " + entireResponse);
				}
				if( m_Names.containsKey(name)){
					vec.put(name, new NameValue(name, value));
				}
				else {
					vec.put(name, new NameValue(name, value));
				}
			}
		}
		return vec;
	}

}
