package honeywell.printer;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Represents a LP document object for printing.
 */
public class DocumentLP extends Document
{
    private int m_LineSpacing = 0;
    private int m_FormLength = 0;
    private CharacterSet m_CharacterRemap = CharacterSet.USA;

    // region Constructors
    /**
     * Initializes a document object for LP printers.
     * @param defaultFont The default font to use for the print job.
     * @throws IllegalArgumentException Default font was not set, null, or empty.
     */
    public DocumentLP(String defaultFont)
        throws IllegalArgumentException
    {
        super();
        // Set before setDefaultFont so that call runs with this value already in place.
        m_FontNameLength = 1;
        setDefaultFont(defaultFont);
    }
    // endregion

    /**
     * Gets the height of the page in lines (sets the page size to LEN * line spacing).
     * @return The page length in lines.
     */
    public int getPageLength() { return m_FormLength; }

    /**
     * Specifies the height of the page in lines (sets the page size to LEN * line spacing).
     * @param textLines The number of text lines in the physical page (0 to 255), with 0 turning the feature off.
     * @throws IllegalArgumentException Page length was not from 0 - 255.
     */
    public void setPageLength(int textLines)
        throws IllegalArgumentException
    {
        if (textLines < 0 || textLines > 255)
        {
            throw new IllegalArgumentException("Parameter 'textLines' must be from 0 to 255, a value of " + textLines + " was given.");
        }
        m_FormLength = textLines;
    }

    /**
     * Gets the line spacing currently set for the document.
     * @return The line spacing currently set for the document.
     */
    public int getLineSpacing() { return m_LineSpacing; }

    /**
     * Changes the line spacing for the document.
     * @param dotLines Spacing in dot lines. (0 to 255)
     * @throws IllegalArgumentException Line spacing was not from 0 - 255.
     */
    public void setLineSpacing(int dotLines)
        throws IllegalArgumentException
    {
        if (dotLines < 0 || dotLines > 255)
        {
            throw new IllegalArgumentException("Parameter 'dotLines' must be from 0 to 255, a value of " + dotLines + " was given.");
        }
        m_LineSpacing = dotLines;
        // The spacing command goes into the body at the current position, so it applies from here
        // on. getDocumentData separately puts the last value into the header. A value of 0 still
        // writes ESC A 0 here but is left out of the header.
        addToDoc(m_Document, ESC + "A");
        // The range check keeps the value within one byte; 200 is sent as 0xC8.
        addToDoc(m_Document, (byte)m_LineSpacing);
    }

    /**
     * Gets the active character set remapping for the document.
     * @return A non-null character set remapping object.
     */
    public CharacterSet getCharacterRemap() { return m_CharacterRemap; }

    /**
     * Sets the character set remapping for the print job.
     * @param characterSet A non-null character set remapping object.
     * @throws IllegalArgumentException The character set parameter was null.
     */
    public void setCharacterRemap(CharacterSet characterSet)
        throws IllegalArgumentException
    {
        if (characterSet == null)
        {
            throw new IllegalArgumentException("Parameter 'characterSet' cannot be null.");
        }
        m_CharacterRemap = characterSet;
    }

    /**
     * A character to ASCII value mapping for setting the current character set remapping.
     */
    public enum CharacterSet
    {
        USA('0', "USA"),
        France('1', "France"),
        Germany('2', "Germany"),
        UK('3', "UK"),
        Denmark('4', "Denmark"),
        Sweden('5', "Sweden"),
        Italy('6', "Italy"),
        Spain('7', "Spain");

        private final char m_Value;
        private final String m_Name;

        CharacterSet(char value, String name)
        {
            this.m_Value = value;
            this.m_Name = name;
        }

        /**
         * Gets the ASCII byte value for the character set variation.
         * @return The ASCII byte value for the character set variation.
         */
        public char value() { return m_Value; }

        /**
         * Gets the string name for the character set variation.
         * @return The string name for the character set variation.
         */
        public String named() { return m_Name; }
    }

    // region Write Text

    /**
     * Writes a text string to the print job buffer with standard parameters.
     * @param text A non-null string to append to the print job buffer.
     * @throws Exception The text string was null.
     */
    public void writeText(String text)
        throws Exception
    {
        // A fresh ParametersLP carries the defaults, so nothing from an earlier call carries over.
        writeText(text, new ParametersLP()); // default parms
    }

    /**
     * Writes a text string to the print job buffer using the supplied parameters.
     * @param text A non-null string to append to the print job buffer.
     * @param parameters A non-null set of printer parameters for the text string.
     * @throws Exception One or more parameters were null.
     */
    public void writeText(String text, ParametersLP parameters)
        throws Exception
    {
        if (text == null)
        {
            throw new IllegalArgumentException("Parameter 'textString' was null.");
        }
        if (parameters == null)
        {
            throw new IllegalArgumentException("Parameter 'parameters' was null.");
        }

        byte[] startString = parameterString(parameters, PrintingType.General);
        byte[] endString = parameterEndString(parameters, PrintingType.General);
        // An empty encoding name selects decodeAsExtendedASCII. Any other name goes to
        // String.getBytes, which throws UnsupportedEncodingException for a name the runtime does
        // not know.
        byte[] stringBytes = (parameters.getTextEncoding().length() != 0) ? text.getBytes(parameters.getTextEncoding()) : decodeAsExtendedASCII(text);

        // Append the start param string, text, end param string, and new line to the document.
        addToDoc(m_Document, startString);
        addToDoc(m_Document, stringBytes);
        addToDoc(m_Document, endString);
        addToDoc(m_Document, EOL);
    }

    /**
     * Writes a text string to the print job buffer with standard parameters without a trailing end of line character.
     * @param text A non-null string to append to the print job buffer.
     * @throws Exception The text string was null.
     */
    public void writeTextPartial(String text)
        throws Exception
    {
        writeTextPartial(text, new ParametersLP()); // default parms
    }

    /**
     * Writes a text string to the print job buffer using the supplied parameters, without a trailing end of line character.
     * @param text A non-null string to append to the print job buffer.
     * @param parameters A non-null set of printer parameters for the text string.
     * @throws Exception One or more parameters were null.
     */
    public void writeTextPartial(String text, ParametersLP parameters)
        throws Exception
    {
        if (text == null)
        {
            throw new IllegalArgumentException("Parameter 'textString' was null.");
        }
        if (parameters == null)
        {
            throw new IllegalArgumentException("Parameter 'parameters' was null.");
        }

        byte[] startString = parameterString(parameters, PrintingType.General);
        byte[] endString = parameterEndString(parameters, PrintingType.General);
        
        // Append the start param string, text, and end param string to the document, without a new line.
        addToDoc(m_Document, startString);
        // The text is converted after the start string is already in the document, so an encoding
        // failure leaves those parameter bytes behind. writeText converts before appending and
        // adds nothing on failure.
        byte[] stringBytes = (parameters.getTextEncoding().length() != 0) ? text.getBytes(parameters.getTextEncoding()) : decodeAsExtendedASCII(text);
        addToDoc(m_Document, stringBytes);
        addToDoc(m_Document, endString);
    }

    // endregion

    // region Other Write Methods

    /**
     * This method will rasterize an image onto the text document. 
     * @param imageObject A non-null image object to render onto the text buffer.
     * @param printHeadWidth The width of the printer head in dots.
     * @throws IllegalArgumentException The image was null, or the print head width was less than 1.
     */
    public void writeImage(Bitmap imageObject, int printHeadWidth)
        throws IllegalArgumentException
    {
        writeImage(imageObject, printHeadWidth, 128);
    }

    /**
     * This method will rasterize an image onto the text document. 
     * @param imageObject A non-null image object to render onto the text buffer.
     * @param printHeadWidth The width of the printer head in dots.
     * @param darknessThreshold A value from 0 to 255 where the lower the value the lighter an item must be to be detected as a dot.
     * @throws IllegalArgumentException The image was null, the print head width was less than 1, or the threshold was out of range.
     */
    public void writeImage(Bitmap imageObject, int printHeadWidth, int darknessThreshold)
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
        if (darknessThreshold < 0 || darknessThreshold > 255)
        {
            throw new IllegalArgumentException("Parameter 'darknessThreshold' was invalid.  Value must be between 0 - 255.");
        }

        // Get the bitmap dimensions
        int height = imageObject.getHeight();
        int width = imageObject.getWidth();
        
        // We calculate the image using single pixel addressing.  So, an 8 pixel wide
        // image would only be one byte wide (8 bits), instead of an integer's worth (32 bits).
        byte[] currentLine = new byte[(printHeadWidth + 7) >> 3]; // +7 >> 3 has special math for properly rounding up when dealing with bits
        int rasterValue; // Bitmap gives us an entire integer for each pixel.  This value is the current pixel's ARGB int.
        int x, y, dotXPosition, emptyExists, emptyLines;
        
        // Preload our pixels so we don't have to call getPixel on a call-by-call basis.
        int[] pixels = new int[height * width];
        int state = 0;
        int aValue, rValue, gValue, bValue;
        // Holds height × width ints at once. A zero height emits only ESC B and ESC E. A zero
        // width counts every row as blank.
        imageObject.getPixels(pixels, 0, width, 0, 0, width, height);
        
        // Put image command into buffer (ESC B)
        addToDoc(m_Document, ESC + "B");
        
        // Step 1, calculate each line of the bitmap...
        for (y = 0, emptyExists = 1, emptyLines = 0; y < height; y++, emptyExists = 1)
        {
            // Step 2, iterate through the line 8 pixels at a time.
            for (x = 0; x < width; x += 8)
            {
                // Calculate once.
                dotXPosition = y * width + x;
                
                // Stop once we are past the print head width.
                if (x >= printHeadWidth)
                {
                    // Columns at or past printHeadWidth are dropped, so a row never fills more
                    // than (printHeadWidth + 7) / 8 bytes; a 203-dot head gives 26. When the image
                    // is narrower than the head, the bytes past its width are never written and
                    // stay zero.
                    break;
                }
                // If we're still within the image boundaries, load our pixel.
                // Otherwise give it the value of white.
                rasterValue = (x < width) ? pixels[dotXPosition] : 0x00FFFFFF;
                aValue = (rasterValue >> 24) & 0xFF;
                rValue = (rasterValue >> 16) & 0xFF;
                gValue = (rasterValue >> 8) & 0xFF;
                bValue = rasterValue & 0xFF;
                // A pixel becomes a dot only when its alpha exceeds the threshold and its red,
                // green and blue sum is below three times the threshold. At 128 that means alpha
                // 129 or more and a sum under 384. With a threshold of 0 no pixel qualifies,
                // because the sum is never negative. The first pixel of each group of eight goes
                // to the high bit 0x80.
                state = (byte)((aValue > darknessThreshold) && ((rValue + gValue + bValue) < darknessThreshold * 3) ? 0x80 : 0);
                rasterValue = (x + 1 < width) ? pixels[dotXPosition + 1] : 0x00FFFFFF;
                aValue = (rasterValue >> 24) & 0xFF;
                rValue = (rasterValue >> 16) & 0xFF;
                gValue = (rasterValue >> 8) & 0xFF;
                bValue = rasterValue & 0xFF;
                state |= (byte)((aValue > darknessThreshold) && ((rValue + gValue + bValue) < darknessThreshold * 3) ? 0x40 : 0);
                rasterValue = (x + 2 < width) ? pixels[dotXPosition + 2] : 0x00FFFFFF;
                aValue = (rasterValue >> 24) & 0xFF;
                rValue = (rasterValue >> 16) & 0xFF;
                gValue = (rasterValue >> 8) & 0xFF;
                bValue = rasterValue & 0xFF;
                state |= (byte)((aValue > darknessThreshold) && ((rValue + gValue + bValue) < darknessThreshold * 3) ? 0x20 : 0);
                rasterValue = (x + 3 < width) ? pixels[dotXPosition + 3] : 0x00FFFFFF;
                aValue = (rasterValue >> 24) & 0xFF;
                rValue = (rasterValue >> 16) & 0xFF;
                gValue = (rasterValue >> 8) & 0xFF;
                bValue = rasterValue & 0xFF;
                state |= (byte)((aValue > darknessThreshold) && ((rValue + gValue + bValue) < darknessThreshold * 3) ? 0x10 : 0);
                rasterValue = (x + 4 < width) ? pixels[dotXPosition + 4] : 0x00FFFFFF;
                aValue = (rasterValue >> 24) & 0xFF;
                rValue = (rasterValue >> 16) & 0xFF;
                gValue = (rasterValue >> 8) & 0xFF;
                bValue = rasterValue & 0xFF;
                state |= (byte)((aValue > darknessThreshold) && ((rValue + gValue + bValue) < darknessThreshold * 3) ? 0x08 : 0);
                rasterValue = (x + 5 < width) ? pixels[dotXPosition + 5] : 0x00FFFFFF;
                aValue = (rasterValue >> 24) & 0xFF;
                rValue = (rasterValue >> 16) & 0xFF;
                gValue = (rasterValue >> 8) & 0xFF;
                bValue = rasterValue & 0xFF;
                state |= (byte)((aValue > darknessThreshold) && ((rValue + gValue + bValue) < darknessThreshold * 3) ? 0x04 : 0);
                rasterValue = (x + 6 < width) ? pixels[dotXPosition + 6] : 0x00FFFFFF;
                aValue = (rasterValue >> 24) & 0xFF;
                rValue = (rasterValue >> 16) & 0xFF;
                gValue = (rasterValue >> 8) & 0xFF;
                bValue = rasterValue & 0xFF;
                state |= (byte)((aValue > darknessThreshold) && ((rValue + gValue + bValue) < darknessThreshold * 3) ? 0x02 : 0);
                rasterValue = (x + 7 < width) ? pixels[dotXPosition + 7] : 0x00FFFFFF;
                aValue = (rasterValue >> 24) & 0xFF;
                rValue = (rasterValue >> 16) & 0xFF;
                gValue = (rasterValue >> 8) & 0xFF;
                bValue = rasterValue & 0xFF;
                state |= (byte)((aValue > darknessThreshold) && ((rValue + gValue + bValue) < darknessThreshold * 3) ? 0x01 : 0);
                
                // Save the calculated value in the current header offset.
                currentLine[x >> 3] = (byte)state;
                
                // We want to know if the entire document line is empty or not.  We can't
                // assume it is empty until this nibble has a value of 0x00.  So we save the
                // previous value and AND it with the current to eventually get 0 (false) or
                // a value > 0.
                emptyExists &= state == 0 ? 1 : 0;
            }
            // We completed a line of pixels (width of the bitmap).  Time to process it.
            if (emptyExists == 0)
            {
                // We have to take this out of the loop... otherwise multiple cycles would have this 
                // print out a repeated value.
                if (emptyLines > 0)
                {
                    // A - advance x lines
                    addToDoc(m_Document, "A");
                    addToDoc(m_Document, (byte)emptyLines);
                    emptyLines = 0;
                }
                // Reached only when some byte in the row holds a dot. The pending blank-row
                // advance must be written first so the row lands below the skipped space.
                addToDoc(m_Document, compressGraphicLine(currentLine));
            }
            else
            {
                // Blank rows are only counted here. The count goes out as an "A" advance before
                // the next row with dots, or after the last row. Because the count travels in one
                // byte, reaching 255 forces "A" 255 at once and restarts the count, so 300 blank
                // rows become "A" 255 and then "A" 45.
                byte tempLine = (byte)++emptyLines;
                if ((tempLine & 0xFF) == 0xFF)
                {
                    // Line count too large, we can't keep counting.  A - advance x lines
                    addToDoc(m_Document, "A");
                    addToDoc(m_Document, tempLine);
                    emptyLines = 0;
                }
                else
                {
                    emptyLines = tempLine & 0xFF;
                }
            }
        }
        // We have to get the value of the line count and print out the last of the lines..
        // A - advance x lines
        if (emptyLines > 0)
        {
            addToDoc(m_Document, "A");
            // Writes any blank rows that end the image, so trailing white space is still sent as
            // an advance.
            addToDoc(m_Document, (byte)emptyLines);
        }
        
        // Put end command in buffer (ESC E).
        addToDoc(m_Document, ESC + "E");
    }

    /**
     * This method will render a PDF file onto the text document.
     * @param pdfPath The path to the PDF to render onto the text buffer.
     * @param printHeadWidth The width of the printer head in dots.
     * @throws Exception There was an issue rendering the PDF file.
     */
    public void writePDF(String pdfPath, int printHeadWidth)
        throws Exception
    {
        Bitmap bitmap;
        // PdfRenderer exists only from API 21 on. Older devices take the MuPDFCore branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            ParcelFileDescriptor fileDesc = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
            // requires API 21+
            PdfRenderer pdfRenderer = null;
            PdfRenderer.Page pdfPage = null;
            try
            {
                pdfRenderer = new PdfRenderer(fileDesc);
                int width, height;
                float aspectRatio;
                for (int pIndex = 0, pCount = pdfRenderer.getPageCount(); pIndex < pCount; pIndex++)
                {
                    pdfPage = pdfRenderer.openPage(pIndex);
                    width = pdfPage.getWidth();
                    height = pdfPage.getHeight();
                    // Scales each page so its width matches the print head. A 612 by 792 page on
                    // an 832-dot head becomes about 832 by 1076. The int casts truncate, so the
                    // bitmap can come out one dot narrower.
                    aspectRatio = ((float)printHeadWidth) / width;
                    bitmap = Bitmap.createBitmap((int)(width * aspectRatio), (int)(height * aspectRatio), Bitmap.Config.ARGB_8888);
                    pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
                    // Each page becomes its own ESC B ... ESC E image block.
                    writeImage(bitmap, printHeadWidth);
                    pdfPage.close();
                    // Cleared after closing so the finally block does not close the same page a
                    // second time.
                    pdfPage = null;
                }
            }
            finally
            {
                if (pdfPage != null)
                {
                    pdfPage.close();
                }
                if (pdfRenderer != null)
                {
                    pdfRenderer.close();
                }
                // Runs even when the PdfRenderer constructor throws, so the descriptor is released
                // on every path.
                fileDesc.close();
            }
        }
        else
        {
            // Below API 21, render PDF files using MuPDF code.
            MuPDFCore muPDFCore = new MuPDFCore(pdfPath);
            int width, height;
            int pages = muPDFCore.countPages();
            for (int p = 0; p < pages; p++)
            {
                float aspectRatio = printHeadWidth / muPDFCore.getPageSize(p).x;
                width = (int)(muPDFCore.getPageSize(p).x * aspectRatio);
                height = (int)(muPDFCore.getPageSize(p).y * aspectRatio);
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                muPDFCore.drawPage(bitmap, p, width, height, 0, 0, width, height, muPDFCore.new Cookie());
                writeImage(bitmap, printHeadWidth);
            }
        }
    }
    // endregion

    /**
     * Compresses a bitmap row for more optimal transmission of a graphic (Okidata standard like).
     * @param bytesArray The byte array to compress.
     * @return A byte array representing a string that needs to be transmitted to the printer.
     */
    private byte[] compressGraphicLine(byte[] bytesArray)
    {
        // Initialize our output stream.
        ByteArrayOutputStream bytesStream = new ByteArrayOutputStream(128);
        // Output is "G" followed by pairs of a value byte and a run-length byte. For example, [00
        // 00 00 FF] encodes as G 00 03 FF 01.
        byte iterator = 0;
        byte compareNibble = 0;

        // Prepare the output stream and prime it for encoding.
        addToDoc(bytesStream, "G");
        
        // Time to compress.
        for (int b = 0; b < bytesArray.length; b++)
        {
            if (iterator == 0)
            {
                compareNibble = bytesArray[b];
                addToDoc(bytesStream, compareNibble);
                iterator = (byte)(iterator + 1);
            }
            else
            {
                // Runs are capped at 255 because the count is a single byte compared unsigned. A
                // run of 300 equal bytes encodes as value, 255, value, 45.
                if ((iterator & 0xFF) < 255 && compareNibble == bytesArray[b])
                {
                    iterator = (byte)(iterator + 1);
                }
                else
                {
                    addToDoc(bytesStream, iterator);
                    compareNibble = bytesArray[b];
                    addToDoc(bytesStream, compareNibble);
                    iterator = 1;
                }
            }
        }
        // If the run count is non-zero, flush out the count.
        if (iterator != 0)
        {
            addToDoc(bytesStream, iterator);
        }

        // Check to see which encoding is faster.  If the output from this string (compressed) exceeds that of the source string (uncompressed), 
        // convert back to an uncompressed output.
        if (bytesStream.size() > bytesArray.length + 1)
        {
            // Falls back to "U" plus the raw bytes when the run-length form is longer than the raw
            // bytes plus one prefix byte. For [00 00 00 FF] both forms take 5 bytes, so "G" is
            // kept.
            bytesStream.reset();
            // Raw/uncompressed graphic mode.
            addToDoc(bytesStream, "U");
            // This string is shorter.  Send this one instead.
            for (int b = 0; b < bytesArray.length; b++)
            {
                addToDoc(bytesStream, bytesArray[b]);
            }
        }

        // Return back to printer encode.
        return bytesStream.toByteArray();
    }

    // region Advance To Mark

    /**
     * Forces the printer to set the print position to the Y axis of the default position on the next print job.  This allows
     * top-of-form or tear bar alignment for LP printers.
     */
    public void advanceToNextPage()
    {
        // ASCII form feed.
        addToDoc(m_Document, (byte)12); // form feed
    }

    /**
     * Forces the LP printer to advance to a specific Y axis location for the next-queued print job.
     * @param additionalRows The number of rows below current Y position to advance to.  Maximum value is 65535.
     */
    public void advanceToQueueMark(int additionalRows)
    {
        if(additionalRows < 0 || additionalRows > 65535)
        {
            throw new IllegalArgumentException("Parameter 'additionalRows' must be an integer from 0 to 65535, a value of " + additionalRows + " was given.");
        }
        // The row count is sent as two bytes, high byte first: 300 becomes 0x01, 0x2C.
        addToDoc(m_Document, ESC + "Q" + (char)((additionalRows >> 8) & 0xFF) + (char)(additionalRows & 0xFF)); // ESC Q
    }
    
    // endregion

    // region Parameter String Construction

    /**
     * Gets the "ESC+ADD" text string that should be appended before the text serves as a declaration of parameters for the print job.
     * @param parameters The parameters for this text field
     * @param operation What kind of print job is this for the parameter string, text, or image.
     * @return A string that needs to be transmitted to the printer.
     */
    private byte[] parameterString(ParametersLP parameters, PrintingType operation)
    {
        // Initialize our output stream.
        ByteArrayOutputStream output = new ByteArrayOutputStream(128);
        // The font is selected only for General operations. An empty font name falls back to the
        // document's default font.
        if (operation == PrintingType.General)
        {
            if(parameters.getFont().equals("")) {
                addToDoc(output, ESC + "w" + getDefaultFont());
            } else {
                addToDoc(output, ESC + "w" + parameters.getFont());
            }
        }
        if (parameters.getIsInverse())
        {
            // inverse on
            addToDoc(output, ESC + "I" + '1');
        }
        
        if (parameters.getHorizontalMultiplier() == 2 || parameters.getVerticalMultiplier() == 2)
        {
            char intensities = 0;
            // Only a multiplier of exactly 2 sets a bit: horizontal gives 0x20, vertical 0x10, and
            // both give 0x30. Other values send no ESC ! at all.
            intensities |= (parameters.getHorizontalMultiplier() == 2) ? (char)0x20 : 0;
            intensities |= (parameters.getVerticalMultiplier() == 2) ? (char)0x10 : 0;
            addToDoc(output, ESC + "!" + intensities);
        }

        return output.toByteArray();
    }

    /**
     * Gets the "ESC+ADD" text string that should be appended when the text (and image) has been added to the document.
     * @param parameters The parameters for this text field
     * @param operation What kind of print job is this for the parameter string, text, or image.
     * @return A string that needs to be transmitted to the printer.
     */
    private byte[] parameterEndString(ParametersLP parameters, PrintingType operation)
    {
        // Initialize our output stream.
        ByteArrayOutputStream output = new ByteArrayOutputStream(128);
        // Turns off the inverse and size modes that parameterString turned on. The font selection
        // is left as it was.
        if (parameters.getIsInverse())
        {
            // inverse off
            addToDoc(output, ESC + "I0");
        }
        if (parameters.getHorizontalMultiplier() == 2 || parameters.getVerticalMultiplier() == 2)
        {
            // horizontal/vertical intensity 1x1
            addToDoc(output, ESC + "!\0");
        }

        return output.toByteArray();
    }
    // endregion

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] getDocumentData()
    {
        ByteArrayOutputStream bytesStream = new ByteArrayOutputStream();

        // Field Definition String
        String fieldDefinition = "";
        String field_i = "";
        String field_m = "";
        // A page length of 0 leaves out both the font selection and ESC C. A nonzero length also
        // selects the default font ahead of it.
        if (getPageLength() != 0)
        {
            // The 0 to 255 range lets the length go out as a single char.
            char pageLength = (char)getPageLength();
            String fontPrefix = ESC + "w" + getDefaultFont();
            fieldDefinition = fontPrefix + ESC + "C" + pageLength;
        }
        if (getLineSpacing() != 0)
        {
            char lineSpacing = (char)getLineSpacing();
            fieldDefinition += ESC + "A" + lineSpacing;
        }
        if (getCharacterRemap() != CharacterSet.USA)
        {
            // Turns the ASCII digit into its numeric value, so Germany ('2') is sent as byte 2.
            // USA is never emitted.
            char remapChar = (char)(getCharacterRemap().value() - '0');
            fieldDefinition += ESC + "R" + remapChar;
        }
        if (getIsLandscapeMode())
        {
            fieldDefinition += ESC + "L";
            field_m = ESC + "³";
        }
        // The body sits between the ESC EZ{}{LP} header with its field definitions and this
        // trailer. In landscape mode the trailer adds ESC ³ before ESC @.
        field_i = field_m + ESC + "@";
        addToDoc(bytesStream, ESC + "EZ{}" + "{LP}" + fieldDefinition);
        addToDoc(bytesStream, m_Document.toByteArray());
        addToDoc(bytesStream, field_i);

        return bytesStream.toByteArray();
    }
}
