package de.velvorio.ms.util.schnipsel.gears;

/**
 * Represents most common ratios.
 */
public class DocumentRatio {
    /** ratio of any quadratic shape */
    public static DocumentRatio SQUARE = new DocumentRatio(1d);

    /** ratio of DIN A Formats */
    public static DocumentRatio DIN = new DocumentRatio(Math.sqrt(2));

    /** ratio of major DL Formats */
    public static DocumentRatio DL = new DocumentRatio(2d);

    /**
     * Stored as long side divided by short side, matching ImageData.aspect.
     */
    private double ratio;

    public DocumentRatio(double ratio) {
        this.ratio = ratio;
    }

    public double getRatio() {
        return ratio;
    }
}
