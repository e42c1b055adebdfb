package honeywell.printer;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

/// <summary>
/// Document abstraction for the ExPCL printer command language (PP - Page Printer).  This class is
/// used to generate a document with the required data header and commands for a print job.  Once
/// the document is configured as desired, and elements are added, this document can be passed to
/// the printer to have it print the document contents.
/// </summary>
public class DocumentExPCL_PP extends Document
{
	/// <summary>
	/// Width of the paper
	/// </summary>
	public enum PaperWidth
	{
		PaperWidth_384(384),
		PaperWidth_576(576),
		/**
		 * The name says 834 but the value used is 832, and that value sets the default page width
		 * and the margin limits.
		 */
		PaperWidth_834(832);
		
		private int value;
		PaperWidth(int value){
			this.value = value; 
		}
		public int getValue(){
			return value;
		}
	};

	private int m_DefaultFont = 3;

	private PaperWidth m_PaperWidth = PaperWidth.PaperWidth_384;

	private int m_PageWidth = PaperWidth.PaperWidth_384.getValue();

	private int m_PageHeight = 4000;

	private int m_LeftMargin = 0;

	private int m_TopMargin = 0;


	/**
	 * Bounds are inclusive: row 0..page height and col 0..page width. Both are checked against the
	 * current page size, so shrinking the page later does not re-check commands already added.
	 */
	private void validatePosition(int row, int col) throws IllegalArgumentException
	{
		if (row < 0 || row > m_PageHeight)
		{
			throw new IllegalArgumentException(String.format("Parameter 'row' must be an integer from 0 to %d, a value of %d was given.", m_PageHeight, row));
		}
		if (col < 0 || col > m_PageWidth)
		{
			throw new IllegalArgumentException(String.format("Parameter 'col' must be an integer from 0 to %d, a value of %d was given.", m_PageWidth, col));

		}
	}

	private void setPageWidth(int value, int minimumValue, int maximumValue)
	{
		if (value < minimumValue || value > maximumValue)
		{
			throw new IllegalArgumentException(String.format("Parameter 'value' must be in the range of %d to %d, a value of %d was given.", minimumValue, maximumValue, value));
		}

		m_PageWidth = value;
	}

	private void setPageHeight(int value, int minimumValue, int maximumValue)
	{
		if (value < minimumValue || value > maximumValue)
		{
			throw new IllegalArgumentException(String.format("Parameter 'value' must be in the range of %d to %d, a value of %d was given.", minimumValue, maximumValue, value));
		}

		m_PageHeight = value;
	}

	void setLeftMargin(int value, int minimumValue, int maximumValue)
	{
		if (value < minimumValue || value > maximumValue)
		{
			throw new IllegalArgumentException(String.format("Parameter 'value' must be in the range of %d to %d, a value of %d was given.", minimumValue, maximumValue, value));
		}

		m_LeftMargin = value;
	}

	void setTopMargin(int value, int minimumValue, int maximumValue)
	{
		if (value < minimumValue || value > maximumValue)
		{
			throw new IllegalArgumentException(String.format("Parameter 'value' must be in the range of %d to %d, a value of %d was given.", minimumValue, maximumValue, value));
		}

		m_TopMargin = value;
	}


	/**
	 * Gets/Sets the default text font.  This value will be used when the programmer does not supply
	 * a valid font index to use for text elements.  Default value is 3.
	 * @return the font index
	 */
	public int getDefaultFontIndex()
	{
		return m_DefaultFont;
	}

	/**
	 * Gets/Sets the default text font.  This value will be used when the programmer does not supply
	 * a valid font index to use for text elements.  Default value is 3.
	 * @param value : the value to set
	 * 
	 */
	public void setDefaultFontIndex(int value)
	{
		m_DefaultFont = value;
	}

	/**
	 * Gets/Sets the width of the paper in the printer.  This determines the boundaries for printing.
	 * The height of the paper may not be known.
	 * @return PaperWidth
	 *
	 */
	public PaperWidth getPaperWidth() 
	{
		return m_PaperWidth;
	}

	public void setPaperWidth(PaperWidth value)
	{
		m_PaperWidth = value;
	}
	
	/**
	 * Sets Paper Width of the printing area
	 * 
	 * @param paperWidth
	 * 		the width of the paper in the printer
	 * 
	 * @throws IllegalArgumentException
	 * 		if the enum value set
	 * 		is invalid
	 */
	public DocumentExPCL_PP(PaperWidth paperWidth) throws IllegalArgumentException
	{
		m_DefaultFont = 3;

		m_PaperWidth = paperWidth;

		// Throws NullPointerException when paperWidth is null, despite the documented
		// IllegalArgumentException.
		m_PageWidth = paperWidth.getValue();
		// Kept equal to the upper limit accepted by setPageHeight.
		m_PageHeight = 4000; // Large enough to make sure it passes validation, with an unknown paper size this value really cannot be known.

		m_LeftMargin = 0;
		m_TopMargin = 0;

	}

	/**
	 * Gets the width of the page.  This value can be used to restrict the print area to that less
	 * than the total paper width.
	 * @return the page width.
	 * 
	 */
	public int getPageWidth()
	{
		return m_PageWidth;
	}

	/**
	 * Sets the width of the page.  This value can be used to restrict the print area to that less
	 * than the total paper size.  Valid value is from 0 to the value of
	 * the property PaperWidth.
	 * @param value
	 * 			the value to set
	 */
	public void setPageWidth(int value)
	{
		// Page width may be anywhere from 0 up to the paper width. Calling setPaperWidth
		// afterwards does not shrink a page width or margins that were already set.
		setPageWidth(value, 0, m_PaperWidth.getValue());
	}

	/**
	 * Gets the height of the page.  This value can be used to restrict the print area to that less
	 * than the total paper height.  Default value is 4000.
	 * @return the page height
	 */
	public int getPageHeight()
	{
		return m_PageHeight;
	}

	/**
	 * Sets the height of the page.  This value can be used to restrict the print area to that less
	 * than the total paper height.
	 * @param value
	 * 		the value to set
	 */
	public void setPageHeight(int value)
	{
		// 4000 is the same cap the constructor uses as the default height.
		setPageHeight(value, 0, 4000);
	}

	/**
	 * Gets the left margin of the page.
	 * @return the left margin of the page
	 */
	public int getLeftMargin()
	{
		return m_LeftMargin;
	}

	/**
	 * Sets the left margin of the page.
	 * @param value
	 * 		the value to set
	 */
	public void setLeftMargin(int value)
	{
		setLeftMargin(value, 0, m_PaperWidth.getValue());
	}

	/**
	 * Gets the top margin of the page.
	 * @return the top margin of the page
	 */
	public int getTopMargin()
	{
		return m_TopMargin;
	}

	/**
	 * Sets the top margin of the page.
	 * @param value
	 * 		the value to set
	 */
	public void setTopMargin(int value)
	{
		// The top margin is capped by the paper width, not the page height, so on 384-wide paper
		// any top margin above 384 is rejected.
		setTopMargin(value, 0, m_PaperWidth.getValue());
	}

	/**
	 * Sets the size of the page.
	 * @param width the width to set
	 * @param height the height to set
	 */
	public void setPageSize(int width, int height)
	{
		// The width is applied before the height is checked, so an invalid height throws after the
		// width has already changed.
		setPageWidth(width, 0, m_PaperWidth.getValue());
		setPageHeight(height, 0, 4000);
	}

	/**
	 * Sets the margins for the left and top of the page.
	 * @param left the left margin to set
	 * @param top the top margin to set
	 */
	public void setMargins(int left, int top)
	{
		// As with setPageSize, a rejected top margin leaves the new left margin in place.
		setLeftMargin(left, 0, m_PaperWidth.getValue());
		setTopMargin(top, 0, m_PaperWidth.getValue());
	}

	/**
	 * Draws the specified text string with the given inverse setting and rotation.
	 * @param row
	 * 			the row at which to draw the text
	 * @param col
	 * 			the column at which to draw the text
	 * @param isInverse
	 * 			the inverse setting; the negated value is stored in the parameters
	 * @param rotation
	 * 			the rotation angle
	 * @param textString
	 * 			the text to draw
	 */
	public void drawText(int row, int col, boolean isInverse, ParametersExPCL_PP.RotationAngle rotation, String textString)
	{
		ParametersExPCL_PP parameters = new ParametersExPCL_PP();
		// Stores the negation of isInverse. parameterString writes "0," when the stored flag is
		// true, so a caller passing isInverse=true gets "1," in the command.
		parameters.setIsInverse(!isInverse);
		parameters.setRotation(rotation);

		writeText(textString, row, col, parameters);
	}

	/**
	 * Draws the specified text string at the specified position on the page using the
	 * default parameters.
	 * @param row
	 * 			the row at which to draw the text line
	 * @param col
	 * 			the column at which to draw the text line
	 * @param textString
	 * 			the text to draw
	 */
	public void writeText(String textString, int row, int col)
	{
		writeText(textString, row, col, new ParametersExPCL_PP());
	}

	/**
	 *  Starts a text command
	 *  @param row - the row at which to draw the text line 
	 *  @param col - the column at which to draw the text line
	 *  @param textString - the text to draw
	 *  @param parameters - the text command parameters
	 */
	public void writeText(String textString, int row, int col, ParametersExPCL_PP parameters)
	{
		validatePosition(row, col);

		if (textString == null)
		{
			throw new IllegalArgumentException("Parameter 'textString' was null.");
		}
		if (parameters == null)
		{
			throw new IllegalArgumentException("Parameter 'parameters' was null.");
		}
		// Emits the x coordinate first: col is written before row, so the command is
		// DrawText(col,row,...). The parameter block that follows opens the quoted text argument,
		// and the closing quote comes from the "\");" suffix.
		addToDoc(m_Document, String.format(Locale.US, "DrawText(%d,%d,", col, row));
		byte[] parameterString = this.parameterString(parameters, PrintingType.General);
		addToDoc(m_Document, parameterString);
		addToDoc(m_Document, textString);
		addToDoc(m_Document, "\");");
		addToDoc(m_Document, Document.EOL);
	}

	/**
	 * Draws a rectangle with the given inverse setting and line thickness.
	 *  @param row - the row of the upper left corner 
	 *  @param col - the column of the upper left corner
	 *  @param rowEnd - the row of the lower right corner
	 *  @param colEnd - the column of the lower right corner
	 */
	public void drawRectangle(int row, int col, int rowEnd, int colEnd, boolean isInverse, int lineThickness)
	{
		ParametersExPCL_PP parameters = new ParametersExPCL_PP();
		parameters.setIsInverse(!isInverse);
		parameters.setLineThickness(lineThickness);
		writeRectangle(row, col, rowEnd, colEnd, parameters);

	}

	/**
	 * This method sets the parameters and draws a rectangle.
	 *  @param row - the row of the upper left corner of the rectangle 
	 *  @param col - the column of the upper left corner of the rectangle
	 *  @param rowEnd - the row of the lower right corner of the rectangle
	 *  @param colEnd - the column of the lower right corner of the rectangle
	 */
	public void writeRectangle(int row, int col, int rowEnd, int colEnd)
	{
		writeRectangle(row, col, rowEnd, colEnd, new ParametersExPCL_PP());
	}

	/**
	 * Rectangle command with parameters
	 * @param row - x coordinate to start the rectangle
	 * @param col- y coordinate to start the rectangle
	 * @param rowEnd - x coordinate to end the rectangle
	 * @param colEnd - y coordinate to end the rectangle 
	 * @param parameters - the rectangle command parameters
	 */
	public void writeRectangle(int row, int col, int rowEnd, int colEnd, ParametersExPCL_PP parameters)
	{
		validatePosition(row, col);
		validatePosition(rowEnd, colEnd);

		if (parameters == null)
		{
			throw new IllegalArgumentException("Parameter 'parameters' was null.");		
		}

		// Written as DrawRectangle(col,row,colEnd,rowEnd,...). The line parameter block ends in
		// the thickness with no trailing comma, so ");" closes the call directly.
		addToDoc(m_Document, String.format(Locale.US, "DrawRectangle(%d,%d,%d,%d,", col, row, colEnd, rowEnd));
		byte[] parameterString = this.parameterString(parameters, PrintingType.Line);
		addToDoc(m_Document, parameterString);
		addToDoc(m_Document, ");");
		addToDoc(m_Document, Document.EOL);
	}

	/**
	 * Writes a horizontal line.
	 * @param row : the x coordinate to start the line
	 * @param col : the y coordinate to start the line
	 * @param length : the length of the line
	 * @param thickness : the thickness of the line
	 */
	public void writeHorizontalLine(int row, int col, int length, int thickness)
	{
		ParametersExPCL_PP parameters = new ParametersExPCL_PP();
		parameters.setLineThickness(thickness);

		// A horizontal line is a rectangle with equal start and end rows. For example, row=5,
		// col=10, length=100 gives corners (5,10) and (5,110), so col+length must also pass
		// validatePosition against the page width.
		writeRectangle(row, col, row, col + length, parameters);
	}


	/**
	 * Writes a horizontal line with parameters.
	 * @param row : the x coordinate to start the line
	 * @param col : the y coordinate to start the line
	 * @param length : the length of the line
	 * @param thickness : the thickness of the line
	 * @param paras the horizontal line parameters
	 */
	public void writeHorizontalLine(int row, int col, int length, int thickness, ParametersExPCL_PP paras)
	{
		// Overwrites any thickness already set on the caller's parameters object, which is changed
		// in place. A null paras throws NullPointerException here, before writeRectangle's null
		// check is reached.
		paras.setLineThickness(thickness);
		writeRectangle(row, col, row, col + length, paras);
	}

	/**
	 * Writes a vertical line.
	 * @param row
	 * 			the x coordinate to start the line
	 * @param col
	 * 			the y coordinate to start the line
	 * @param length
	 * 			the length of the line
	 * @param thickness
	 * 			the thickness of the line
	 */
	public void writeVerticalLine(int row, int col, int length, int thickness)
	{
		ParametersExPCL_PP parameters = new ParametersExPCL_PP();
		parameters.setLineThickness(thickness);

		// A vertical line keeps col fixed and extends row by length. For example, row=5,
		// length=100 ends at row 105, which must not exceed the page height.
		writeRectangle(row, col, row + length, col, parameters);
	}

	/**
	 * Writes a vertical line 
	 * @param row : the x coordinate to start the line
	 * @param col : the y coordinate to start the line
	 * @param length : the length of the line
	 * @param thickness : the thickness of the line
	 */
	public void writeVerticalLine(int row, int col, int length, int thickness, ParametersExPCL_PP parameters)
	{
		// Changes the caller's parameters in place, and a null argument fails on this line rather
		// than with IllegalArgumentException.
		parameters.setLineThickness(thickness);

		writeRectangle(row, col, row + length, col, parameters);
	}

	/**
	 * Draws a barcode with the specified parameters.
	 * @param col
	 * 		the column to start the barcode
	 * @param row
	 * 		the row to start the barcode 
	 * @param rotation
	 * 		rotation angle
	 * @param annotate
	 * 		true to print the barcode text
	 * @param codeType
	 * 		type of barcode to draw 
	 * @param barCodeHeight
	 * 		the height of the barcode
	 * @param textString
	 * 		the barcode text 
	 */
	public void drawBarCode(int col, int row, ParametersExPCL_PP.RotationAngle rotation,
			boolean annotate, ParametersExPCL_PP.BarcodeExPCL_PP codeType, byte barCodeHeight,String textString) {
		ParametersExPCL_PP parameters = new ParametersExPCL_PP();
		parameters.setRotation(rotation);
		parameters.setIsAnnotate(annotate);
		parameters.setBarCodeHeight(barCodeHeight);

		// Passes the font index of a freshly created ParametersExPCL_PP. writeBarCode writes that
		// value back, so the object's default font index is kept.
		writeBarCode(codeType, parameters.getFontIndex(), textString, row, col, parameters);
	}


	/**
	 * Writes a barcode to the specified position with the default parameters and options, only the
	 * symbology and font are specified.
	 * @param codeType
	 * 		type of barcode to draw 
	 * @param fontIndex
	 * 		the font code index
	 * @param textString
	 * 		the barcode text 
	 * @param row
	 * 		the row to start the barcode 
	 * @param col
	 * 		the column to start the barcode
	 */
	public void writeBarCode(ParametersExPCL_PP.BarcodeExPCL_PP codeType, int fontIndex, String textString, int row,int col)
	{
		ParametersExPCL_PP parameters = new ParametersExPCL_PP();

		parameters.setBarCodeType(codeType);
		parameters.setFontIndex(fontIndex);

		writeBarCode(codeType, fontIndex, textString, row, col, parameters);
	}

	/**
	 * Draws a barcode with the specified parameters.
	 * @param codeType
	 * 		type of barcode to draw 
	 * @param fontIndex
	 * 		the font code index
	 * @param textString
	 * 		the barcode text 
	 * @param row
	 * 		the row to start the barcode 
	 * @param col
	 * 		the column to start the barcode
	 * @param parameters
	 * 		the barcode command parameters
	 */
	public void writeBarCode(ParametersExPCL_PP.BarcodeExPCL_PP codeType, int fontIndex, String textString, int row,int col, ParametersExPCL_PP parameters) 
	{
		validatePosition(row, col);

		if (textString == null)
		{
			throw new IllegalArgumentException("Parameter 'textString' was null.");
		}
		if (parameters == null)
		{
			throw new IllegalArgumentException("Parameter 'parameters' was null.");
		}
		// These overwrite whatever type and font the caller set on parameters, so the explicit
		// codeType and fontIndex arguments take precedence.
		parameters.setBarCodeType(codeType);
		parameters.setFontIndex(fontIndex);

		// Written as DrawBarcode(col,row,...): column first, the same order as DrawText.
		addToDoc(m_Document, String.format(Locale.US, "DrawBarcode(%d,%d,", col, row));
		byte[] parameterString = this.parameterString(parameters, PrintingType.Barcode);
		addToDoc(m_Document, parameterString);
		addToDoc(m_Document, textString);
		addToDoc(m_Document, "\");");
		addToDoc(m_Document, Document.EOL);

	}

	/**
	 * Builds the argument bytes that come between the coordinates and the text. General gives
	 * inverse,rotation then a quoted font/style prefix. Line gives inverse,thickness. Barcode
	 * gives rotation,annotate,type,height then the same quoted prefix. Any rotation or barcode
	 * type not listed here emits nothing, which leaves one fewer comma-separated field.
	 */
	private byte[] parameterString(ParametersExPCL_PP parameters, PrintingType printingType)
	{
		ByteArrayOutputStream ms = new ByteArrayOutputStream();

		if (printingType == PrintingType.General)
		{
			if (parameters.getIsInverse())
			{
				// A true inverse flag is encoded as 0 and false as 1, the reverse of the barcode
				// annotate flag.
				addToDoc(ms, "0,");
			}
			else
			{
				addToDoc(ms, "1,");
			}
			if (parameters.getRotate() == ParametersExPCL_PP.RotationAngle.RotationAngle_0)
			{
				addToDoc(ms, "0,");
			}
			else if (parameters.getRotate() == ParametersExPCL_PP.RotationAngle.RotationAngle_90)
			{
				addToDoc(ms, "1,");
			}
			else if (parameters.getRotate() == ParametersExPCL_PP.RotationAngle.RotationAngle_180)
			{
				addToDoc(ms, "2,");
			}
			else if (parameters.getRotate() == ParametersExPCL_PP.RotationAngle.RotationAngle_270)
			{
				addToDoc(ms, "3,");
			}
		}

		if (printingType == PrintingType.Line)
		{
			if (parameters.getIsInverse()) {
				addToDoc(ms, "0,");
			} else {
				addToDoc(ms, "1,");
			}
			addToDoc(ms, String.format(Locale.US, "%d", parameters.getLineThickness()));
		}

		if (printingType == PrintingType.Barcode)
		{
			if (parameters.getRotate() == ParametersExPCL_PP.RotationAngle.RotationAngle_0) {
				addToDoc(ms, "0,");
			} else if (parameters.getRotate() == ParametersExPCL_PP.RotationAngle.RotationAngle_90) {
				addToDoc(ms, "1,");
			} else if (parameters.getRotate() == ParametersExPCL_PP.RotationAngle.RotationAngle_180) {
				addToDoc(ms, "2,");
			} else if (parameters.getRotate() == ParametersExPCL_PP.RotationAngle.RotationAngle_270) {
				addToDoc(ms, "3,");
			}

			if (parameters.getIsAnnotate()) {
				addToDoc(ms, "1,");
			} else {
				addToDoc(ms, "0,");
			}

			if (parameters.getBarCodeType() == ParametersExPCL_PP.BarcodeExPCL_PP.Code39) {
				addToDoc(ms, "1,");
			} else if (parameters.getBarCodeType() == ParametersExPCL_PP.BarcodeExPCL_PP.Code128) {
				addToDoc(ms, "2,");
			} else if (parameters.getBarCodeType() == ParametersExPCL_PP.BarcodeExPCL_PP.Interleaved2of5) {

				addToDoc(ms, "3,");
			} else if (parameters.getBarCodeType() == ParametersExPCL_PP.BarcodeExPCL_PP.UPC) {
				addToDoc(ms, "4,");
			} else if (parameters.getBarCodeType() == ParametersExPCL_PP.BarcodeExPCL_PP.Codabar) {

				addToDoc(ms, "5,");
			}

			addToDoc(ms, String.format(Locale.US, "%d,", parameters.getBarCodeHeight() & 0xFF));
		}

		if (((printingType == PrintingType.General) || printingType == PrintingType.Barcode))
		{
			// Opening double quote of the text argument
			addToDoc(ms, (byte) 34);
			// Font indexes outside 0..99 fall back to the document default. For example, -1 or 150
			// produce <f=3> while the default is unchanged.
			if (parameters.getFontIndex() >= 0 && parameters.getFontIndex() <= 99) {
				addToDoc(ms, String.format(Locale.US, "<f=%d>", parameters.getFontIndex()));
			} else {
				addToDoc(ms, String.format(Locale.US, "<f=%d>", getDefaultFontIndex()));
			}
			if (parameters.getIsBold()) {
				addToDoc(ms, "<b>");
			} else {
				// Style tags are always written: </b> and </u> explicitly turn bold and underline
				// off rather than leaving earlier state in effect.
				addToDoc(ms, "</b>");
			}

			if (parameters.getIsUnderline()) {
				addToDoc(ms, "<u>");
			} else {
				addToDoc(ms, "</u>");
			}
			addToDoc(ms, String.format(Locale.US, "<w=%d>", parameters.getHorizontalMultiplier()));
			addToDoc(ms, String.format(Locale.US, "<h=%d>", parameters.getVerticalMultiplier()));
		}
		return ms.toByteArray();
	}

	/**
	 * @return The byte Array representing the document, suitable for sending to the printer
	 */
	@Override
	public byte[] getDocumentData()
	{
		ByteArrayOutputStream ms = new ByteArrayOutputStream();

		// The data starts with ESC followed by "PP" and ends with EOT after EndPage. These framing
		// bytes surround the page commands.
		addToDoc(ms, (byte) Document.ESC);
		addToDoc(ms, "PP"); //Page Printer.
		addToDoc(ms, Document.EOL);

		// Add code to make a page
		addToDoc(ms, "BeginPage;");
		addToDoc(ms, Document.EOL);

		// Margins are written before the page size and the drawing commands, so they apply to
		// everything in the page.
		addToDoc(ms, String.format(Locale.US, "SetMargin(%d,%d);", m_LeftMargin, m_TopMargin));
		addToDoc(ms, Document.EOL);

		// Skipped only when both dimensions are 0. A width of 0 with a non-zero height still emits
		// SetPageSize.
		if (m_PageWidth != 0 || m_PageHeight != 0)
		{
			addToDoc(ms, String.format(Locale.US, "SetPageSize(%d,%d);", m_PageWidth, m_PageHeight));
			addToDoc(ms, Document.EOL);
		}

		// Drawing commands accumulate in m_Document in call order and are placed between BeginPage
		// and EndPage. The header and trailer are rebuilt on every call, so this method can be
		// called repeatedly.
		addToDoc(ms, m_Document.toByteArray());

		addToDoc(ms, "EndPage;");
		addToDoc(ms, Document.EOL);

		addToDoc(ms, (byte)Document.EOT);

		return ms.toByteArray();
	}

}
