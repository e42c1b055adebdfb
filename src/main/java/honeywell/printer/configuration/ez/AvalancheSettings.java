/*
 * Reads the Avalanche agent settings of an EZ printer by sending {AE?} and parsing the reply
 * headed {AE!. Each getter pairs with an _IsPresent check on the same key. Plain fields come back
 * as strings or longs, yes/no fields as booleans, and the connection type and update flags as
 * enums. The {CAE: config header is stored too, but this class defines no setters.
 */
package honeywell.printer.configuration.ez;

import honeywell.connection.ConnectionBase;

public class AvalancheSettings extends PrinterState
{
    private static final long serialVersionUID = -4209310424628285363L;

    public AvalancheSettings(ConnectionBase _connection) {
        m_QueryDescription = "Avalanche Settings";
        m_Query = "{AE?}";
        m_ConfigHeader = "{CAE:";
        m_QueryResponseHeader = "{AE!";

        m_Connection = _connection;

        addName("AIP", "Agent IP");
        addName("ALL", "Selftest Data");
        addName("ANA", "Agent Name");
        addName("APT", "Agent Port");
        addName("CON", "Connection Type");
        addName("MLN", "Printer Model Name");
        addName("PRE", "Prelicensed");
        addName("PRN", "Printer Name");
        addName("PRS", "Printer Result Flag");
        addName("RUN", "Avalanche Enabled");
        addName("TTO", "TCP Connect Timeout");
        addName("UIN", "Update Interval");
        addName("UPD", "Update Flags");
        addName("UTO", "UDP Timeout");
        addName("WRD", "Wired");
    }

    public boolean getAgentIP_IsPresent() {
        return containsData("AIP") && isString("AIP");
    }

    public String getAgentIP() {
        return parse_string("AIP");
    }

    public boolean getShowAllData_IsPresent() {
        return containsData("ALL") && isString("ALL");
    }

    public boolean getShowAllData() {
        // ALL and PRS use lowercase y and n as their true and false tokens, while PRE, RUN and WRD
        // use 1 and 0.
        return parse_boolean("ALL", "y", "n");
    }

    public boolean getAgentName_IsPresent() {
        return containsData("ANA") && isString("ANA");
    }

    public String getAgentName() {
        return parse_string("ANA");
    }

    /**
     * APT, TTO, UIN and UTO are the numeric fields: their presence checks use isInteger and their
     * getters read a long.
     */
    public boolean getAgentPort_IsPresent() {
        return containsData("APT") && isInteger("APT");
    }

    public long getAgentPort() {
        return parse_long("APT");
    }

    /**
     * Each constant carries its response letter as its int value, so TCP_UDP.value() is 112, the
     * code of 'p'. Unset (998) and Unknown (999) lie above the codes of these letters.
     */
    public enum Connection
    {
        Unset(998),
        Unknown(999),
        None('n'),
        TCP_UDP('p'),
        ;

        private int m_Value;

        Connection(int _nValue) {
            m_Value = _nValue;
        }

        public int value() {
            return m_Value;
        }
    }

    public boolean getConnectionType_IsPresent() {
        return containsData("CON") && isString("CON");
    }

    /**
     * The presence check comes first, so queryResult is only called for a stored key. A stored
     * value other than n or p maps to Unknown, so Unset means the key is absent.
     */
    public Connection getConnectionType() {
        return !containsData("CON") ? Connection.Unset :
            queryResult("CON").equals("n") ? Connection.None :
            queryResult("CON").equals("p") ? Connection.TCP_UDP :
            Connection.Unknown;
    }

    public boolean getPrinterModelName_IsPresent() {
        return containsData("MLN") && isString("MLN");
    }

    public String getPrinterModelName() {
        return parse_string("MLN");
    }

    public boolean getIsPrelicensed_IsPresent() {
        return containsData("PRE") && isString("PRE");
    }

    public boolean getIsPrelicensed() {
        return parse_boolean("PRE", "1", "0");
    }

    public boolean getPrinterName_IsPresent() {
        return containsData("PRN") && isString("PRN");
    }

    public String getPrinterName() {
        return parse_string("PRN");
    }

    public boolean getPrinterResultFlag_IsPresent() {
        return containsData("PRS") && isString("PRS");
    }

    public boolean getPrinterResultFlag() {
        return parse_boolean("PRS", "y", "n");
    }

    public boolean getIsAvalancheEnabled_IsPresent() {
        return containsData("RUN") && isString("RUN");
    }

    public boolean getIsAvalancheEnabled() {
        return parse_boolean("RUN", "1", "0");
    }

    public boolean getTCP_ConnectTimeout_IsPresent() {
        return containsData("TTO") && isInteger("TTO");
    }

    public long getTCP_ConnectTimeout() {
        return parse_long("TTO");
    }

    public boolean getUpdateInterval_IsPresent() {
        return containsData("UIN") && isInteger("UIN");
    }

    public long getUpdateInterval() {
        return parse_long("UIN");
    }

    /**
     * Letter codes for the update flags, with the same 998 and 999 sentinels as Connection; for
     * example, Both is b, so value() is 98.
     */
    public enum UpdateMode
    {
        Unset(998),
        Unknown(999),
        None('n'),
        Interval('i'),
        StartUp('s'),
        Both('b'),
        ;

        private int m_Value;

        UpdateMode(int _nValue) {
            m_Value = _nValue;
        }

        public int value() {
            return m_Value;
        }
    }

    public boolean getUpdateFlags_IsPresent() {
        // The stored values are letters, so the presence check uses isString.
        return containsData("UPD") && isString("UPD");
    }

    /**
     * Unlike getConnectionType, a stored letter other than n, i, s or b also maps to Unset, so an
     * absent key and an unexpected letter give the same result; Unknown is never returned here.
     */
    public UpdateMode getUpdateFlags() {
        return !containsData("UPD") ? UpdateMode.Unset :
                queryResult("UPD").equals("n") ? UpdateMode.None :
                queryResult("UPD").equals("i") ? UpdateMode.Interval :
                queryResult("UPD").equals("s") ? UpdateMode.StartUp :
                queryResult("UPD").equals("b") ? UpdateMode.Both :
                UpdateMode.Unset;
    }

    public boolean getUDP_Timeout_IsPresent() {
        return containsData("UTO") && isInteger("UTO");
    }

    public long getUDP_Timeout() {
        return parse_long("UTO");
    }

    public boolean getIsWired_IsPresent() {
        return containsData("WRD") && isString("WRD");
    }

    public boolean getIsWired() {
        return parse_boolean("WRD", "1", "0");
    }

}
