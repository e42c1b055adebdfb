/*
 * Stores per-element settings for a page-print mode, extending Parameters: rotation, font index,
 * bold and underline flags, line thickness, annotation flag, and barcode type and height. The font
 * index, line thickness and barcode height setters validate inline and throw
 * IllegalArgumentException before assigning, so a failed call keeps the old value. The other
 * setters assign as given. Error messages are formatted with the default Locale. Nested enums give
 * rotation steps and barcode codes 1 to 5.
 */
package honeywell.printer;

import java.util.Locale;

public class ParametersExPCL_PP extends Parameters
{
    /**
     * Package-private, unlike the public fields below; getRotate reads it and setRotation writes
     * it.
     */
    RotationAngle m_Rotation = RotationAngle.RotationAngle_0;
    public boolean m_IsBold = false;
    public boolean m_IsUnderline = false;
    public int m_FontIndex = 3;
    public int m_LineThickness = 3;
    public boolean m_IsAnnotate = true;
    /**
     * Package-private like m_Rotation; the default Code39 carries code 1.
     */
    BarcodeExPCL_PP m_BarCodeType = BarcodeExPCL_PP.Code39;
    byte m_BarCodeHeight = 25;

    public RotationAngle getRotate() {
        return m_Rotation;
    }
    public void setRotation(RotationAngle value) {
        m_Rotation = value;
    }

    public int getFontIndex()
    {
        return m_FontIndex;
    }
    public void setFontIndex(int value)
    {
        // Inclusive bounds: 0 and 99 pass, while -1 and 100 throw.
        if (value < 0 || value > 99)
            throw new IllegalArgumentException(String.format(Locale.getDefault(), "Parameter 'index' must be in the range of 0 to 99, a value of %d was given.", value));

        m_FontIndex = value;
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

    public boolean getIsAnnotate()
    {
        return m_IsAnnotate;
    }
    public void setIsAnnotate(boolean value)
    {
        m_IsAnnotate = value;
    }

    public int getLineThickness() { return m_LineThickness; }
    public void setLineThickness(int value)
    {
        // Accepts 0 through 1664 inclusive; for example, 1665 throws.
        if (value < 0 || value > 1664)
            throw new IllegalArgumentException(String.format(Locale.getDefault(), "Parameter 'thickness' must be in the range of 0 to 1664, a value of %d was given.", value));

        m_LineThickness = value;
    }

    public BarcodeExPCL_PP getBarCodeType() {
        return m_BarCodeType;
    }
    public void setBarCodeType(BarcodeExPCL_PP value)
    {
        m_BarCodeType = value;
    }

    public byte getBarCodeHeight() { return m_BarCodeHeight; }
    public void setBarCodeHeight(byte value)
    {
        // Only zero is rejected here; every other byte value, negatives included, is stored.
        if (value == 0)
            throw new IllegalArgumentException(String.format(Locale.getDefault(), "Parameter 'height' must be in the range of 1 to 255, a value of %d was given.", value));

        m_BarCodeHeight = value;
    }

    //region Parameters Types
    /**
     * Apply magnify horizontal setting value,
     * @param value Input value,could be 1~2
     * @exception  IllegalArgumentException if the new value is out of allowed range
     */
    public void setHorizontalMultiplier(int value) {
        // Passes the fixed bounds 1 and 2 to the inherited overload, which performs the check.
        setHorizontalMultiplier(value,1,2);
    }

    /**
     * Apply magnify vertical setting value,
     * @param value Input value,could be 1~2
     * @exception  IllegalArgumentException if the new value is out of allowed range
     */
    public void setVerticalMultiplier(int value) {
        // Passes the same fixed bounds 1 and 2 to the inherited vertical overload.
        setVerticalMultiplier(value,1,2);
    }


    /**
     * Has no explicit codes; the constants are quarter turns in ascending order, with ordinals 0
     * to 3.
     */
    public enum RotationAngle
    {
        RotationAngle_0,
        RotationAngle_90,
        RotationAngle_180,
        RotationAngle_270
    }

    /**
     * Codes 1 to 5 match the first five codes of ParametersExPCL_LP.BarcodeExPCL_LP.
     */
    public enum BarcodeExPCL_PP {
        Code39(1),
        Code128(2),
        Interleaved2of5(3),
        UPC(4),
        Codabar(5);
        private int value;
        BarcodeExPCL_PP(int value) { this.value = value; }
        public int getValue() {
            return value;
        } }
    //endregion
}
