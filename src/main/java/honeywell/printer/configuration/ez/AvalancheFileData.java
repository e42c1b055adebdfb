/*
 * Holds one file entry (flags, name and size) taken from a semicolon-separated reply; it has no
 * connection of its own and is built by parse.
 */
package honeywell.printer.configuration.ez;

import java.util.ArrayList;
import java.util.List;

public class AvalancheFileData extends PrinterData
{
    private static final long serialVersionUID = 3469017174800889773L;

    public AvalancheFileData() {
        m_QueryDescription = "{NAME}";
        m_Query = "{QUERY}";
        m_QueryResponseHeader = "{RESPONSEHEADER}";

        addName("F", "Flags");
        addName("N", "Name");
        addName("S", "Size");
    }

    public boolean getFlags_IsPresent() {
        return containsData("F") && isString("F");
    }

    public String getFlags() {
        return parse_string("F");
    }

    public boolean getName_IsPresent() {
        return containsData("N") && isString("N");
    }

    public String getName() {
        return parse_string("N");
    }

    public boolean getSize_IsPresent() {
        return containsData("S") && isInteger("S");
    }

    public long getSize() {
        return parse_long("S");
    }

    /**
     * Each semicolon-separated piece is trimmed and parsed into its own entry, in reply order.
     * String.split drops trailing empty pieces, so "a;b;" gives two entries, but an empty input
     * still gives one entry built from empty text.
     */
    static List<AvalancheFileData> parse(String _strQueryResponse) {
        List<AvalancheFileData> list = new ArrayList<>();

        String[]    strValues = _strQueryResponse.split(";");

        for (String strValue : strValues) {
            AvalancheFileData cv = new AvalancheFileData();
            cv.update(strValue.trim());

            list.add(cv);
        }

        return list;
    }

}
