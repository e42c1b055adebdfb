/*
 * Runs a query exchange with the printer and turns the text reply into a map of named values.
 * update(int) opens the shared m_Connection if needed, clears its read buffer, writes getQuery(),
 * waits, reads up to m_QueryResponseFooter and passes the text to update(String). querySettings
 * overrides the hook that splits such text into entries. Subclasses prepare the shared fields,
 * such as description, data type, connection and the keys registered with addName, in their
 * constructors before any update. Only keys present in m_Names are kept, a repeated key aborts
 * parsing, and the wireless path also records the detected module in m_moduleType.
 */
package honeywell.printer.configuration.dpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public abstract class PrinterState_DPL extends PrinterData_DPL
{
	private static final long serialVersionUID = -5021352368562992450L;

	/**
	 * Delegates directly to update(timeoutMs), so both entry points behave and throw identically.
	 */
	public void queryPrinter(int timeoutMs) throws Exception
    {
        update(timeoutMs);
    }
    /**
     * Performs one blocking request and response round trip. The total wait is the fixed 800 ms
     * pause plus whatever read spends under timeoutMs. Exceptions from open, write, read, sleep or
     * the String overload of update all propagate to the caller.
     */
    public void update(int timeoutMs) throws Exception
    {
        // A missing connection is reported as a plain Exception before any I/O happens.
        if (m_Connection == null)
            throw new Exception("Connection is null.");
        // Opens the connection lazily, so callers may pass an unopened one; an already open
        // connection is reused as is.
        if (m_Connection.getIsOpen() == false)
            m_Connection.open();
        // Discards bytes left over from earlier traffic so they are not read as part of this
        // reply.
        m_Connection.clearReadBuffer();
        m_Connection.write(getQuery());
        // Fixed pause between sending the query and reading, separate from timeoutMs. An interrupt
        // during the pause surfaces as InterruptedException through the throws clause.
        Thread.sleep(800);
        // Reads with the footer as the end marker and timeoutMs as the limit. The resulting text
        // is parsed by the String overload of update.
        String buffer = m_Connection.read(m_QueryResponseFooter, timeoutMs);
        update(buffer);
    }

    
    /**
     * Builds a map from key to NameValue for the recognised keys in one reply. A missing header
     * yields an empty map rather than an error. A key seen twice throws IllegalStateException,
     * with the query and the current buffer in the message. Which parsing path runs depends on
     * m_Names, m_Query and m_QueryDataType.
     */
    @Override
    protected HashMap<String, NameValue> querySettings(String buffer) throws IllegalStateException
    {
        String param;
        String value;
        HashMap<String, NameValue> ret = new HashMap<>();
        int count;

        int index = buffer.indexOf(m_QueryResponseHeader);
        if (index == -1)
            return ret;

        // Only a non-empty header is cut off. The text after it is what every path below parses.
        if (m_QueryResponseHeader.equals("") == false)
            buffer = buffer.substring(index + m_QueryResponseHeader.length());

        // When m_Names holds the key tested here, the whole remaining buffer becomes that key's
        // single value and no splitting is done.
        if (m_Names.containsKey(""))
        {
            param = "";
            value = buffer;
            ret.put(param, new NameValue(param, value));
        }
        else
        {
            // Per-character path: each character of the first line is one value, keyed by its
            // 1-based position.
            if (m_Query.equals(""))
            {
                if (buffer.equals(""))
                    return ret;
                buffer = buffer.replaceAll("", "");
                // The buffer must contain a carriage return, and only the text before the first
                // one is parsed. Without one, substring(0, -1) throws
                // StringIndexOutOfBoundsException.
                index = buffer.indexOf("\r");
                buffer = buffer.substring(0, index);
                // Colons are removed before positions are counted. For example, "Y:N:Y" becomes
                // "YNY", giving "1" mapped to "Y", "2" to "N" and "3" to "Y".
                buffer = buffer.replace(":","");

                index = buffer.length();
                for (int i = 0; i < index; i++)
                {
                    param = Integer.toString(i + 1);
                    value = buffer.substring(i, i + 1);
                    if (ret.containsKey(param))
                        throw new IllegalStateException("Duplicate parameter '" + param + "' found in query '" 
                                                        + m_Query + "': " + buffer);
                    else
                    {
                        // Positions without a registered key are skipped, so a reply longer than
                        // the registered keys does no harm.
                        if (m_Names.containsKey(param))
                            ret.put(param, new NameValue(param, value));
                        else
                            continue;
                    }
                }
            }
            else if (m_Query.equals("") == false)
            {
                // Token path: the trimmed reply is split on ';', and each token is cut into a
                // parameter name and a value.
                buffer = buffer.trim();
                buffer = buffer.replaceAll("", "");
                ArrayList<String> list = new ArrayList<String>(Arrays.asList(buffer.split(";")));

                // Counts stored entries, nested sub-entries included, for the early exit at the
                // end of the loop.
                count = 0;
                for (String token: list)
                {
                    // The cut width depends on which markers a token contains. The tests run in
                    // order and the first match wins, so reordering these branches changes how
                    // tokens are cut.
                    if (token.contains("") && (token.indexOf("") == 0))
                    {
                        param = token.substring(0, "".length() + 2);
                        value = token.substring("".length() + 2);
                    }
                    else if (token.contains(""))
                    {
                        param = token.substring(0, "".length() + 1);
                        value = token.substring("".length() + 1);
                    }
                    else if (token.contains(""))
                    {
                        if (token.contains(""))
                        {
                            token = token.replace(" ", "");
                            param = token.substring(0, "".length() - 1);
                            value = token.substring("".length());
                        }
                        else if (token.contains(""))
                        {
                            token = token.replace(" ", "");
                            param = token.substring(0, "".length() - 1);
                            value = token.substring("".length());
                        }
                        else
                        {
                            param = token.substring(token.indexOf(""), token.indexOf("") + "".length() - 1);
                            value = token.substring(token.indexOf("") + "".length() + 1);
                        }
                    }
                    else if (
                            token.contains("") ||
                            token.contains("") ||
                            token.contains("") ||
                            token.contains("") ||
                            token.contains("") ||
                            token.contains("GMT") ||
                            token.contains("") ||
                            token.contains("")
                            )
                    {
                        // A token that reaches this branch uses a three-character name; for
                        // example, "GMT+1" gives name "GMT" and value "+1".
                        param = token.substring(0, 3);
                        value = token.substring(3);
                    }
                    else
                    {
                        // The default cut treats the first two characters as the name; for
                        // example, "SS12" gives "SS" and "12". A token shorter than two characters
                        // makes substring throw.
                        param = token.substring(0, 2);
                        value = token.substring(2);
                    }

                    // Each name may appear only once per reply.
                    if (ret.containsKey(param))
                        throw new IllegalStateException("Duplicate parameter '" + param + "' found in query '"
                                                        + m_Query + "': " + buffer);

                    // Registered names are stored with their value as is, without bracket
                    // stripping.
                    if (m_Names.containsKey(param))
                    {
                        ret.put(param, new NameValue(param, value));
                        count++;
                    }
                    else
                    {
                        // For unregistered names, the value is narrowed to the text between the
                        // first '[' and the last ']'; for example, "[a,1:b,2]" becomes "a,1:b,2".
                        // A missing bracket leaves that side untouched.
                        int start = value.indexOf("[");
                        if ((value.length() != 0) && (start != -1))
                            value = value.substring(start + "[".length());
                        int end = value.lastIndexOf("]");
                        if (end != -1)
                            value = value.substring(0, end);

                        // Only these pairs of name and data type are expanded as groups of
                        // sub-entries. Any other unregistered name goes on to the network check
                        // below, or is dropped if that check fails too.
                        if (((param.equals("")) && (m_QueryDataType == QueryDataType.AvalancheEnabler)) ||
                            ((param.equals("")) && (m_QueryDataType == QueryDataType.AirWatch)) ||
                            ((param.equals("")) && (m_QueryDataType == QueryDataType.AutoUpdate)) ||
                            ((param.equals("")) && (m_QueryDataType == QueryDataType.Bluetooth)) ||
                            ((param.equals("XX")) && (m_QueryDataType == QueryDataType.PrinterInformation)) ||
                            ((param.equals("")) && (m_QueryDataType == QueryDataType.SystemSettings)) ||
                            ((param.equals("")) && (m_QueryDataType == QueryDataType.SmartBattery)))
                        {
                            if ((param.equals("XX")) && (m_QueryDataType == QueryDataType.PrinterInformation))
                                value = value.replaceAll("",
                                        "4,$1&$2&$3")
                                        .replaceAll("", "");

                            // Splits on ':' only outside single quotes: the lookahead requires an
                            // even number of quotes from the colon to the end. For example,
                            // "a,'x:y':b,2" yields "a,'x:y'" and "b,2".
                            String[] valueTable = value.split(":(?=([^']*'[^']*')*[^']*$)");
                            String subParam;
                            String subValue;
                            for (String item : valueTable)
                            {
                                // Empty items, such as those from a leading, trailing or doubled
                                // ':', are skipped.
                                if (item.equals(""))
                                    continue;
                                else
                                {
                                    token = item;
                                    // Each item is split at its first comma, so a sub-value may
                                    // itself contain commas. An item without a comma makes
                                    // substring(0, -1) throw.
                                    index = token.indexOf(",");
                                    subParam = token.substring(0, index);
                                    subValue = token.substring(index + 1);

                                    // In the printer-information group, '&' carries the ':'
                                    // characters of a value through the split above. Sub-entry "4"
                                    // gets its colons back here.
                                    if ((param.equals("XX")) &&
                                        (m_QueryDataType == QueryDataType.PrinterInformation))
                                        if ((subParam.equals("4")) || (subParam.equals("")))
                                            subValue = subValue.replace("&", ":");

                                    // Sub-names share the result map with top-level names, so a
                                    // sub-name that repeats any earlier key throws. The message
                                    // reports the outer name, not the sub-name.
                                    if (ret.containsKey(subParam))
                                        throw new IllegalStateException("Duplicate parameter '" + param + "' found in query '"
                                                + m_Query + "': " + buffer);
                                    // Unregistered sub-names are ignored and not counted.
                                    if (m_Names.containsKey(subParam))
                                    {
                                        ret.put(subParam, new NameValue(subParam, subValue));
                                        count++;
                                    }
                                }
                            }
                        }
                        else if (param.equals(""))
                        {
                            if (m_QueryDataType == QueryDataType.NetworkGeneral)
                            {
                                int begin = value.indexOf("");
                                if ((value.length() != 0) && (begin != -1))
                                    value = value.substring(begin + "".length());
                                int finish = value.indexOf("");
                                if (finish != -1)
                                    value = value.substring(0, finish);
                                else
                                {
                                    // Fallback end marker for the general section, used when the
                                    // first marker is absent: the section stops where "]WIFI"
                                    // begins.
                                    finish = value.indexOf("]WIFI");
                                    if (finish != -1)
                                        value = value.substring(0, finish);
                                }
                            }
                            else if (m_QueryDataType == QueryDataType.NetworkEthernet)
                            {
                                int begin = value.indexOf("");
                                if ((value.length() != 0) && (begin != -1))
                                    value = value.substring(begin + "".length());
                                // The Ethernet section ends at the first ']' after its start.
                                int finish = value.indexOf("]");
                                if (finish != -1)
                                    value = value.substring(0, finish);
                            }
                            else if (m_QueryDataType == QueryDataType.NetworkWireless)
                            {
                                // Detects which wireless module section is present by testing
                                // markers in the order G, DO1, SV1, DV1, DV2. The first one
                                // present wins and is stored in m_moduleType as a side effect.
                                String currentModuleString = "";
                                if (value.contains("WIFI[G["))
                                {
                                    m_moduleType = WiFiModuleValue.General;
                                    end = value.indexOf("WIFI[G[");
                                    currentModuleString = "WIFI[G[";
                                }
                                else if (value.contains("WIFI[DO1["))
                                {
                                    currentModuleString = "WIFI[DO1[";
                                    end = value.indexOf("WIFI[DO1[");
                                    m_moduleType = WiFiModuleValue.DO1;
                                }
                                else if (value.contains("WIFI[SV1["))
                                {
                                    currentModuleString = "WIFI[SV1[";
                                    end = value.indexOf("WIFI[SV1[");
                                    m_moduleType = WiFiModuleValue.Silex;
                                }
                                else if (value.contains("WIFI[DV1["))
                                {
                                    currentModuleString = "WIFI[DV1[";
                                    end = value.indexOf("WIFI[DV1[");
                                    m_moduleType = WiFiModuleValue.DPAC1;
                                }
                                else if (value.contains("WIFI[DV2["))
                                {
                                    currentModuleString = "WIFI[DV2[";
                                    end = value.indexOf("WIFI[DV2[");
                                    m_moduleType = WiFiModuleValue.DPAC2;
                                }
                                // The value then starts right after the chosen marker and ends at
                                // the next ']'. For example, a value of "WIFI[DO1[a,1:b,2]]" at
                                // this point gives "a,1:b,2".
                                int begin = end;
                                if ((value.length() != 0) && (begin != -1))
                                    value = value.substring(begin + currentModuleString.length());
                                int finish = value.indexOf("]");
                                if (finish != -1)
                                    value = value.substring(0, finish);
                            }
                            if ((m_QueryDataType == QueryDataType.NetworkEthernet) ||
                                (m_QueryDataType == QueryDataType.NetworkGeneral) ||
                                (m_QueryDataType == QueryDataType.NetworkWireless))
                            {
                                // Network sections split on every ':' without quote handling,
                                // unlike the group split above. Each item still follows the rule
                                // of cutting at the first comma into name and value.
                                String[] valueTable = value.split(":");
                                String subParam;
                                String subValue;
                                for (String item : valueTable)
                                {
                                    if (item.equals(""))
                                        continue;
                                    else
                                    {
                                        token = item;
                                        index = token.indexOf(",");
                                        subParam = token.substring(0, index);
                                        subValue = token.substring(index + 1);

                                        if (ret.containsKey(subParam))
                                            throw new IllegalStateException("Duplicate parameter '" + param + "' found in query '"
                                                    + m_Query + "': " + buffer);
                                        if (m_Names.containsKey(subParam))
                                        {
                                            ret.put(subParam, new NameValue(subParam, subValue));
                                            count++;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Stops reading tokens once as many entries are stored as there are registered
                    // names. Any tokens after that are neither parsed nor checked for duplicates.
                    if (count >= m_Names.size())
                        break;
                }
            }
            else
            {
                index = buffer.indexOf("Module: ");
                if (index == -1)
                    return ret;
                buffer = buffer.substring(index + "Module: ".length());
                index = buffer.indexOf("INTERNAL FONTS:\r");
                if (index == -1)
                    return ret;
                String fonts = buffer.substring(index);
                buffer = buffer.substring(0, index);
                List<String> list = new ArrayList<String>(Arrays.asList(buffer.split("Module: ")));
                list.add(fonts);
                for (String token: list)
                {
                    index = token.indexOf("INTERNAL FONTS:\r");
                    if (index != -1)
                    {
                        param = "Internal Fonts";
                        value = token.substring(index + "INTERNAL FONTS:\r".length());
                    }
                    else
                    {
                        param = token.substring(0, 1);
                        value = token.substring(2);
                    }

                    if (ret.containsKey(param))
                        throw new IllegalStateException("Duplicate parameter '" + param + "' found in query '" 
                                + m_Query + "': " + buffer);
                    else if (m_Names.containsKey(param))
                        ret.put(param, new NameValue(param, value));
                }
            }
        }

        return ret;
    }
}
