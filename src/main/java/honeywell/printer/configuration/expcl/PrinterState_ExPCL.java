package honeywell.printer.configuration.expcl;

import java.util.HashMap;
import java.util.Locale;

/**
 * Holds the state of printer data from an EXPCL printer with a query/response type of interface.
 */
public abstract class PrinterState_ExPCL extends PrinterData_ExPCL
{
    private static final long serialVersionUID = 7475146434049411623L;

    /**
     * Queries and updates the printer's response data.
     * @param _nReadTimeout - The read timeout in milliseconds to wait for a response from the printer.
     * @throws Exception - Thrown if the connection is null or communication with the printer fails.
     */
    public void queryPrinter(int _nReadTimeout) throws Exception
    {
        // queryPrinter adds nothing to update; both send the same query and read the same
        // response.
        update(_nReadTimeout);
    }

    /**
     * Queries the printer settings and updates this object with the printer's response.
     * @param _nReadTimeout - The read timeout in milliseconds to wait for a response from the printer.
     * @throws Exception - Thrown if the connection is null or communication with the printer fails.
     */
    public void update(int _nReadTimeout) throws Exception
    {
        String  strResponse = "";

        //	Verify connection exists
        if (m_Connection == null) throw new Exception("Connection is null.");

        //	Open if necessary
        if (!m_Connection.getIsOpen()) m_Connection.open();

        //	Is AT command required?
        if (getQuery().startsWith("AT*")) enterATCommandMode();

        //	Flush the read data
        m_Connection.clearReadBuffer();

        //	Query printer
        m_Connection.write(getQuery());

        //  Delay to allow printer to process the request.
        Thread.sleep(1000);

        // The read ends at m_QueryResponseFooter or after _nReadTimeout, whichever comes first.
        // The fixed one-second sleep above always comes on top of this timeout.
        strResponse = m_Connection.readLine(m_QueryResponseFooter, _nReadTimeout);

        //  Update from the query response.
        update(strResponse);

        //	Is AT command required?
        if (getQuery().startsWith("AT*")) exitATCommandMode();

        //	Was MCR mode set?
        if (getQuery().contains("M006")) exitMCRMode();
    }

    @Override
    protected HashMap<String, NameValue> querySettings(String _strResponse) throws IllegalStateException
    {
        // An empty response gives an empty map. Only names registered through addName are ever
        // stored.
        HashMap<String, NameValue> ac = new HashMap<>();

        if (_strResponse.length() > 0) {
            String[]    strValues = _strResponse.split("\r\n");
            String      strName = "";
            String      strValue = "";

            for (String strData : strValues) {
                strName = "";
                strValue = strData;

                // A line such as "*ABC:12" yields the name "*ABC" and the value "12". The leading
                // asterisk stays part of the name, and a line with nothing after the colon yields
                // an empty value.
                if (strData.startsWith("*") && strData.contains(":")) {
                    if (strData.length() > strData.indexOf(":")) {
                        strName = strData.substring(0, strData.indexOf(":"));
                        strValue = strData.substring(strName.length() + 1);
                    }
                } else if (m_Query.contains("M006")) {
                    // MCR track data
                    if (strData.startsWith("%/1/")) {
                        strName = "T1";
                        // The track prefix and the last character are cut off, so "%/1/1234?"
                        // yields "1234". A line of exactly "%/1/" has its end index before its
                        // start and throws StringIndexOutOfBoundsException.
                        strValue = strData.substring("%/1/".length(), strData.length() - 1);
                    } else if (strData.startsWith(";/2/")) {
                        strName = "T2";
                        strValue = strData.substring(";/2/".length(), strData.length() - 1);
                    } else if (strData.startsWith("+/3/")) {
                        strName = "T3";
                        strValue = strData.substring("+/3/".length(), strData.length() - 1);
                    }
                } else if ((m_Query.charAt(0) == (char) 0x1B) && (m_Query.charAt(1) == 'S') && strData.length() >= 2 && strData.charAt(0) == 'E') {
                    String[] strvalues = strData.split(";");
                    String strFieldName = "";
                    String strFieldValue = "";

                    for (String strvalue : strvalues) {
                        // The fields are separated by ';' and each one is read as a letter, one
                        // separator, then the value. For "E:5" the name is "E" and the value is
                        // "5". An empty field, as from ";;", throws at charAt(0).
                        if (strvalue.charAt(0) == 'E' ||
                            strvalue.charAt(0) == 'L' ||
                            strvalue.charAt(0) == 'P' ||
                            strvalue.charAt(0) == 'B' ||
                            strvalue.charAt(0) == 'H' ||
                            strvalue.charAt(0) == 'S') {
                            strFieldName = String.format(Locale.US, "%c", strvalue.charAt(0));
                            strFieldValue = strvalue.substring(2);
                        }

                        // A field with an unknown letter keeps the previous field's name. If that
                        // name was already stored, it is reported as a duplicate.
                        if (ac.containsKey(strFieldName))
                            throw new IllegalStateException("Duplicate parameter '" + strFieldName + "' found in query '" + m_Query + "': " + _strResponse);
                        if (m_Names.containsKey(strFieldName)) {
                            ac.put(strFieldName, new NameValue(strFieldName, strFieldValue));
                        }
                    }
                } else if (m_Query.charAt(0) == 0x16 && (strData.length() >= 2 && strData.charAt(0) == 0x1B)) {
                    if (strData.charAt(1) == 'B' || strData.charAt(1) == 'V' || strData.charAt(1) == 'M' || strData.charAt(1) == 'T' || strData.charAt(1) == 'P') {
                        strName = String.format(Locale.US, "%c", strData.charAt(1));
                        strValue = strData.substring(2);
                    }
                } else if (m_Query.contains("P)")) {
                    // Firmware / hardware version
                    if (strData.startsWith("EXR") && strData.length() > 9) strName = "H";
                    else if (strData.contains("-")) strName = "F";
                }

                // Lines that produced no name end up with the name "". They pass unless "" is
                // registered, in which case a second unnamed line throws.
                if (ac.containsKey(strName))
                    throw new IllegalStateException("Duplicate parameter '" + strName + "' found in query '" + m_Query + "': " + _strResponse);
                if (m_Names.containsKey(strName)) {
                    ac.put(strName, new NameValue(strName, strValue));
                }
            }
        }

        return ac;
    }

}
