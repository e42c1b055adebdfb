/*
 * Builds a PCL raster print job in the inherited m_Document buffer. writeImage first appends a PJL
 * setup block and PCL raster setup taken from the constructor's parameters. It then turns the
 * bitmap into one bit per pixel row by row, PackBits-compresses each row, and appends it as a
 * raster transfer. writePDF renders each PDF page to a bitmap sized from its pclParams argument
 * and passes it to writeImage, so every page gets its own setup block. getDocumentData returns a
 * copy of everything accumulated so far.
 */
package honeywell.printer;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

/**
 * Class object for constructing documents using PCL printer language.
 */
public class DocumentPCL extends Document {
    /**
     * Conversion factor from dot to decipoint.
     */
    private int DOT2DECIPOINT;
    /**
     * Decipoints per centimetre.
     */
    private static final double CM2DECIPOINT = 283.46456692913387;
    /**
     * Decipoints per inch; CM2DECIPOINT above is this divided by 2.54.
     */
    private static final double INCH2DECIPOINT = 720;
    /**
     * Parameters used to build the PCL document.
     */
    private ParametersPCL parameters;

    /**
     * Default constructor for DocumentPCL taking a ParametersPCL object.
     *
     * @param darknessSetting the parameters object to be used to print using PCL commands.
     */
    public DocumentPCL(ParametersPCL darknessSetting) {
        parameters = darknessSetting;
        // Integer division, so the factor is truncated: 203 dpi gives 3 and 300 dpi gives 2. A dpi
        // of 0 throws ArithmeticException, and a dpi above 720 gives 0.
        DOT2DECIPOINT = 720 / parameters.getDpi();
    }

    /**
     * Internal method for building parameters to be sent to the printer.
     * Do not call directly.
     */
    private void addStartParameters() {

        // Maps the sensor enum to the PJL PAPERSENSORTYPE word, with CONTINUOUS sent as NONE; any
        // value not listed keeps the initial string.
        String senserMode = "";
        switch (parameters.getMediaSensor()) {
            case BOTTOM:
                senserMode = "BOTTOM";
                break;
            case CONTINUOUS:
                senserMode = "NONE";
                break;
            case GAP:
                senserMode = "GAP";
                break;
            case NOTCH:
                senserMode = "NOTCH";
                break;
            case TOP:
                senserMode = "TOP";
                break;
        }
        double unitsFactor;
        // The first PJL job only stores darkness and sensor defaults and ends with EOJ and a
        // universal exit; ESC E then resets PCL state before the per-job settings.
        addToDoc(m_Document, (ESC + "%-12345X@PJL JOB NAME=\"JOB_CONFIG\" SECURITY=\"0x0000FFFF\"\n"));
        addToDoc(m_Document, "@PJL DEFAULT DARKNESS=" + parameters.getDarkness() +  "\n");
        addToDoc(m_Document, "@PJL DEFAULT PAPERSENSORTYPE=" + senserMode + "\n");
        addToDoc(m_Document, "@PJL EOJ\n");
        addToDoc(m_Document, ESC + "%-12345X\n");
        addToDoc(m_Document, ESC + "E");

        // Converts media size from the user's units to decipoints: 4 inches gives 2880, and 10 cm
        // gives 2834 after the int cast truncates 2834.6.
        if (parameters.getmUnits() == ParametersPCL.lengthUnits.INCHES)
            unitsFactor = INCH2DECIPOINT;
        else unitsFactor = CM2DECIPOINT;
        addToDoc(m_Document, ESC + "%-12345X" + "@PJL SET RESOLUTION=" + parameters.getDpi() + "\n");
        addToDoc(m_Document, "@PJL SET PAPERWIDTH=" + (int) (parameters.getMediaWidth() * unitsFactor) + "\n");
        addToDoc(m_Document, "@PJL SET PAPERLENGTH=" + (int) (parameters.getMediaHeight() * unitsFactor) + "\n");
        // Offsets are in dots and use the truncated factor, so 10 dots at 203 dpi becomes 30
        // rather than about 35.
        addToDoc(m_Document, "@PJL SET VERTICALOFFSET=" + DOT2DECIPOINT * parameters.getVerOffset() + "\n");
        addToDoc(m_Document, "@PJL SET HORIZONTALOFFSET=" + DOT2DECIPOINT * parameters.getHorOffset() + "\n");
        addToDoc(m_Document, "@PJL SET SHARPNESS=" + parameters.getContrast() + "\n");

        addToDoc(m_Document, "@PJL ENTER LANGUAGE=PCL\n");
        addToDoc(m_Document, ESC + "&l101A");

        // Starts at 0 (portrait), which any orientation not listed also gets; 1 to 3 are the other
        // PCL orientation codes.
        int orientaion = 0;
        switch (parameters.getOrientation()) {
            case LANDSCAPE:
                orientaion = 1;
                break;
            case UPSIDEDOWN:
                orientaion = 2;
                break;
            case SEASCAPE:
                orientaion = 3;
                break;
        }
        addToDoc(m_Document, ESC + "&l" + orientaion + "O");
        addToDoc(m_Document, ESC + "*r0F");
        // Sets 6 lines per inch, which the page length below counts in.
        addToDoc(m_Document, ESC + "&l6D" + "\033" + "&k12H");
        double unitm = 1.0;
        if (parameters.getmUnits() == ParametersPCL.lengthUnits.CENTIMETERS)
            unitm = 0.39370078740157477;
        // Page length in lines is inches times 6, with centimetres first divided by 2.54: 4 in
        // gives 24 lines, and 10 cm gives 23 (23.6 truncated).
        addToDoc(m_Document, ESC + "&l" + (int) (parameters.getMediaHeight() * 6 * unitm) + "P");
        addToDoc(m_Document, ESC + "&l0L");
        // NORMAL asks for 300 dpi raster graphics, matching the doubled density used in writePDF;
        // any other value asks for 150.
        if (parameters.getResolution() == ParametersPCL.resolution.NORMAL)
            addToDoc(m_Document, ESC + "*t300R");
        else addToDoc(m_Document, ESC + "*t150R");
        addToDoc(m_Document, ESC + "&a0H");
        addToDoc(m_Document, ESC + "&a0V");
        // Raster width and height are dots per unit times media size, truncated; for example 203
        // times 4 gives 812.
        addToDoc(m_Document, ESC + "*r" + (int) (parameters.getDpUnit() * parameters.getMediaWidth()) + "S");
        addToDoc(m_Document, ESC + "*r" + (int) (parameters.getDpUnit() * parameters.getMediaHeight()) + "T");
        // Selects PCL compression mode 2 (TIFF PackBits), which is what compressLine produces;
        // ESC*r1A then starts raster graphics at the cursor set to 0,0 above.
        addToDoc(m_Document, ESC + "*b2M");
        addToDoc(m_Document, ESC + "*r1A");
    }

    /**
     * Write an image to the document.
     *
     * @param imageObject Image to print.
     * @throws IllegalArgumentException if a parameter is invalid.
     * @throws Exception                if a raster line cannot be compressed.
     */
    public void writeImage(Bitmap imageObject)
            throws IllegalArgumentException, Exception {
        // 128 selects the faster channel-bit test in writeImage rather than a numeric threshold
        // comparison.
        writeImage(imageObject, 128);
    }

    /**
     * Compresses one raster line with run-length (PackBits) encoding.
     */
    private byte[] compressLine(byte[] line) throws Exception{
        int in = 0;
        int out =0;
        int count;
        // Twice the input length is enough for the worst case of alternating runs and literals.
        byte[] output = new byte[line.length*2];
        try {
            while (in < line.length) {
                // Counts how many bytes starting at in repeat line[in].
                for (count = 1; (in+count < line.length) && (line[in + count] == line[in]); ++count)
                    ;
                // Runs of two or more bytes are written as a header of 1-k followed by the byte,
                // in chunks of at most 128. For example 5 equal bytes give -4 then the byte. A
                // leftover single byte, as from a 129-byte run, falls through to the literal
                // branch.
                while (count > 1) {
                    int k = count < 128 ? count : 128;
                    output[out++] = (byte) (1 - k);
                    output[out++] = line[in];
                    in += k;
                    count -= k;
                }
                if (in < line.length) {
                    // Scans for bytes that differ from their predecessor and stops where a repeat
                    // starts. The byte before that point belongs to the next run, hence the
                    // decrement below. If the scan reaches the end, the increment cancels the
                    // decrement so all remaining bytes become literals. For example, A B C C
                    // yields count 2 for A and B, then a run for the two Cs.
                    for (count = 1; in + count < line.length && line[in + count] != line[in + count - 1]; ++count)
                        ;
                    if (in+count >= line.length)
                        ++count;
                    --count;
                    while (count > 0) {
                        int k = count < 128 ? count : 128;
                        // A literal header k-1 (0 to 127) is followed by k raw bytes.
                        output[out++] = (byte) (k - 1);
                        for (int i=0;i < k; i++)
                            output[out++] = line[in+i];
                        in += k;
                        count -= k;
                    }
                    continue;
                }
                break;
            }
        } catch (Exception e) {
            // Any failure, such as an index out of range, is rethrown as a plain Exception with
            // this prefix.
            throw new Exception("PCL Compression Error "+e.getMessage());
        }
        // Trims the buffer to the bytes actually written.
        return Arrays.copyOf(output,out);
    }
    /**
     * Write an image to the document.
     *
     * @param imageObject      Image to print.
     * @param darknessThreshold Darkness threshold, 0-255.
     * @throws IllegalArgumentException if a parameter is invalid.
     * @throws Exception                if a raster line cannot be compressed.
     */
    public void writeImage(Bitmap imageObject, int darknessThreshold)
            throws IllegalArgumentException, Exception {
        if (imageObject == null) {
            throw new IllegalArgumentException("Parameter 'imageObject' was null.");
        }
        // Only the media width is checked here; the bitmap's own size decides how many rows and
        // bytes are sent.
        if (parameters.getMediaWidth() <= 0) {
            throw new IllegalArgumentException("Parameter 'mMediaWidth' must be greater than 0.");
        }

        if (darknessThreshold < 0 || darknessThreshold > 255) {
            throw new IllegalArgumentException("Parameter 'darknessThreshold' was invalid.  Value must be between 0 - 255.");
        }

        // Every call appends a full setup block, so each image starts its own job and page.
        addStartParameters();

        int x = 0;
        int y;
        int height = imageObject.getHeight();
        int width = imageObject.getWidth();

        // One bit per pixel, rounded up: 100 pixels need 13 bytes. Bits past the width stay 0,
        // which leaves the padding white.
        byte[] packedBitsData = new byte[(width + 7) / 8];

        int color0;
        int color1;
        int color2;
        int color3;
        int color4;
        int color5;
        int color6;
        int color7;

        int[] rgbData = new int[width * height];
        // Pixels arrive as ARGB ints, row-major with stride equal to width; y indexes this array
        // and advances with x.
        imageObject.getPixels(rgbData, 0, width, 0, 0, width, height);

        for (int i = 0; i < height; i++) {
            if (darknessThreshold != 128) {
                for (x = 0, y = i * width; x < width; x += 8) {
                    color0 = x < width ? rgbData[y] : 0xffffff;
                    // A pixel prints black when alpha exceeds the threshold and the low (blue)
                    // byte is below it; the other colour channels are ignored. With threshold 100,
                    // 0xFF000050 has alpha 255 and blue 80, so it is black.
                    packedBitsData[x >> 3] = (byte) (0x0
                            | (((color0 >> 24 & 0xff) > darknessThreshold && (color0 & 0xff) < darknessThreshold) ? 0x80 : 0x0)
                            | ((x + 1) < width ? ((((color1 = rgbData[y + 1]) >> 24 & 0xff) > darknessThreshold && (color1 & 0xff) < darknessThreshold) ? 0x40 : 0x0) : 0x0)
                            | ((x + 2) < width ? ((((color2 = rgbData[y + 2]) >> 24 & 0xff) > darknessThreshold && (color2 & 0xff) < darknessThreshold) ? 0x20 : 0x0) : 0x0)
                            | ((x + 3) < width ? ((((color3 = rgbData[y + 3]) >> 24 & 0xff) > darknessThreshold && (color3 & 0xff) < darknessThreshold) ? 0x10 : 0x0) : 0x0)
                            | ((x + 4) < width ? ((((color4 = rgbData[y + 4]) >> 24 & 0xff) > darknessThreshold && (color4 & 0xff) < darknessThreshold) ? 0x08 : 0x0) : 0x0)
                            | ((x + 5) < width ? ((((color5 = rgbData[y + 5]) >> 24 & 0xff) > darknessThreshold && (color5 & 0xff) < darknessThreshold) ? 0x04 : 0x0) : 0x0)
                            | ((x + 6) < width ? ((((color6 = rgbData[y + 6]) >> 24 & 0xff) > darknessThreshold && (color6 & 0xff) < darknessThreshold) ? 0x02 : 0x0) : 0x0)
                            | ((x + 7) < width ? ((((color7 = rgbData[y + 7]) >> 24 & 0xff) > darknessThreshold && (color7 & 0xff) < darknessThreshold) ? 0x01 : 0x0) : 0x0)
                    );
                    y += 8;
                }
            }
            else {
                for (x = 0, y = i * width; x < width; x += 8) {
                    // A pixel prints black when the int is negative (alpha 128 or more) and red,
                    // green and blue are each below 128. 0xFF404040 is black, 0xFF804040 is white
                    // because of red, and 0x7F000000 is white because of alpha.
                    packedBitsData[x >> 3] = (byte) (
                            ((x < width && rgbData[y + 0] < 0 && (rgbData[y + 0] & 0x808080) == 0)
                                    ? 0x80
                                    : 0x00)
                                    | (((x + 1) < width && rgbData[y + 1] < 0 && (rgbData[y + 1] & 0x808080) == 0)
                                    ? 0x40
                                    : 0x00)
                                    | (((x + 2) < width && rgbData[y + 2] < 0 && (rgbData[y + 2] & 0x808080) == 0)
                                    ? 0x20
                                    : 0x00)
                                    | (((x + 3) < width && rgbData[y + 3] < 0 && (rgbData[y + 3] & 0x808080) == 0)
                                    ? 0x10
                                    : 0x00)
                                    | (((x + 4) < width && rgbData[y + 4] < 0 && (rgbData[y + 4] & 0x808080) == 0)
                                    ? 0x08
                                    : 0x00)
                                    | (((x + 5) < width && rgbData[y + 5] < 0 && (rgbData[y + 5] & 0x808080) == 0)
                                    ? 0x04
                                    : 0x00)
                                    | (((x + 6) < width && rgbData[y + 6] < 0 && (rgbData[y + 6] & 0x808080) == 0)
                                    ? 0x02
                                    : 0x00)
                                    | (((x + 7) < width && rgbData[y + 7] < 0 && (rgbData[y + 7] & 0x808080) == 0)
                                    ? 0x01
                                    : 0x00));

                    y += 8;
                }
            }

            byte[] cmd=compressLine(packedBitsData);
            // Each row is sent as ESC*b with the compressed byte count and W, followed by the
            // compressed bytes.
            addToDoc(m_Document, ESC + "*b" + cmd.length + "W");
            addToDoc(m_Document, cmd);
        }
        // Ends raster graphics after the last row.
        addToDoc(m_Document, ESC + "*rC");
    }



    /**
     * Renders every page of a PDF file to a bitmap and writes it to the document.
     */
    public void writePDF(String filename, ParametersPCL pclParams) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The descriptor is closed here only if the renderer cannot be built; after that,
            // closing the renderer in the outer finally releases it.
            ParcelFileDescriptor parcel = ParcelFileDescriptor.open(new File(filename), ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer p;
            try {
                p = new PdfRenderer(parcel);
            } catch (Exception e) {
                parcel.close();
                throw e;
            }
            try {
            for (int i = 0, pageCount = p.getPageCount(); i < pageCount; ++i) {
                PdfRenderer.Page pp = p.openPage(i);
                try {
                int Density;
                double renderScale;
                double unitRescale;
                double densityFactor;
                int Width;
                int Height;
                Width = pp.getWidth();
                Height = pp.getHeight();
                // Renders at 150 dots per inch of target size, doubled below for NORMAL to 300,
                // which matches the ESC*t300R raster resolution.
                Density = 150;

                renderScale = 1.0;
                unitRescale = 1.0;

                if (pclParams.getmUnits() == ParametersPCL.lengthUnits.CENTIMETERS) {
                    // Dividing by 2.54 turns a centimetre image size into inches.
                    unitRescale = 2.54;
                }
                densityFactor = 1.0;

                if (pclParams.getResolution() == ParametersPCL.resolution.NORMAL) {

                    densityFactor = 2.0;
                }


                // The scale is chosen so that Width times xscale equals densityFactor times 150
                // times the image size in inches. For a 4 inch NORMAL image that is 1200 pixels
                // whatever the PDF page width. Each axis is scaled on its own, so the aspect ratio
                // can change.
                double xscale = renderScale * densityFactor * pclParams.getImageWidth() * Density / (Width * unitRescale);
                double yscale = renderScale * densityFactor * pclParams.getImageHeight() * Density / (Height * unitRescale);


                // New ARGB_8888 bitmaps are fully transparent, and alpha 0 prints white in both
                // writeImage paths, so unpainted areas stay blank.
                Bitmap bitmap = Bitmap.createBitmap((int) ((float) Width * (float) xscale), (int) ((float) Height * (float) yscale), Bitmap.Config.ARGB_8888);
                // With a null clip and null transform, the page is scaled to fill the whole
                // bitmap.
                pp.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
                this.writeImage(bitmap);
                } finally {
                    // Each page is closed before the next is opened, since the renderer allows
                    // only one open page at a time.
                    pp.close();
                }
            }
            } finally {
                p.close();
            }
        } else {
            MuPDFCore core = new MuPDFCore(filename);
            // Pages are visited from last to first, so this path writes them in reverse order.
            for (int j = core.countPages() - 1; j >= 0; j--) {
                float w = core.getPageSize(j).x;
                float h = core.getPageSize(j).y;
                double unitRescale;
                double densityFactor;
                unitRescale = 1.0;

                if (pclParams.getmUnits() == ParametersPCL.lengthUnits.CENTIMETERS) {
                    unitRescale = 2.54;
                }
                densityFactor = 1.0;

                if (pclParams.getResolution() == ParametersPCL.resolution.NORMAL) {
                    densityFactor = 2.0;
                }
                // Same sizing formula as the other path, with the 150 density written inline.
                double xscale = 150.0 * densityFactor * pclParams.getImageWidth() / (w * unitRescale);
                double yscale = 150.0 * densityFactor * pclParams.getImageHeight() / (h * unitRescale);


                int width = (int) (w * (float) xscale);
                int height = (int) (h * (float) yscale);


                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Draws the whole page into the full bitmap, with a new Cookie for each page.
                core.drawPage(bitmap, j, bitmap.getWidth(), bitmap.getHeight(), 0, 0, bitmap.getWidth(), bitmap.getHeight(), core.new Cookie());
                this.writeImage(bitmap);
            }
        }
    }

    /**
     * Get built printer language document information as a byte[].
     *
     * @return byte[] object to be sent to printer.
     */
    @Override
    public byte[] getDocumentData() {
        ByteArrayOutputStream temp = new ByteArrayOutputStream();
        // Copies the accumulated bytes without clearing m_Document, so repeated calls return the
        // same data plus anything written since.
        addToDoc(temp, m_Document.toByteArray());
        return temp.toByteArray();
    }
}
