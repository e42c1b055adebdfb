// Stand-in for the Honeywell printer SDK's honeywell.printer.Parameters (vendor code that cannot be
// had): the settings every language's parameters share (font, inverse, size multipliers, encoding).
package honeywell.printer;

/**
 * Settings shared by the parameters of all printer languages. The language classes decide the
 * allowed multiplier range and the length of a font name.
 */
public class Parameters
{
    private String m_Font = "";
    private boolean m_IsInverse = false;
    private int m_HorizontalMultiplier = 1;
    private int m_VerticalMultiplier = 1;
    private final String m_TextEncoding = "";

    /**
     * Gets the font name; empty means the document's default font.
     * @return The font name.
     */
    public String getFont() { return m_Font; }

    /**
     * Sets the font name.
     * @param fontName The font name; empty selects the document's default font.
     * @throws IllegalArgumentException The font name was null.
     */
    public void setFont(String fontName)
        throws IllegalArgumentException
    {
        if (fontName == null)
        {
            throw new IllegalArgumentException("Parameter 'fontName' cannot be null.");
        }
        m_Font = fontName;
    }

    /**
     * Sets a font name that must have the given length.
     * @param fontName The font name.
     * @param nameLength The length the language's font names have.
     * @throws IllegalArgumentException The font name was null or not of that length.
     */
    public void setFont(String fontName, int nameLength)
        throws IllegalArgumentException
    {
        if (fontName == null || fontName.length() != nameLength)
        {
            throw new IllegalArgumentException("Parameter 'fontName' must be " + nameLength + " characters long, '" + fontName + "' was given.");
        }
        m_Font = fontName;
    }

    /**
     * @return true if text prints white on black.
     */
    public boolean getIsInverse() { return m_IsInverse; }

    /**
     * @param value true to print text white on black.
     */
    public void setIsInverse(boolean value) { m_IsInverse = value; }

    /**
     * @return The horizontal size multiplier (1 = normal width).
     */
    public int getHorizontalMultiplier() { return m_HorizontalMultiplier; }

    /**
     * @return The vertical size multiplier (1 = normal height).
     */
    public int getVerticalMultiplier() { return m_VerticalMultiplier; }

    /**
     * Sets the horizontal multiplier after checking it against the language's range.
     * @throws IllegalArgumentException The value is outside minimum..maximum.
     */
    protected void setHorizontalMultiplier(int value, int minimum, int maximum)
        throws IllegalArgumentException
    {
        checkRange(value, minimum, maximum);
        m_HorizontalMultiplier = value;
    }

    /**
     * Sets the vertical multiplier after checking it against the language's range.
     * @throws IllegalArgumentException The value is outside minimum..maximum.
     */
    protected void setVerticalMultiplier(int value, int minimum, int maximum)
        throws IllegalArgumentException
    {
        checkRange(value, minimum, maximum);
        m_VerticalMultiplier = value;
    }

    private static void checkRange(int value, int minimum, int maximum)
    {
        if (value < minimum || value > maximum)
        {
            throw new IllegalArgumentException(String.format("Parameter 'value' must be in the range of %d to %d, a value of %d was given.", minimum, maximum, value));
        }
    }

    /**
     * Gets the Java charset name text is encoded with; empty means one byte per character
     * (extended ASCII).
     * @return The charset name, or an empty string.
     */
    public String getTextEncoding() { return m_TextEncoding; }
}
