/*
 * Sends {MD?} and exposes the reply through one getter pair on the empty key registered in the
 * constructor. The date comes back as a plain string from parse_string, with no date parsing.
 */
package honeywell.printer.configuration.ez;

import honeywell.connection.ConnectionBase;

public class ManufacturingDate extends PrinterState {
	
	private static final long serialVersionUID = -1346918458508782296L;

	public ManufacturingDate(ConnectionBase connection) {
		m_QueryDescription = "Manufacturing Date";
		m_Query = "{MD?}";
		m_QueryResponseHeader = "{MD!";
		m_Connection = connection;
		
		addName("", "MD");
	}
	
	public boolean getMD_IsPresent() {
		return containsData("") && isString("");
	}
	
	public String getMD() {
		return parse_string("");
	}
}
