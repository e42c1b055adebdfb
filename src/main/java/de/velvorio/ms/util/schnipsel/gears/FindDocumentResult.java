/*
 * Outcome of a document search: a contour in origin-image coordinates and as an OpenCV
 * MatOfPoint2f with the processing height, or an error. The success constructor sets error to
 * NONE, while the error constructor leaves both contours null and the height at zero.
 */
package de.velvorio.ms.util.schnipsel.gears;

import de.velvorio.ms.util.schnipsel.enums.SchnipselError;

import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;

public class FindDocumentResult {

    public final Point[] contourInOriginSize;
    public final MatOfPoint2f documentContour;
    public final double imageProcessHeight;
    public final SchnipselError error;


    public FindDocumentResult(Point[] contourInOriginSize, MatOfPoint2f documentContour, double imageProcessHeight) {
        this.contourInOriginSize = contourInOriginSize;
        this.documentContour = documentContour;
        this.imageProcessHeight = imageProcessHeight;
        this.error = SchnipselError.NONE;
    }

    public FindDocumentResult(SchnipselError error) {
        this.contourInOriginSize = null;
        this.documentContour = null;
        this.imageProcessHeight = 0;
        this.error = error;
    }
}
