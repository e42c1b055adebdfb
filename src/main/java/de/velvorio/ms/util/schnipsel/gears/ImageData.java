/*
 * Holder for an image file's size and aspect; the package-private constructor lets only classes in
 * this package call it.
 */
package de.velvorio.ms.util.schnipsel.gears;

import java.io.File;

/**
 * Holds base information of an image file
 */
public class ImageData {

    public File file;
    public int width;
    public int height;
    /**
     * When built by BaseProcessor.getImageData, the longer side divided by the shorter, so at
     * least 1.
     */
    public double aspect;

    ImageData(File file, int width, int height, double aspect) {
        this.file = file;
        this.width = width;
        this.height = height;
        this.aspect = aspect;
    }
}
