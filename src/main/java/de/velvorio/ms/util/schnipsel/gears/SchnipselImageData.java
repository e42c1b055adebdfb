/*
 * ImageData extended with an array of OpenCV points; the constructor copies the base fields of an
 * existing ImageData and leaves points null.
 */
package de.velvorio.ms.util.schnipsel.gears;

import org.opencv.core.Point;

public class SchnipselImageData extends ImageData {

    public Point[] points;

    public SchnipselImageData(ImageData imageData) {
        super(imageData.file, imageData.width, imageData.height, imageData.aspect);
    }
}
