// Stand-in for the Honeywell printer SDK's honeywell.printer.DocumentExPCL_LP (vendor code that cannot
// be had): an ExPCL line-print document (Apex / Extech mobile printers), with the members
// PrintService uses. Line print needs no page framing: text lines and graphics go out as they come.
package honeywell.printer;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Document for the ExPCL line printer mode. Each text line selects its font (ESC K n CR) before
 * its characters and ends with EOL; images are sent as 8 bit graphics (ESC V n1 n2, then one row of
 * print-head-wide dot bytes per dot line).
 */
public class DocumentExPCL_LP extends Document
{
    private int m_DefaultFont;

    /**
     * Initializes a line print document.
     * @param defaultFont Index of the font text is printed in (0 to 99).
     * @throws IllegalArgumentException The font index was out of range.
     */
    public DocumentExPCL_LP(int defaultFont)
        throws IllegalArgumentException
    {
        super();
        if (defaultFont < 0 || defaultFont > 99)
        {
            throw new IllegalArgumentException(String.format("Parameter 'defaultFont' must be in the range of 0 to 99, a value of %d was given.", defaultFont));
        }
        m_DefaultFont = defaultFont;
    }

    /**
     * Writes one line of text in the default font.
     * @param text The text; an empty string gives a blank line.
     * @throws IllegalArgumentException The text was null.
     */
    public void writeText(String text)
        throws IllegalArgumentException
    {
        if (text == null)
        {
            throw new IllegalArgumentException("Parameter 'text' was null.");
        }
        // Font select: ESC K, the font index in ASCII digits, CR; it must precede the line's characters.
        addToDoc(m_Document, ESC + "K" + m_DefaultFont + "\r");
        addToDoc(m_Document, decodeAsExtendedASCII(text));
        addToDoc(m_Document, EOL);
    }

    /**
     * Prints an image as graphics, left aligned. A pixel prints black when it is mostly opaque and
     * its brightness is below the middle; pixels beyond the print head width are cut off.
     * @param imageObject The image.
     * @param printHeadWidth The width of the print head in dots.
     * @throws IllegalArgumentException The image was null or the print head width was less than 1.
     */
    public void writeImage(Bitmap imageObject, int printHeadWidth)
        throws IllegalArgumentException
    {
        if (imageObject == null)
        {
            throw new IllegalArgumentException("Parameter 'imageObject' was null.");
        }
        if (printHeadWidth < 1)
        {
            throw new IllegalArgumentException("Parameter 'printHeadWidth' must be greater than 0.");
        }

        int width = imageObject.getWidth();
        int height = imageObject.getHeight();
        int bytesPerLine = (printHeadWidth + 7) / 8;
        int[] pixels = new int[width * height];
        imageObject.getPixels(pixels, 0, width, 0, 0, width, height);

        // The dot line count is a 16 bit value, low byte first; taller images go out in parts.
        for (int firstLine = 0; firstLine < height; firstLine += 0xFFFF)
        {
            int lines = Math.min(0xFFFF, height - firstLine);
            addToDoc(m_Document, ESC + "V");
            addToDoc(m_Document, (byte)(lines & 0xFF));
            addToDoc(m_Document, (byte)((lines >> 8) & 0xFF));
            for (int y = firstLine; y < firstLine + lines; y++)
            {
                addToDoc(m_Document, rasterLine(pixels, width, y, printHeadWidth, bytesPerLine));
            }
        }
    }

    /**
     * Packs one pixel row into dot bytes, most significant bit leftmost.
     */
    private static byte[] rasterLine(int[] pixels, int width, int y, int printHeadWidth, int bytesPerLine)
    {
        byte[] line = new byte[bytesPerLine];
        int dots = Math.min(width, printHeadWidth);
        for (int x = 0; x < dots; x++)
        {
            if (isBlack(pixels[y * width + x]))
            {
                line[x >> 3] |= (byte)(0x80 >> (x & 7));
            }
        }
        return line;
    }

    /**
     * @return The bytes of all lines and images in the order written, ready for the printer.
     */
    @Override
    public byte[] getDocumentData()
    {
        ByteArrayOutputStream bytesStream = new ByteArrayOutputStream();
        addToDoc(bytesStream, m_Document.toByteArray());
        return bytesStream.toByteArray();
    }
}
