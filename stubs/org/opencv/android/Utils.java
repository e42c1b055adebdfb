// Stand-in for OpenCV's Android bitmap bridge (org.opencv.android.Utils, only in OpenCV's Android
// build): copies pixels between an android.graphics.Bitmap (ARGB_8888) and an RGBA CV_8UC4 Mat.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {

    /**
     * Fills mat (re-created as CV_8UC4 of the bitmap's size) with the bitmap's pixels in R, G, B, A
     * byte order.
     */
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        // getPixels gives unpremultiplied colours, unlike OpenCV's bitmapToMat, which copies
        // Android's premultiplied pixels as they are unless asked to unpremultiply.
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] bytes = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            int argb = pixels[i];
            bytes[i * 4] = (byte) (argb >> 16);
            bytes[i * 4 + 1] = (byte) (argb >> 8);
            bytes[i * 4 + 2] = (byte) argb;
            bytes[i * 4 + 3] = (byte) (argb >>> 24);
        }
        mat.create(height, width, CvType.CV_8UC4);
        mat.put(0, 0, bytes);
    }

    /**
     * Writes an 8-bit mat with 1 (gray), 3 (RGB) or 4 (RGBA) channels into bmp, which must have the
     * mat's size.
     */
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int width = mat.cols();
        int height = mat.rows();
        if (bmp.getWidth() != width || bmp.getHeight() != height || mat.depth() != CvType.CV_8U) {
            throw new IllegalArgumentException("Mat und Bitmap passen nicht zusammen: " + mat + ", "
                    + bmp.getWidth() + "x" + bmp.getHeight());
        }
        int channels = mat.channels();
        byte[] bytes = new byte[width * height * channels];
        mat.get(0, 0, bytes);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int r = bytes[i * channels] & 0xff;
            int g = channels >= 3 ? bytes[i * channels + 1] & 0xff : r;
            int b = channels >= 3 ? bytes[i * channels + 2] & 0xff : r;
            int a = channels == 4 ? bytes[i * channels + 3] & 0xff : 0xff;
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bmp.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
