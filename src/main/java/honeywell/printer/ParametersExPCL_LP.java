/*
 * Holds formatting and device settings for a line-print mode as plain fields with getters and
 * setters, extending Parameters. The settings cover font, text style, spacing, tab sizes, sensor,
 * presenter, power-down timer, contrast and barcode choice. Most setters store their argument
 * unchecked. The font index, contrast level and power-down timer setters go through private range
 * checks that throw IllegalArgumentException before any field changes, so a rejected call keeps
 * the previous value. Two nested enums map barcode kinds and GS1 DataBar variants to numeric codes
 * starting at 1.
 */
package honeywell.printer;

public class ParametersExPCL_LP extends Parameters
{
    private int m_FontIndex = 0;
    private boolean m_IsUnderline = false;
    private boolean m_IsBold = false;
    private boolean m_IsRightToLeftTextDirection = false;
    private boolean m_IsPCLineDrawCharSet = false;
    private byte m_LineSpacing = 3;
    /**
     * The default of 2 lies inside the 1 to 9 range that setPrintContrastLevel enforces.
     */
    private int m_PrintContrastLevel = 2;
    /**
     * The cast wraps -53 into a signed byte; read as unsigned, the same bits give 203.
     */
    private byte m_VerticalTabHeight = (byte)-53;
    private byte m_HorizontalTabWidth = 100;
    /**
     * (byte)-1 sets all eight bits, which gives 255 when the byte is read as unsigned.
     */
    private byte m_SensorSensitivity = (byte)-1;
    private byte m_PaperPresenter = 0;
    private int m_AutoPowerDownTimer = 0;
    private boolean m_IsAnnotate = true;
    private BarcodeExPCL_LP m_BarCodeType = BarcodeExPCL_LP.Code39;
    /**
     * Public and byte-typed, so it holds -128 to 127 and can be assigned directly as well as
     * through setBarCodeHeight.
     */
    public byte m_BarCodeHeight = 25;

    public int getFontIndex()
    {
        return m_FontIndex;
    }

    /**
     * Sets the font index.
     * @param value Font ID.
     * @exception IllegalArgumentException if the font index is not in the range of 0 to 99.
     */
    public void setFontIndex(int value)
    {
        // Resolves by argument count to the private three-argument overload; the bounds are
        // inclusive, so 0 and 99 pass while 100 throws.
        this.setFontIndex(value, 0, 99);
    }

    public boolean getIsUnderline()
    {
        return m_IsUnderline;
    }

    public void setIsUnderline(boolean value)
    {
        m_IsUnderline = value;
    }

    public boolean getIsBold()
    {
        return m_IsBold;
    }

    public void setIsBold(boolean value)
    {
        m_IsBold = value;
    }

    public boolean getIsRightToLeftTextDirection()
    {
        return m_IsRightToLeftTextDirection;
    }

    public void setIsRightToLeftTextDirection(boolean value)
    {
        m_IsRightToLeftTextDirection = value;
    }

    public boolean getIsPCLineDrawCharSet()
    {
        return m_IsPCLineDrawCharSet;
    }

    public void setIsPCLineDrawCharSet(boolean value)
    {
        m_IsPCLineDrawCharSet = value;
    }

    public int getPrintContrastLevel()
    {
        return m_PrintContrastLevel;
    }

    /**
     * Sets the print contrast level.
     * @param value Contrast level.
     * @exception IllegalArgumentException if the contrast level is not in the range of 1 to 9.
     */
    public void setPrintContrastLevel(int value)
    {
        // Delegates to the private checker with inclusive bounds 1 and 9; for example, 0 or 10
        // throws and m_PrintContrastLevel keeps its old value.
        SetPrintContrastLevel(value, 1,9);
    }

    public byte getLineSpacing()
    {
        return m_LineSpacing;
    }

    public void setLineSpacing(byte value)
    {
        m_LineSpacing = value;
    }

    public byte getVerticalTabHeight()
    {
        return m_VerticalTabHeight;
    }

    public void setVerticalTabHeight(byte value)
    {
        m_VerticalTabHeight = value;
    }

    public byte getHorizontalTabWidth()
    {
        return m_HorizontalTabWidth;
    }

    public void setHorizontalTabWidth(byte value)
    {
        m_HorizontalTabWidth = value;
    }

    public byte getSensorSensitivity()
    {
        return m_SensorSensitivity;
    }

    public void setSensorSensitivity(byte value)
    {
        m_SensorSensitivity = value;
    }

    public byte getPaperPresenter()
    {
        return m_PaperPresenter;
    }

    public void setPaperPresenter(byte value)
    {
        m_PaperPresenter = value;
    }

    public int getAutoPowerDownTimer()
    {
        return m_AutoPowerDownTimer;
    }

    /**
     * Sets the auto power down timer.
     * @param value Timer value.
     * @exception IllegalArgumentException if the auto power down timer is not in the range of 0 to 64800.
     */
    public void setAutoPowerDownTimer(int value)
    {
        // The inclusive check accepts 0 and 64800 and rejects -1 and 64801; 64800 fits easily in
        // an int.
        SetAutoPowerDownTimer(value, 0, 64800);
    }

    public boolean getIsAnnotate()
    {
        return m_IsAnnotate;
    }

    public void setIsAnnotate(boolean value)
    {
        m_IsAnnotate = value;
    }

    public BarcodeExPCL_LP getBarCodeType() { return m_BarCodeType; }
    public void setBarCodeType(BarcodeExPCL_LP value)
    {
        m_BarCodeType = value;
    }

    public byte getBarCodeHeight() { return m_BarCodeHeight; }
    public void setBarCodeHeight(byte value)
    {
        m_BarCodeHeight = value;
    }

    //region Helpers

    //region Paramater Checking

    private void setFontIndex(int value, int min, int max)
    {
        // The check runs before the assignment, so an out-of-range call throws without touching
        // m_FontIndex; for example, 120 gives "must be in the range of 0 to 99, a value of 120 was
        // given."
        if (value < min ||
                value > max) {
            throw new IllegalArgumentException(String.format("Parameter 'value' must be in the range of %d to %d, a value of %d was given.", min, max, value));
        }

        m_FontIndex = value;
    }

    /**
     * Uses the same check-then-assign pattern as setFontIndex, but writes m_PrintContrastLevel
     * instead.
     */
    private void SetPrintContrastLevel(int value, int min, int max)
    {
        if (value < min ||
                value > max) {
            throw new IllegalArgumentException(String.format("Parameter 'value' must be in the range of %d to %d, a value of %d was given.", min, max, value));
        }

        m_PrintContrastLevel = value;
    }

    /**
     * Uses the same check-then-assign pattern, writing m_AutoPowerDownTimer only after the value
     * passes.
     */
    private void SetAutoPowerDownTimer(int value, int min, int max)
    {
        if (value < min ||
                value > max) {
            throw new IllegalArgumentException(String.format("Parameter 'value' must be in the range of %d to %d, a value of %d was given.", min, max, value));
        }

        m_AutoPowerDownTimer = value;
    }

    //endregion
    //endregion

    /**
     * Apply magnify horizontal setting value,
     * @param value Input value,could be 1~2
     * @exception  IllegalArgumentException if the new value is out of allowed range
     */
    public void setHorizontalMultiplier(int value) {
        // Passes the fixed range 1 to 2 to the inherited three-argument overload, which does the
        // checking and storing.
        setHorizontalMultiplier(value,1,2);
    }

    /**
     * Apply magnify vertical setting value,
     * @param value Input value,could be 1~2
     * @exception  IllegalArgumentException if the new value is out of allowed range
     */
    public void setVerticalMultiplier(int value) {
        // Passes the same fixed range 1 to 2 to the inherited vertical overload.
        setVerticalMultiplier(value,1,2);
    }


    /**
     * Each constant carries an explicit code from 1 to 8, returned by getValue. The codes follow
     * declaration order, but ordinal() starts at 0, so read getValue when a numeric code is
     * needed.
     */
    public enum BarcodeExPCL_LP {
        Code39(1),
        Code128(2),
        Interleaved2of5(3),
        UPC(4),
        Codabar(5),
        GS1DataBar(6),
        QRCode(7),
        PDF417(8);
        private int value;
        BarcodeExPCL_LP(int value) { this.value = value; }
        public int getValue() {
            return value;
        } }

    /**
     * Gives codes 1 to 12 for GS1 DataBar variants and related symbologies, each returned by
     * getValue.
     */
    public enum GS1DataBar {
        GS1DataBarOmnidirectional(1),
        GS1DataBarTruncated(2),
        GS1DataBarStacked(3),
        GS1DataBarStackedOmnidirectional(4),
        GS1DataBarLimited(5),
        GS1DataBarExpanded(6),
        UPCA(7),
        UPCE(8),
        EAN13(9),
        EAN8(10),
        UCCEAN128CCAB(11),
        UCCEAN128CCC(12);
        private int value;
        GS1DataBar(int value)
        {
            this.value = value;
        }
        public int getValue()
        {
            return value;
        }
    }

}
