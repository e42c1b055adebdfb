package honeywell.printer.configuration.expcl;

import honeywell.connection.ConnectionBase;

//----------------------------------------------------------
//	Printhead Status
//----------------------------------------------------------
public class PrintheadStatus_ExPCL extends PrinterState_ExPCL
{
    private static final long serialVersionUID = 5714655329822224356L;

    public PrintheadStatus_ExPCL(ConnectionBase _connection) {
        m_QueryDescription = "Printhead Status";
        // SYN followed by NUL. The SYN byte is what sends the parser into its ESC-prefixed branch,
        // where only 'T' is kept here.
        m_Query = "\u0016\0";
        m_QueryResponseFooter = "P";

        m_Connection = _connection;

        // Only the temperature is registered, so the B, V, M and P fields the parser can return
        // are dropped.
        addName("T", "Printhead Temperature");
    }

    /**
     * @return Returns true if the printhead temperature is present.
     */
    public boolean getPrintheadTemperature_IsPresent() {
        // The test is isString, not isDouble, so getPrintheadTemperature can still fail on a value
        // that is present.
        return containsData("T") && isString("T");
    }

    /**
     * @return Returns the temperature as reported by the printer.
     */
    public double getPrintheadTemperature() {
        return parse_double("T");
    }


}
