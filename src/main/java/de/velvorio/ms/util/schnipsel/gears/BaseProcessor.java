package de.velvorio.ms.util.schnipsel.gears;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

/**
 * Reads image files with their EXIF rotation applied and downsamples large ones for processing.
 */
public class BaseProcessor {

    /**
     * Longest side in pixels a lowered-size decode aims for.
     */
    private static final int MAX_PROCESS_SIZE = 1024;

    @Inject
    public BaseProcessor() {
    }

    /**
     * Gets {@link ImageData} from a given file.
     *
     * @param file the file which will be read
     * @return {@link ImageData}, or null if the file does not exist or cannot be read
     */
    @Nullable
    @WorkerThread
    public ImageData getImageData(File file) {
        if (file == null || !file.exists())
            return null;

        try {
            // read metadata from file without reading the whole file
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are filled in; no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);

            // calculate orientation of image
            int orientation = getRotationDegrees(file);

            int imageHeight, imageWidth;
            // EXIF rotation of 90 or 270 swaps the sides, so width and height follow the displayed
            // orientation.
            if (orientation == 90 || orientation == 270) {
                // image is oriented either 90 or 270 degree
                imageWidth = options.outHeight;
                imageHeight = options.outWidth;
            } else {
                // no adaption needed
                imageWidth = options.outWidth;
                imageHeight = options.outHeight;
            }
            // Aspect is always at least 1, for example 4000x3000 gives 1.333.
            return new ImageData(file, imageWidth, imageHeight, getAspect(imageWidth, imageHeight));

        } catch (IOException e) {
            // An unreadable EXIF block makes the whole result null, not only the orientation.
            return null;
        }
    }

    @Nullable
    @WorkerThread
    Bitmap decodeBitmapFromFilePath(File file, boolean lowerSize) {
        if (file == null || !file.exists())
            return null;

        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            if (lowerSize) {
                options.inJustDecodeBounds = true;
                // RGB_565 halves memory per pixel compared with ARGB_8888 for the processing copy.
                options.inPreferredConfig = Bitmap.Config.RGB_565;

                // Bounds-only pass so the sample size can be chosen before the real decode.
                BitmapFactory.decodeFile(file.getPath(), options);

                options.inSampleSize = calculateInSampleSize(options);
                // Must be reset, otherwise the second decode would again return no bitmap.
                options.inJustDecodeBounds = false;
            } else {
                // Full-quality decode keeps full resolution and alpha for writing back to the
                // file.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            }

            // Rotation is applied after decoding, so the returned bitmap is upright.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            if (bitmap == null)
                return null;
            return rotateBitmap(bitmap, getRotationDegrees(file));
        } catch (IOException e) {
            return null;
        }
    }

    @NonNull
    @WorkerThread
    private Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Bitmap rotatedBitmap = bitmap;
        // Zero rotation returns the decoded bitmap itself without copying.
        if (orientation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);

            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The source is recycled because the caller only receives the rotated copy.
            bitmap.recycle();
        }
        return rotatedBitmap;
    }

    int getRotationDegrees(File file) throws IOException {
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        int orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);
        // Mirrored and undefined EXIF values all map to 0, so flips are not applied.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                orientation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                orientation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                orientation = 270;
                break;
            default:
                orientation = 0;
        }
        return orientation;
    }

    @WorkerThread
    private int calculateInSampleSize(BitmapFactory.Options options) {
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;

        // Images with both sides at most 1024 are decoded at full size.
        if (height > MAX_PROCESS_SIZE || width > MAX_PROCESS_SIZE) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // halfHeight and halfWidth larger than the maximum process size.
            while ((halfHeight / inSampleSize) > MAX_PROCESS_SIZE &&
                    (halfWidth / inSampleSize) > MAX_PROCESS_SIZE) {
                // Doubles while both halves stay above 1024, for example 5000x3000: halves
                // 2500/1500, sample 1 keeps both above, sample 2 gives 750 so stops at 2, decoding
                // 2500x1500.
                inSampleSize <<= 1;
            }
        }
        return inSampleSize;
    }

    /**
     * Gets the aspect ratio of the image.
     *
     * @param width  The pixel width of the image
     * @param height The pixel height of the image
     * @return The ratio between the larger side and the shorter side
     */
    private double getAspect(int width, int height) {
        // A zero side makes this divide by zero and returns Infinity or NaN.
        double w, h;
        w = (double) Math.max(width, height);
        h = (double) Math.min(width, height);
        return w / h;
    }
}
