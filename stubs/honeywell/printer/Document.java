// Stand-in for the Honeywell printer SDK's honeywell.printer.Document (vendor code that cannot be had):
// the base the document builders (DocumentLP, DocumentPCL, DocumentExPCL_PP, ...) write their
// command bytes into.
package honeywell.printer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Base of all printer documents. Subclasses append commands and text to m_Document and frame them
 * for their printer language in getDocumentData.
 */
public abstract class Document
{
    /** Escape, the start of most printer commands. */
    public static final char ESC = 0x1B;
    /** End of transmission. */
    public static final char EOT = 0x04;
    /** End of a text line or command line. */
    public static final String EOL = "\r\n";

    private static final Charset EXTENDED_ASCII = Charset.forName("ISO-8859-1");

    /** The document body as written so far. */
    protected ByteArrayOutputStream m_Document = new ByteArrayOutputStream();
    /** Length a font name must have for this document's language; 0 for any length. */
    protected int m_FontNameLength = 0;

    private String m_DefaultFont = "";
    private final boolean m_IsLandscapeMode = false;

    protected Document()
    {
    }

    /**
     * Gets the font used where a text element names none.
     * @return The default font name.
     */
    public String getDefaultFont() { return m_DefaultFont; }

    /**
     * Sets the font used where a text element names none.
     * @param fontName A font name of the length the document's language uses.
     * @throws IllegalArgumentException The font name was null, empty, or of the wrong length.
     */
    public void setDefaultFont(String fontName)
        throws IllegalArgumentException
    {
        if (fontName == null || fontName.length() == 0)
        {
            throw new IllegalArgumentException("Parameter 'fontName' cannot be null or empty.");
        }
        if (m_FontNameLength > 0 && fontName.length() != m_FontNameLength)
        {
            throw new IllegalArgumentException("Parameter 'fontName' must be " + m_FontNameLength + " characters long, '" + fontName + "' was given.");
        }
        m_DefaultFont = fontName;
    }

    /**
     * @return true if the document prints in landscape orientation.
     */
    public boolean getIsLandscapeMode() { return m_IsLandscapeMode; }

    /**
     * Turns text into printer bytes, one byte per character (ISO 8859-1); characters outside that
     * range become '?'.
     * @param text The text to encode.
     * @return The encoded bytes.
     */
    protected byte[] decodeAsExtendedASCII(String text)
    {
        return text.getBytes(EXTENDED_ASCII);
    }

    /**
     * Appends text, one byte per character.
     */
    protected void addToDoc(ByteArrayOutputStream stream, String text)
    {
        addToDoc(stream, decodeAsExtendedASCII(text));
    }

    /**
     * Appends a single byte.
     */
    protected void addToDoc(ByteArrayOutputStream stream, byte value)
    {
        stream.write(value);
    }

    /**
     * Appends a byte array.
     */
    protected void addToDoc(ByteArrayOutputStream stream, byte[] bytes)
    {
        stream.write(bytes, 0, bytes.length);
    }

    /**
     * @return The byte array representing the document, ready to send to the printer.
     */
    public abstract byte[] getDocumentData();

    /**
     * @return Whether an ARGB pixel prints as a dot: mostly opaque and darker than mid grey.
     */
    protected static boolean isBlack(int argb)
    {
        int alpha = (argb >>> 24) & 0xFF;
        int red = (argb >> 16) & 0xFF;
        int green = (argb >> 8) & 0xFF;
        int blue = argb & 0xFF;
        return alpha >= 128 && (red + green + blue) < 3 * 128;
    }
}
