// Stand-in for the Honeywell printer SDK's honeywell.printer.DocumentDPL (vendor code that cannot be
// had): a label in DPL (Datamax-O'Neil Programming Language), with the members PrintService uses.
package honeywell.printer;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

/**
 * Builds one DPL label. Positions are in hundredths of an inch (the label starts with the inch
 * units command); row 0 is the bottom edge of the label, column 0 its left edge. Images are
 * downloaded to the printer as Datamax 7-bit images before the label and placed by name in it.
 */
public class DocumentDPL extends Document
{
    private static final char STX = 0x02;
    /** DPL ends every record with a carriage return. */
    private static final String CR = "\r";

    /** Image downloads, sent ahead of the label format. */
    private final ByteArrayOutputStream m_Images = new ByteArrayOutputStream();
    private int m_ImageCount = 0;

    public DocumentDPL()
    {
        super();
    }

    private static void validatePosition(int row, int col)
    {
        if (row < 0 || row > 9999)
        {
            throw new IllegalArgumentException(String.format(Locale.US, "Parameter 'row' must be an integer from 0 to 9999, a value of %d was given.", row));
        }
        if (col < 0 || col > 9999)
        {
            throw new IllegalArgumentException(String.format(Locale.US, "Parameter 'col' must be an integer from 0 to 9999, a value of %d was given.", col));
        }
    }

    /** A size multiplier as one record character: 1-9, then A-Z for 10-35. */
    private static char multiplier(int value)
    {
        return Character.toUpperCase(Character.forDigit(value, 36));
    }

    /**
     * Places text in a scalable font.
     * @param text The text (up to 255 characters, no line breaks).
     * @param fontId The scalable font: two characters ("00" = resident font S00) or a full
     * three-character font ID.
     * @param row Row of the text's bottom left corner.
     * @param col Column of the text's bottom left corner.
     * @param parameters Multipliers and character size.
     * @throws IllegalArgumentException A parameter was null or out of range.
     */
    public void writeTextScalable(String text, String fontId, int row, int col, ParametersDPL parameters)
        throws IllegalArgumentException
    {
        validatePosition(row, col);
        if (text == null)
        {
            throw new IllegalArgumentException("Parameter 'text' was null.");
        }
        if (fontId == null || (fontId.length() != 2 && fontId.length() != 3))
        {
            throw new IllegalArgumentException("Parameter 'fontId' must have 2 or 3 characters.");
        }
        if (parameters == null)
        {
            throw new IllegalArgumentException("Parameter 'parameters' was null.");
        }
        String font = (fontId.length() == 2) ? "S" + fontId : fontId;
        // Record: rotation 1, font type 9 (scalable), width and height multipliers, font ID, row,
        // column, character height and width in points, then the data.
        String record = String.format(Locale.US, "19%c%c%s%04d%04dP%03dP%03d",
                multiplier(parameters.getHorizontalMultiplier()), multiplier(parameters.getVerticalMultiplier()),
                font, row, col, parameters.getFontHeight(), parameters.getFontWidth());
        addToDoc(m_Document, record);
        addToDoc(m_Document, decodeAsExtendedASCII(text));
        addToDoc(m_Document, CR);
    }

    /**
     * Places an image. It is downloaded to the printer (module D) under a name of its own and printed
     * one printer dot per pixel, its bottom left corner at the given position. A pixel prints black
     * when it is mostly opaque and its brightness is below the middle.
     * @param imageObject The image.
     * @param row Row of the image's bottom left corner.
     * @param col Column of the image's bottom left corner.
     * @param parameters Multipliers.
     * @throws IllegalArgumentException A parameter was null or out of range.
     */
    public void writeImage(Bitmap imageObject, int row, int col, ParametersDPL parameters)
        throws IllegalArgumentException
    {
        validatePosition(row, col);
        if (imageObject == null)
        {
            throw new IllegalArgumentException("Parameter 'imageObject' was null.");
        }
        if (parameters == null)
        {
            throw new IllegalArgumentException("Parameter 'parameters' was null.");
        }
        String name = "IMG" + m_ImageCount++;
        downloadImage(imageObject, name);
        // Record: rotation 1, type Y (image), multipliers, 000, row, column, image name.
        addToDoc(m_Document, String.format(Locale.US, "1Y%c%c000%04d%04d%s",
                multiplier(parameters.getHorizontalMultiplier()), multiplier(parameters.getVerticalMultiplier()),
                row, col, name));
        addToDoc(m_Document, CR);
    }

    /**
     * Writes the image download: STX I, module D, format F (Datamax 7-bit), name, CR, one record
     * "80" + byte count + dot bytes (ASCII hex) per dot line from the top, and the terminator FFFF.
     */
    private void downloadImage(Bitmap image, String name)
    {
        int width = image.getWidth();
        int height = image.getHeight();
        int bytesPerLine = (width + 7) / 8;
        if (bytesPerLine > 0xFF)
        {
            throw new IllegalArgumentException("Parameter 'imageObject' is wider than " + (0xFF * 8) + " pixels.");
        }
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);

        addToDoc(m_Images, STX + "IDF" + name + CR);
        StringBuilder line = new StringBuilder();
        for (int y = 0; y < height; y++)
        {
            line.setLength(0);
            line.append("80").append(hex(bytesPerLine));
            for (int b = 0; b < bytesPerLine; b++)
            {
                int dots = 0;
                for (int bit = 0; bit < 8; bit++)
                {
                    int x = b * 8 + bit;
                    if (x < width && isBlack(pixels[y * width + x]))
                    {
                        dots |= 0x80 >> bit;
                    }
                }
                line.append(hex(dots));
            }
            addToDoc(m_Images, line.append(CR).toString());
        }
        addToDoc(m_Images, "FFFF" + CR);
    }

    private static String hex(int value)
    {
        return String.format(Locale.US, "%02X", value);
    }

    /**
     * @return The image downloads, then the label: STX n (inch units), STX L, D11 (one dot per pixel),
     * the records in the order written, and E to end the format and print one label.
     */
    @Override
    public byte[] getDocumentData()
    {
        ByteArrayOutputStream bytesStream = new ByteArrayOutputStream();
        addToDoc(bytesStream, m_Images.toByteArray());
        addToDoc(bytesStream, STX + "n" + CR);
        addToDoc(bytesStream, STX + "L" + CR);
        addToDoc(bytesStream, "D11" + CR);
        addToDoc(bytesStream, m_Document.toByteArray());
        addToDoc(bytesStream, "E" + CR);
        return bytesStream.toByteArray();
    }
}
