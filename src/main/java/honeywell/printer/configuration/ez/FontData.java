/*
 * Describes one font entry, with its names, memory location, characters per inch and user fields,
 * taken from a semicolon-separated reply. Like AvalancheFileData, it holds no connection and is
 * filled by parse rather than by querying. Every field, including CPI, is kept and returned as a
 * string, so any numeric conversion is left to the caller.
 */
package honeywell.printer.configuration.ez;

import java.util.ArrayList;
import java.util.List;

public class FontData extends PrinterData
{
    private static final long serialVersionUID = -7696396121234773537L;

    public FontData() {
        m_QueryDescription = "{NAME}";
        m_Query = "{QUERY}";
        m_QueryResponseHeader = "{RESPONSEHEADER}";

        addName("CPI", "Characters Per Inch");
        // The memory location is returned as given, with no mapping to a storage type.
        addName("L", "Memory Location");
        addName("N1", "One Character Name");
        addName("N5", "Five Character Name");
        addName("UD", "User Date");
        addName("US", "User Description");
        addName("UV", "User Version");
    }

    public boolean getCharactersPerInch_IsPresent() {
        return containsData("CPI") && isString("CPI");
    }

    public String getCharactersPerInch() {
        return parse_string("CPI");
    }

    public boolean getMemoryLocation_IsPresent() {
        return containsData("L") && isString("L");
    }

    public String getMemoryLocation() {
        return parse_string("L");
    }

    public boolean getOneCharacterName_IsPresent() {
        return containsData("N1") && isString("N1");
    }

    public String getOneCharacterName() {
        return parse_string("N1");
    }

    public boolean getFiveCharacterName_IsPresent() {
        return containsData("N5") && isString("N5");
    }

    public String getFiveCharacterName() {
        return parse_string("N5");
    }

    public boolean getUserDate_IsPresent() {
        return containsData("UD") && isString("UD");
    }

    public String getUserDate() {
        return parse_string("UD");
    }

    public boolean getUserDescription_IsPresent() {
        return containsData("US") && isString("US");
    }

    public String getUserDescription() {
        return parse_string("US");
    }

    public boolean getUserVersion_IsPresent() {
        return containsData("UV") && isString("UV");
    }

    public String getUserVersion() {
        return parse_string("UV");
    }

    /**
     * Splits the reply on ';', trims each piece and feeds it to the update method of a fresh
     * FontData, keeping reply order. String.split drops trailing empty pieces, yet an empty reply
     * still yields one FontData built from empty text.
     */
    static List<FontData> parse(String _strQueryResponse) {
        List<FontData> list = new ArrayList<>();

        String[]    strValues = _strQueryResponse.split(";");

        for (String strValue : strValues) {
            FontData cv = new FontData();
            cv.update(strValue.trim());

            list.add(cv);
        }

        return list;
    }

}
