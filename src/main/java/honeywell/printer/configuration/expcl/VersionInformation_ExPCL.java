/*
 * Reads the firmware and hardware controller versions of an ExPCL printer with one query that
 * holds two ESC-prefixed commands. The inherited parser names a reply line that starts with EXR
 * and is longer than nine characters H, names any other line containing a dash F, and keeps the
 * whole line as the value.
 */
package honeywell.printer.configuration.expcl;

import honeywell.connection.ConnectionBase;

public class VersionInformation_ExPCL extends PrinterState_ExPCL
{
    private static final long serialVersionUID = 7269806849773456666L;

    public VersionInformation_ExPCL(ConnectionBase _connection) {
        m_QueryDescription = "Version Information";
        m_Query = "\u001BP(" + "\u001BP)" + "\0";
        m_QueryResponseFooter = "REV";

        m_Connection = _connection;

        addName("F", "Firmware Version");
        addName("H", "Hardware Controller Version");
    }

    public boolean getFirmwareVersion_IsPresent() {
        return containsData("F") && isString("F");
    }
    public String getFirmwareVersion() {
        return parse_string("F");
    }

    public boolean getHardwareControllerVersion_IsPresent() {
        return containsData("H") && isString("H");
    }
    public String getHardwareControllerVersion() {
        return parse_string("H");
    }
}
