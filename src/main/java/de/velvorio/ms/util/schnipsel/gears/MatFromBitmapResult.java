/*
 * Pairs an OpenCV Mat with a SchnipselError; both fields start null.
 */
package de.velvorio.ms.util.schnipsel.gears;

import de.velvorio.ms.util.schnipsel.enums.SchnipselError;

import org.opencv.core.Mat;

public class MatFromBitmapResult {

    public Mat mat;
    public SchnipselError error;
}
