/*
 * Reads smart card reader status from an EZ printer with {RS?}, parsing the reply headed {RS!, and
 * has no setters. The two LED states are returned as the raw strings the printer sent. Card power
 * and card presence are booleans, read with 1 as true and 0 as false.
 */
package honeywell.printer.configuration.ez;

import honeywell.connection.ConnectionBase;

public class CardReaderStatus extends PrinterState
{
    private static final long serialVersionUID = 2852984007239635600L;

    public CardReaderStatus(ConnectionBase _connection) {
        m_QueryDescription = "Card Reader Status";
        m_Query = "{RS?}";
        m_QueryResponseHeader = "{RS!";

        m_Connection = _connection;

        addName("G", "Green LED Status");
        addName("P", "Smart Card Power Enabled");
        addName("R", "Red LED Status");
        addName("S", "Smart Card Present");
    }

    public boolean getGreenLEDStatus_IsPresent() {
        return containsData("G") && isString("G");
    }

    /**
     * The LED text is not mapped to an enum, so callers must compare against the printer's own
     * strings.
     */
    public String getGreenLEDStatus() {
        return parse_string("G");
    }

    public boolean getSmartCardPowerEnabled_IsPresent() {
        return containsData("P") && isString("P");
    }

    public boolean getSmartCardPowerEnabled() {
        return parse_boolean("P", "1", "0");
    }

    public boolean getRedLEDStatus_IsPresent() {
        return containsData("R") && isString("R");
    }

    public String getRedLEDStatus() {
        return parse_string("R");
    }

    public boolean getSmartCardPresent_IsPresent() {
        return containsData("S") && isString("S");
    }

    public boolean getSmartCardPresent() {
        return parse_boolean("S", "1", "0");
    }

}
