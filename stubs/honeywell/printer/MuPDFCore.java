// Stand-in for the MuPDF renderer the Honeywell printer SDK bundles as honeywell.printer.MuPDFCore
// (native vendor code that cannot be had). DocumentLP and DocumentPCL only use it below Android 5
// (API 21); there is no PDF renderer here, so opening a file fails with an exception.
package honeywell.printer;

import android.graphics.Bitmap;
import android.graphics.PointF;

/**
 * PDF renderer stand-in: the constructor always throws, so the page methods are never reached.
 */
public class MuPDFCore
{
    /**
     * Cancellation token for a running drawPage.
     */
    public class Cookie
    {
    }

    /**
     * @param path The PDF file to open.
     * @throws Exception Always: no PDF renderer is available.
     */
    public MuPDFCore(String path) throws Exception
    {
        // Unlike MuPDF, which opens the PDF, this stub throws for every path, even a valid one.
        throw new Exception("No MuPDF renderer available, cannot open '" + path + "'.");
    }

    /** @return The number of pages. */
    public int countPages()
    {
        throw new UnsupportedOperationException("No MuPDF renderer available.");
    }

    /** @return The size of a page in points (x = width, y = height). */
    public PointF getPageSize(int page)
    {
        throw new UnsupportedOperationException("No MuPDF renderer available.");
    }

    /** Renders a page (scaled to pageWidth x pageHeight) into the patch at patchX/patchY of the bitmap. */
    public void drawPage(Bitmap bitmap, int page, int pageWidth, int pageHeight, int patchX, int patchY, int patchWidth, int patchHeight, Cookie cookie)
    {
        throw new UnsupportedOperationException("No MuPDF renderer available.");
    }
}
