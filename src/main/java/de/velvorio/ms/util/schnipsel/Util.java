package de.velvorio.ms.util.schnipsel;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * File, bitmap and screen helpers shared by the Schnipsel and Kritzel views and processors.
 */
public final class Util {

    private Util() {
    }

    /**
     * Copies source over dest byte by byte.
     *
     * @return false if reading or writing failed
     */
    @WorkerThread
    public static boolean copyFile(File source, File dest) {
        // dest is truncated first. On failure it may be left empty or half written.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Writes only the bytes read, as the last chunk is usually shorter than 8192.
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes the bitmap as JPEG into file, replacing its content.
     */
    @WorkerThread
    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 95. A failed compress becomes an exception, and the file may then be empty
            // or partial.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                throw new IOException("Bild konnte nicht gespeichert werden: " + file);
            }
        }
    }

    /**
     * @return the longer side of the display in pixels
     */
    public static int getLongestScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The same value in portrait and landscape.
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Glide caches by path; the files here are rewritten in place (crop, rotate, drawing), so the
     * modification time goes into the cache key.
     */
    @NonNull
    public static RequestOptions getSignature(File file) {
        // A missing file has lastModified 0, so its key ends in "@0".
        return RequestOptions.signatureOf(new ObjectKey(file.getAbsolutePath() + "@" + file.lastModified()));
    }

    /**
     * Orders by the first comparator; the following ones only decide between equal elements.
     */
    public static class MultiComparator<T> implements Comparator<T> {

        private final List<Comparator<? super T>> comparators;

        public MultiComparator(List<Comparator<? super T>> comparators) {
            this.comparators = comparators;
        }

        @Override
        public int compare(T o1, T o2) {
            // With no comparators, or all reporting equal, the result is 0.
            for (Comparator<? super T> comparator : comparators) {
                int result = comparator.compare(o1, o2);
                if (result != 0) {
                    return result;
                }
            }
            return 0;
        }

        @SafeVarargs
        public static <T> void sort(List<T> list, Comparator<? super T>... comparators) {
            // Sorts the list in place. Collections.sort is stable, so fully equal elements keep
            // their order.
            Collections.sort(list, new MultiComparator<T>(Arrays.asList(comparators)));
        }
    }
}
