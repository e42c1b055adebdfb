package honeywell.printer;

/**
 * Class for defining the parameters that will be used to construct and send a document to a Honeywell printer using the EZ printer language.
 */
public class ParametersEZ extends Parameters {

    /**
     * Rotation angles.
     */
    private Rotation m_Rotation = Rotation.Rotate_0;
    /**
     * Text alignment.
     */
    private Alignment m_Alignment = Alignment.Left;
    /**
     * Bitmap fonts are not emboldened unless setIsBold is called.
     */
    private boolean m_IsBold = false;

    /**
     * Get the value for the rotation of text.
     *
     * @return The value for the rotation of text to be printed.
     */
    public Rotation getRotate() {
        return m_Rotation;
    }

    /**
     * Get the value for the text alignment.
     *
     * @return The value for the text alignment.
     */
    public Alignment getAlignment() {
        return m_Alignment;
    }

    /**
     * Set the bit map font id an control parameters.
     *
     * @param fontname  Bit map font name.
     */
    @Override
    public void setFont(String fontname) {
        // Uses 5 as the default second font parameter when only a name is given.
        setFont(fontname,5);

    }

    /**
     * Get whether the bit map is emboldened or not.
     *
     * @return true if the bit map is emboldened, otherwise false.
     */
    public boolean getIsBold() {
        return m_IsBold;
    }

    /**
     * Set whether the bit map font is emboldened.
     *
     * @param value true to emboldened the bit map font, otherwise false.
     */
    public void setIsBold(boolean value) {
        m_IsBold = value;
    }

    /**
     * Set the multiplication factor used to expand the bit map font horizontally.
     * @param value The bit map font multiplier.
     * @throws IllegalArgumentException if the value is out of range.
     */
    public void setHorizontalMultiplier(int value) throws IllegalArgumentException {
        // Only multipliers from 1 to 255 are accepted; others raise IllegalArgumentException.
        setHorizontalMultiplier(value,1,255);
    }

    /**
     * Set the multiplication factor used to expand the bit map font vertically.
     * @param value The bit map font multiplier.
     * @throws IllegalArgumentException if the value is out of range.
     */
    public void setVerticalMultiplier(int value) throws IllegalArgumentException {
        // Uses the same 1 to 255 range as the horizontal multiplier.
        setVerticalMultiplier(value,1,255);
    }

    /**
     * Set the rotation angle of text.
     *
     * @param rotationAngle Rotation angle of text.
     * @throws IllegalArgumentException if the rotation angle is null.
     */
    public void setRotate(Rotation rotationAngle)
            throws IllegalArgumentException {
        // Null is refused so the rotation is always one of the four enum values, with 0 degrees as
        // the default.
        if (rotationAngle == null) {
            throw new IllegalArgumentException(
                    "Parameter 'rotationAngle' cannot be null.");
        }
        m_Rotation = rotationAngle;

    }

    /**
     * Set the text alignment.
     *
     * @param alignmentValue Alignment of text.
     */
    public void setAlignment(Alignment alignmentValue) {
        // Null is refused so the alignment always holds a value, with Left as the default.
        if (alignmentValue == null) {
            throw new IllegalArgumentException(
                    "Parameter 'rotationAngle' cannot be null.");
        }

        m_Alignment = alignmentValue;
    }
    /**
     * Rotation of text.
     */
    public enum Rotation {
        /**
         * Rotate 0 degree.
         */
        Rotate_0,
        /**
         * Rotate 90 degree.
         */
        Rotate_90,
        /**
         * Rotate 180 degree.
         */
        Rotate_180,
        /**
         * Rotate 270 degree.
         */
        Rotate_270,
    }

    /**
     * Text alignment.
     */
    public enum Alignment {
        /**
         * Left alignment.
         */
        Left,
        /**
         * Center alignment.
         */
        Center,
        /**
         * Right alignment.
         */
        Right,
    }


}
