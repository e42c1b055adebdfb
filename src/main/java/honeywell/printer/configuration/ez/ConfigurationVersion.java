/*
 * Reads the printer's configuration upgrade type and version with {CV?}, from the reply headed
 * {CV!. Both fields are kept as plain strings that nothing here interprets. The class has no
 * setters, so it only reports what the printer sent.
 */
package honeywell.printer.configuration.ez;

import honeywell.connection.ConnectionBase;

public class ConfigurationVersion extends PrinterState
{
    private static final long serialVersionUID = 1354729901024083592L;

    public ConfigurationVersion(ConnectionBase _connection) {
        m_QueryDescription = "Configuration Version";
        m_Query = "{CV?}";
        m_QueryResponseHeader = "{CV!";

        m_Connection = _connection;

        addName("T", "Upgrade Type");
        addName("V", "Upgrade Version");
    }

    public boolean getUpgradeType_IsPresent() {
        return containsData("T") && isString("T");
    }

    public String getUpgradeType() {
        return parse_string("T");
    }

    public boolean getUpgradeVersion_IsPresent() {
        return containsData("V") && isString("V");
    }

    public String getUpgradeVersion() {
        return parse_string("V");
    }

}
