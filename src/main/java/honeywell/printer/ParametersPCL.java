/*
 * Holds page layout settings for printing an image: media and image size, scale factors, dot
 * offsets, darkness, contrast, units, sensor, orientation and resolution. Sizes are stored in
 * inches. When units are CENTIMETERS, getters multiply by 2.54 and setters divide by it; changing
 * units converts nothing already stored. Media size, image size and scale are coupled. Setting a
 * media or image size recomputes the scale as image divided by media, and setting a scale
 * recomputes the image size. Width and offset limits depend on the Printer passed to the
 * constructor.
 */
package honeywell.printer;

public class ParametersPCL extends Parameters
{
    /**
     * Centimetres per inch, used to convert between the caller's units and the inch values held in
     * the fields.
     */
    private static double LENGTH_CONVERT = 2.54;

    private double mMediaWidth = 4.0;
    private double mMediaHeight = 6.0;
    private double mImageWidth = 4.0;
    private double mImageHeight = 6.0;
    private double mHorScale = 1.0;
    private double mVerScale = 1.0;
    private int mHorOffset = 0;
    private int mVerOffset = 0;
    private int mDarkness = 0;
    private int mContrast = 0;
    private lengthUnits mUnits = lengthUnits.INCHES;
    private mediaSensor mMediaSensor = mediaSensor.GAP;
    private orientation mOrientation = orientation.PORTRAIT;
    private resolution mResolution = resolution.NORMAL;

    /**
     * Must be non-null for getDpUnit, getDpi, setMediaWidth and both offset setters, since each of
     * them calls it.
     */
    private Printer mPrinter;

    public ParametersPCL(Printer printer)
    {
        mPrinter = printer;
    }

    /**
     * Gets the dots per unit based on current units.
     */
    public double getDpUnit() {
        double dpi = (double) mPrinter.getDpi();
        // In centimetre mode, dots per inch become dots per centimetre; for example, 300 dpi gives
        // about 118.1.
        if (mUnits == lengthUnits.CENTIMETERS) { dpi /= LENGTH_CONVERT; }
        return dpi;
    }

    /**
     * Gets the printer dots per inch
     * @return The printer's DPI setting.
     */
    protected int getDpi() {
        return mPrinter.getDpi();
    }

    public double getMediaWidth() {
        // Converts the stored inch value for output; for example, 4.0 in reads back as 10.16 in
        // centimetre mode.
        return (mUnits == lengthUnits.CENTIMETERS) ? mMediaWidth * LENGTH_CONVERT : mMediaWidth;
    }

    public void setMediaWidth(double mediaWidth) throws IllegalArgumentException {

        // Converts to inches first so the range check and the stored value are always in inches;
        // for example, 10.16 cm becomes 4.0.
        if (mUnits == lengthUnits.CENTIMETERS) { mediaWidth /= LENGTH_CONVERT; }

        // The upper limit is whatever getPrinthead returns, compared against the inch value.
        if (mediaWidth < 0.1 || mediaWidth > mPrinter.getPrinthead())
        {
            throw new IllegalArgumentException("Media width out of range.");
        }
        mMediaWidth = mediaWidth;
        // Keeps the image width and recomputes the scale; for example, a 4 in image on media
        // changed to 2 in gives scale 2.0, and setHorScale then rebuilds the image width as 2.0 ×
        // 2 = 4.
        this.setHorScale(mImageWidth / mMediaWidth);
    }

    public double getMediaHeight() {
        return (mUnits == lengthUnits.CENTIMETERS) ? mMediaHeight * LENGTH_CONVERT : mMediaHeight;
    }

    public void setMediaHeight(double mediaLength) throws IllegalArgumentException {

        if (mUnits == lengthUnits.CENTIMETERS) { mediaLength /= LENGTH_CONVERT; }

        // The lower bound of 0.1 also keeps mMediaHeight nonzero, so the division below and the
        // one in setImageHeight never divide by zero.
        if (mediaLength < 0.1 || mediaLength > 99) {
            throw new IllegalArgumentException("Media length out of range.");
        }
        mMediaHeight = mediaLength;
        this.setVerScale(mImageHeight / mMediaHeight);
    }

    public double getImageWidth() {
        return (mUnits == lengthUnits.CENTIMETERS) ? mImageWidth * LENGTH_CONVERT : mImageWidth;
    }

    public void setImageWidth(double width) {
        // Stores the width in inches before the scale is derived from it.
        if (mUnits == lengthUnits.CENTIMETERS) { mImageWidth = width / LENGTH_CONVERT; }
        else { mImageWidth = width; }

        // The scale follows the new image width; for example, a 3 in image on 4 in media gives
        // 0.75.
        setHorScale(mImageWidth / mMediaWidth);
    }

    public double getImageHeight() {
        return (mUnits == lengthUnits.CENTIMETERS) ? mImageHeight * LENGTH_CONVERT : mImageHeight;
    }

    public void setImageHeight(double height) {
        if (mUnits == lengthUnits.CENTIMETERS) { mImageHeight = height / LENGTH_CONVERT; }
        else { mImageHeight = height; }

        setVerScale(mImageHeight / mMediaHeight);
    }


    public double getHorScale() {
        return mHorScale;
    }

    public void setHorScale(double horScale) {
        // The scale is the leading value here: the image width is rebuilt from it and the current
        // media width, which stays unchanged; for example, scale 0.5 on 4 in media gives 2 in.
        mHorScale = horScale;
        mImageWidth = mHorScale*mMediaWidth;
    }

    public double getVerScale() {
        return mVerScale;
    }

    public void setVerScale(double verScale) {
        mVerScale = verScale;
        // Works the same way vertically; for example, scale 0.5 on 6 in media gives a 3 in image
        // height.
        mImageHeight = mVerScale*mMediaHeight;
    }


    public int getHorOffset() {
        return mHorOffset;
    }

    /**
     * Set horizontal offset in dots
     * @param horOffset dots, must be not less than zero and not more than  media width or 4 inches
     * @throws IllegalArgumentException if horOffset is negative or out of media bounds
     */
    public void setHorOffset(int horOffset) throws IllegalArgumentException {
        // Offsets are in dots and ignore the units setting. The limit is the smaller of media
        // width × dpi and 4 × dpi; for example, at 300 dpi, 2 in media allows up to 600 and 6 in
        // media up to 1200.
        if (horOffset < 0 || horOffset > mMediaWidth * (double) mPrinter.getDpi() || horOffset > mPrinter.getDpi()*4) {
            throw new IllegalArgumentException("Horizontal offset is not within media bounds, 0 to " + (int)(mMediaWidth *(double) mPrinter.getDpi()) + " or " + mPrinter.getDpi()*4 + " dots.");
        }
        mHorOffset = horOffset;
    }

    public int getVerOffset() {
        return mVerOffset;
    }

    /**
     * Set vertical offset in dots
     * @param verOffset dots, must be not less than zero and not more than  media height or 10 inches
     * @throws IllegalArgumentException if verOffset is negative or out of media bounds
     */
    public void setVerOffset(int verOffset) throws IllegalArgumentException {
        // Follows the same rule, using media height and a 10 inch cap; for example, at 300 dpi, 6
        // in media allows up to 1800.
        if (verOffset < 0 || verOffset > mMediaHeight * ((double) mPrinter.getDpi()) || verOffset > mPrinter.getDpi()*10) {
            throw new IllegalArgumentException("Vertical offset is not within media bounds, 0 to " + (int) (mMediaHeight * ((double) mPrinter.getDpi())) + " or "+ mPrinter.getDpi()*10 +" dots.");
        }
        mVerOffset = verOffset;
    }

    public int getDarkness() { return mDarkness; }

    public void setDarkness(int darkness) throws IllegalArgumentException {
        // Inclusive range -20 to 20; the default of 0 lies inside it.
        if (darkness < -20 || darkness > 20) {
            throw new IllegalArgumentException("Darkness out of bounds, -20 to 20.");
        }
        mDarkness = darkness;
    }


    public int getContrast() {
        return mContrast;
    }

    public void setContrast(int contrast) throws IllegalArgumentException {
        // Inclusive range -10 to 10; an out-of-range call leaves mContrast unchanged.
        if (contrast < -10 || contrast > 10) {
            throw new IllegalArgumentException("Contrast out of bounds, -10 to 10.");
        }
        mContrast = contrast;
    }

    public lengthUnits getmUnits() {
        return mUnits;
    }

    public void setUnits(lengthUnits units) {
        // Only changes how later sizes are read and returned; for example, a stored 4 in reads
        // back as 10.16 after switching to CENTIMETERS.
        mUnits = units;
    }

    public mediaSensor getMediaSensor() {
        return mMediaSensor;
    }

    public void setMediaSensor(mediaSensor sensor) {
        mMediaSensor = sensor;
    }

    public orientation getOrientation() {
        return mOrientation;
    }

    public void setOrientation(orientation value) {
        mOrientation = value;
    }

    public resolution getResolution() {
        return mResolution;
    }

    public void setResolution(resolution resolution) {
        mResolution = resolution;
    }

    public enum mediaSensor {
        GAP,
        TOP,
        BOTTOM,
        NOTCH,
        CONTINUOUS
    }

    public enum lengthUnits {
        INCHES,
        CENTIMETERS
    }

    public enum orientation {
        PORTRAIT,
        LANDSCAPE,
        UPSIDEDOWN,
        SEASCAPE
    }

    public enum resolution {
        DRAFT,
        NORMAL
    }
}
