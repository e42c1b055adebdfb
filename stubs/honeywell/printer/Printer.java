// Stand-in for the Honeywell printer SDK's honeywell.printer.Printer (vendor code that cannot be had):
// a printer model with its resolution and print head width, looked up by name in the list
// printers.xml next to this class (it must be on the class path as honeywell/printer/printers.xml).
package honeywell.printer;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * A printer model: the name it reports (e.g. as USB product name), dots per inch and print head
 * width in inches.
 */
public class Printer
{
    private static final String PRINTER_LIST = "printers.xml";

    private final String m_PrinterName;
    private final int m_Dpi;
    private final double m_Printhead;

    private Printer(String printerName, int dpi, double printhead)
    {
        m_PrinterName = printerName;
        m_Dpi = dpi;
        m_Printhead = printhead;
    }

    /**
     * Looks a printer model up by its exact name.
     * @param printerName The model name, e.g. "PC43t".
     * @param context Not needed here: the list comes from the class path.
     * @return The printer, or null if the list has no printer of that name.
     * @throws XmlPullParserException The printer list is not well-formed.
     * @throws IOException The printer list cannot be read.
     */
    public static Printer getPrinterByName(String printerName, Context context)
        throws XmlPullParserException, IOException
    {
        InputStream input = Printer.class.getResourceAsStream(PRINTER_LIST);
        if (input == null)
        {
            throw new IOException("Printer list " + PRINTER_LIST + " not found on the class path.");
        }
        try
        {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(input, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
            {
                if (event == XmlPullParser.START_TAG && "printer".equals(parser.getName())
                        && printerName.equals(parser.getAttributeValue(null, "name")))
                {
                    return new Printer(printerName,
                            Integer.parseInt(parser.getAttributeValue(null, "dpi")),
                            Double.parseDouble(parser.getAttributeValue(null, "printhead")));
                }
            }
            return null;
        }
        finally
        {
            input.close();
        }
    }

    /** @return The model name. */
    public String getPrinterName() { return m_PrinterName; }

    /** @return The print resolution in dots per inch. */
    public int getDpi() { return m_Dpi; }

    /** @return The print head width in inches. */
    public double getPrinthead() { return m_Printhead; }
}
