/*
 * Finds a four-cornered document outline in an image file and warps it into a flat rectangle; it
 * can also rotate an image by rewriting its EXIF orientation. findDocument decodes the image into
 * a Mat, shrinks it to a small processing height and converts it to grayscale. It merges three
 * edge passes and picks the first large convex quadrilateral contour, raising the height from 300
 * to 500 in steps of 50 until one is found. The corners are then scaled back to original size.
 * transformDocument decodes the full image, orders the four points, warps them onto a rectangle
 * and saves the result. getPreProcessMat and findDocumentContour release the Mat they are given,
 * so callers must not reuse it.
 */
package de.velvorio.ms.util.schnipsel.gears;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import de.velvorio.ms.util.schnipsel.Util;
import de.velvorio.ms.util.schnipsel.enums.RotationDegree;
import de.velvorio.ms.util.schnipsel.enums.SchnipselError;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class SchnipselProcessor extends BaseProcessor {

    /**
     * Height in pixels of the first downscaled detection image; the width is height times aspect,
     * so 300 with aspect 0.75 gives 225 by 300.
     */
    private static final int INITIAL_PROCESS_HEIGHT = 300;

    @Inject
    public SchnipselProcessor() {
        // default ctor injectable
    }

    @Override
    @Nullable
    public SchnipselImageData getImageData(File imageFile) {
        ImageData baseImageData = super.getImageData(imageFile);
        return baseImageData == null ? null : new SchnipselImageData(baseImageData);
    }

    /**
     * Returns an error result as soon as decoding or preprocessing fails; otherwise the result
     * holds the corners at both scales, where the original-size points may be null.
     */
    @WorkerThread
    @NonNull
    public FindDocumentResult findDocument(File imageFile, ImageData imageData, DocumentRatio ratio) {
        MatOfPoint2f documentContour = null;
        double currentProcessHeight = INITIAL_PROCESS_HEIGHT;
        // retry with increasing processing heights until a document contour is found
        while (documentContour == null && currentProcessHeight <= 500.0) {
            // A fresh Mat is decoded on every pass because getPreProcessMat resizes it in place
            // and then releases it.
            MatFromBitmapResult matFromBitmapResult = getMatFromBitmap(imageFile, true);
            if (matFromBitmapResult.error != null) {
                return new FindDocumentResult(matFromBitmapResult.error);
            } else if (matFromBitmapResult.mat == null) {
                return new FindDocumentResult(SchnipselError.PROCESSING_ERROR);
            }

            Mat preProcessMat = getPreProcessMat(matFromBitmapResult.mat, currentProcessHeight, imageData.aspect);
            if (preProcessMat == null) {
                return new FindDocumentResult(SchnipselError.PROCESSING_ERROR);
            }

            documentContour = findDocumentContour(preProcessMat, ratio);

            // Heights 300, 350, 400, 450 and 500 are tried, so there are at most five passes;
            // after the fifth miss the height is 550 and the contour stays null.
            if(documentContour == null){
                currentProcessHeight += 50.0;
            }
        }

        // A null contour, or any scaled corner outside the image, gives null points, while the
        // result still carries the processing-scale contour and height.
        final Point[] contourPointsInOriginSize = getContourInOriginSize(imageData, documentContour, currentProcessHeight);

        return new FindDocumentResult(contourPointsInOriginSize, documentContour, currentProcessHeight);
    }

    @WorkerThread
    @NonNull
    public SchnipselError transformDocument(File imageFile, File outFile, MatOfPoint2f points, DocumentRatio ratio, boolean padRatioPadding) {
        MatFromBitmapResult matFromBitmapResult = getMatFromBitmap(imageFile, false);
        if (matFromBitmapResult.error != null) {
            return matFromBitmapResult.error;
        } else if (matFromBitmapResult.mat == null) {
            return SchnipselError.PROCESSING_ERROR;
        }

        Mat src = matFromBitmapResult.mat;
        // work on a copy of the given points
        points = new MatOfPoint2f(points);
        // fourPointTransform orders the corners itself from their coordinate sums and differences;
        // src is released right after because only dst is needed.
        final Mat dst = fourPointTransform(src, points, ratio, padRatioPadding);
        src.release();

        final Bitmap dstBitmap = Bitmap.createBitmap(dst.width(), dst.height(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(dst, dstBitmap);
        dst.release();

        try {
            Util.saveBitmap(dstBitmap, outFile);
            return SchnipselError.NONE;

        } catch (IOException e) {
            return SchnipselError.COULD_NOT_SAVE_FILE;
        }
    }

    /**
     * Rotates only by rewriting the EXIF orientation tag, leaving the pixel data as is.
     * Orientations count as clockwise angles: cw90 adds 90 degrees modulo 360, ccw90 subtracts 90
     * and cw180 adds 180, so ROTATE_270 with cw90 becomes NORMAL. A missing tag reads as NORMAL.
     * Returns false for a null file or an IOException.
     */
    @WorkerThread
    public boolean rotateImageFile(File imageFile, RotationDegree rotation) {
        if (imageFile != null) {
            try {
                ExifInterface exifInterface = new ExifInterface(imageFile.getPath());
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                // Orientations not listed, such as mirrored ones, match no inner case, so the tag
                // stays unchanged, yet the attributes are still saved and true is returned.
                switch (rotation) {
                    case cw90:
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_NORMAL:
                            case ExifInterface.ORIENTATION_UNDEFINED:
                                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_180));
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
                                break;
                        }
                        break;
                    case ccw90:
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_NORMAL:
                            case ExifInterface.ORIENTATION_UNDEFINED:
                                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_180));
                                break;
                        }
                        break;
                    case cw180:
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_NORMAL:
                            case ExifInterface.ORIENTATION_UNDEFINED:
                                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_180));
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
                                break;
                        }
                        break;
                }

                exifInterface.saveAttributes();

                return true;

            } catch (IOException e) {
                // noop
            }
        }

        return false;
    }

    /**
     * Converts the file into a Mat through BaseProcessor's decodeBitmapFromFilePath, passing
     * isForProcess on to it. The result has exactly one of error or mat set: FILE_NOT_READABLE for
     * a null file or an undecodable bitmap, OUT_OF_MEMORY if memory runs out. The caller owns the
     * Mat and must release it.
     */
    @WorkerThread
    @NonNull
    private MatFromBitmapResult getMatFromBitmap(File imageFile, boolean isForProcess) {
        final MatFromBitmapResult result = new MatFromBitmapResult();
        if (imageFile == null) {
            result.error = SchnipselError.FILE_NOT_READABLE;
        } else {
            try {
                Bitmap bitmap = decodeBitmapFromFilePath(imageFile, isForProcess);

                if (bitmap == null) {
                    result.error = SchnipselError.FILE_NOT_READABLE;
                } else {
                    Mat mat = new Mat();

                    Utils.bitmapToMat(bitmap, mat);
                    // The bitmap is recycled once its pixels are in the Mat, freeing its memory
                    // before the OpenCV work.
                    bitmap.recycle();

                    result.mat = mat;
                }
            } catch (OutOfMemoryError e) {
                result.error = SchnipselError.OUT_OF_MEMORY;
            }
        }

        return result;
    }

    /**
     * Returns, in sorted order, the first contour that simplifies to a large convex quadrilateral,
     * in processing-scale coordinates, or null if none does. workingMat is released here.
     */
    @Nullable
    @WorkerThread
    private MatOfPoint2f findDocumentContour(Mat workingMat, DocumentRatio ratio) {
        // The area floor is 4 percent of the working image: 225 by 300 gives 67500 / 25 = 2700
        // square pixels.
        final double contourThreshold = workingMat.size().area() / 25d;
        final List<MatOfPoint> contours = new ArrayList<>();
        final Mat hierarchy = new Mat();

        // RETR_LIST collects every contour without nesting; the hierarchy is never read, so it is
        // freed at once.
        Imgproc.findContours(workingMat, contours, hierarchy, Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);
        workingMat.release(); // release working copy mat
        hierarchy.release();

        // With a ratio, two comparators apply, one for larger contour area first and one for
        // closeness of each contour Mat's height-to-width value to ratio.getRatio(), combined as
        // Util.MultiComparator decides; without a ratio, findContours order is kept.
        if(ratio != null) {
            Util.MultiComparator.sort(contours, (o1, o2) -> Double.compare(Imgproc.contourArea(o2), Imgproc.contourArea(o1)),
                    (o1, o2) -> {
                        Double r1 = Math.abs(o1.size().height / o1.size().width - ratio.getRatio());
                        Double r2 = Math.abs(o2.size().height / o2.size().width - ratio.getRatio());
                        return Double.compare(r1, r2);
                    });
        }

        for (MatOfPoint contour : contours) {
            final MatOfPoint2f currentContourFloat = new MatOfPoint2f(contour.toArray());
            final double currentContourLength = Imgproc.arcLength(currentContourFloat, true);
            final MatOfPoint2f approxContour = new MatOfPoint2f();

            // The tolerance is 2 percent of the closed perimeter, so a contour 1000 pixels around
            // may deviate by 20 pixels.
            Imgproc.approxPolyDP(currentContourFloat, approxContour, 0.02 * currentContourLength, true);

            final double approxContourArea = Imgproc.contourArea(approxContour);

            if (approxContour.toArray().length == 4 && approxContourArea > contourThreshold) {
                final MatOfPoint approxContourInt = new MatOfPoint();

                // The convexity test runs on an integer copy converted to CV_32S, while the float
                // contour is what gets returned.
                approxContour.convertTo(approxContourInt, CvType.CV_32S);

                if (Imgproc.isContourConvex(approxContourInt)) {
                    return approxContour;
                }
            }
        }

        return null;
    }

    /**
     * Returns null when the contour is null or any scaled corner falls outside 0 to width by 0 to
     * height; a contour from findDocumentContour has exactly four points to fill the array.
     */
    @Nullable
    @WorkerThread
    private Point[] getContourInOriginSize(ImageData imageData, MatOfPoint2f contour, double currentProcessHeight) {
        Point[] resultPoints = null;

        if (contour != null) {
            resultPoints = new Point[4];

            // The processing image was currentProcessHeight tall and currentProcessHeight times
            // aspect wide. For a 3000 by 4000 image with aspect 0.75 at height 300, both factors
            // are 4000 / 300 = 3000 / 225 ≈ 13.33, so (100, 150) maps to about (1333, 2000).
            double focusPointFactorY = (double) imageData.height / currentProcessHeight;
            double focusPointFactorX = (double) imageData.width / (currentProcessHeight * imageData.aspect);

            int index = 0;
            for (Point point : contour.toArray()) {
                resultPoints[index] = new Point(point.x * focusPointFactorX, point.y * focusPointFactorY);
                index++;
            }

            for (Point resultPoint : resultPoints) {
                if (resultPoint.x < 0 || resultPoint.x > imageData.width) {
                    resultPoints = null;
                    break;
                } else if (resultPoint.y < 0 || resultPoint.y > imageData.height) {
                    resultPoints = null;
                    break;
                }
            }
        }

        return resultPoints;
    }

    /**
     * Builds an edge map by merging Canny passes over a blurred gray copy, a gamma-darkened copy
     * and a thresholded copy. srcMat is resized and converted in place and then released; null
     * comes back only for a null srcMat.
     */
    @Nullable
    @WorkerThread
    private Mat getPreProcessMat(Mat srcMat, double currentProcessHeight, double aspect) {
        if (srcMat != null) {
            Mat dest = new Mat();

            Imgproc.resize(srcMat, srcMat, new Size(currentProcessHeight * aspect, currentProcessHeight));
            Imgproc.cvtColor(srcMat, srcMat, Imgproc.COLOR_RGB2GRAY);

            Mat unSharpMask = new Mat();
            Imgproc.GaussianBlur(srcMat, unSharpMask, new Size(5, 5), 0);
            Imgproc.Canny(unSharpMask, dest, 75, 200, 5, false);

            // gamma lookup table darkening the image for a second edge pass
            Mat lookUpTable = new Mat(1, 256, CvType.CV_8UC1);
            lookUpTable.setTo(new Scalar(0.0));

            for (int i = 0; i < 256; i++) {
                // Each gray level i maps to (i / 255)^(10/3) * 255, which darkens mid tones: 128
                // becomes about 26 while 255 stays 255.
                lookUpTable.put(0, i, Math.pow((double) i / 255.0, 10.0 / 3.0) * 255);
            }

            Core.LUT(srcMat, lookUpTable, unSharpMask);
            lookUpTable.release();
            Imgproc.GaussianBlur(unSharpMask, unSharpMask, new Size(5, 5), 0);
            Imgproc.Canny(unSharpMask, unSharpMask, 75, 200, 5, false);
            // Canny output is 0 or 255 and Core.add saturates at 255, so a pixel is an edge if any
            // pass marked it.
            Core.add(dest, unSharpMask, dest);
            // Threshold type 0 is THRESH_BINARY: gray values above 50 become 255 and the rest
            // become 0.
            Imgproc.threshold(srcMat, unSharpMask, 50, 255, 0);
            Imgproc.GaussianBlur(unSharpMask, unSharpMask, new Size(5, 5), 0);
            Imgproc.Canny(unSharpMask, unSharpMask, 75, 200, 5, false);
            Core.add(dest, unSharpMask, dest);
            srcMat.release();
            unSharpMask.release();

            return dest;
        }

        return null;
    }

    /**
     * Warps src into a rectangle whose size comes from the longer edge of each opposite pair; src
     * is left for the caller to release.
     */
    @WorkerThread
    private Mat fourPointTransform(Mat src, Mat focusPoints, DocumentRatio ratio, boolean padRatioPadding) {
        final Point[] temp = new MatOfPoint2f(focusPoints).toArray();
        final Point[] docPoints = new Point[4];

        // The smallest x + y becomes index 0 and the largest index 2; the smallest x − y becomes 3
        // and the largest 1. For (10,10), (110,12), (108,210), (8,205), the sums 20, 122, 318, 213
        // and differences 0, 98, −102, −197 give top-left, top-right, bottom-right, bottom-left.
        putMinMaxSumIntoArray(temp, docPoints, 0, 2);
        putMinMaxDiffIntoArray(temp, docPoints, 3, 1);

        // Taking the longer edge of each pair keeps a skewed quadrilateral from shrinking; equal
        // width and height count as portrait below.
        double docWidth = Math.max(getDistanceBetweenPoints(docPoints, 2, 3), getDistanceBetweenPoints(docPoints, 1, 0));
        double docHeight = Math.max(getDistanceBetweenPoints(docPoints, 1, 2), getDistanceBetweenPoints(docPoints, 0, 3));
        boolean docWidthGreaterHeight = docWidth > docHeight;

        if (ratio != null && padRatioPadding) {
            // When padding is on, the shorter side is recomputed from the longer one using ratio
            // as the portrait height/width; for portrait, the width becomes height / ratio, and
            // for landscape, the height becomes width / ratio.
            if (!docWidthGreaterHeight) {
                // For example, a portrait of 900 by 1414 with ratio 1.414 gets width 1000.
                docWidth = docHeight / ratio.getRatio();
            }
            if (docWidthGreaterHeight) {
                docHeight = docWidth / ratio.getRatio();
            }
        }

        final MatOfPoint2f docPointsMat = new MatOfPoint2f(docPoints);
        // The target corners end at docWidth − 1 and docHeight − 1, the last pixel indices, in the
        // same order as docPoints.
        final MatOfPoint2f corners = new MatOfPoint2f(
                new Point(0, 0),
                new Point(docWidth - 1, 0),
                new Point(docWidth - 1, docHeight - 1),
                new Point(0, docHeight - 1));

        final Mat m = Imgproc.getPerspectiveTransform(docPointsMat, corners);

        final Mat dst = new Mat();

        Imgproc.warpPerspective(src, dst, m, new Size(docWidth, docHeight));

        return dst;
    }

    @WorkerThread
    private double getDistanceBetweenPoints(Point[] points, int indexP1, int indexP2) {
        return Math.sqrt(Math.pow(points[indexP1].x - points[indexP2].x, 2) + Math.pow(points[indexP1].y - points[indexP2].y, 2));
    }

    @WorkerThread
    private void putMinMaxSumIntoArray(Point[] source, Point[] dest, int indexMinSum, int indexMaxSum) {
        putMinMaxIntoArray(source, dest, indexMinSum, indexMaxSum, true);
    }

    @WorkerThread
    private void putMinMaxDiffIntoArray(Point[] source, Point[] dest, int indexMinDiff, int indexMaxDiff) {
        putMinMaxIntoArray(source, dest, indexMinDiff, indexMaxDiff, false);
    }

    @WorkerThread
    private void putMinMaxIntoArray(Point[] source, Point[] dest, int indexMin, int indexMax, boolean putSum) {
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        int indexOfMin = 0;
        int indexOfMax = 0;
        double currentValue;

        for (int i = 0; i < source.length; i++) {
            currentValue = putSum ? (source[i].x + source[i].y) : (source[i].x - source[i].y);

            if (currentValue < min) {
                min = currentValue;
                indexOfMin = i;
            }

            if (currentValue > max) {
                max = currentValue;
                indexOfMax = i;
            }
        }

        dest[indexMin] = source[indexOfMin];
        dest[indexMax] = source[indexOfMax];
    }
}
