package de.velvorio.ms.util.schnipsel.gears;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import de.velvorio.ms.util.schnipsel.Util;
import de.velvorio.ms.util.schnipsel.view.dokumentbearbeitung.KritzelElement;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

public class KritzelProcessor extends BaseProcessor {

    @Inject
    public KritzelProcessor() {
    }

    /**
     * Gets {@link KritzelImageData} from a given file.
     *
     * @param file the file which will be read
     * @param color color of the stroke
     * @param strokeWidth width of the stroke
     * @return {@link KritzelImageData}, or null if the file does not exist or cannot be read
     */
    @Nullable
    public KritzelImageData getImageData(File file, @ColorInt int color, float strokeWidth) {
        // Null here means the file is missing or unreadable, so no data is built.
        ImageData imageData = super.getImageData(file);
        if (imageData == null) {
            return null;
        } else {
            KritzelImageData kritzelImageData = new KritzelImageData(imageData);
            // Each new data object starts with one empty element in the given color and stroke
            // width.
            kritzelImageData.kritzelElements.add(new KritzelElement(color, strokeWidth));
            return kritzelImageData;
        }
    }

    @WorkerThread
    public void save(KritzelImageData kritzelImageData) {
        // Decoded at full size so the saved result keeps the original resolution.
        final Bitmap original = decodeBitmapFromFilePath(kritzelImageData.file, false);
        if (original != null) {

            // A mutable copy is needed because the decoded bitmap may not be drawable onto.
            Bitmap temp = Bitmap.createBitmap(original.getWidth(), original.getHeight(), original.getConfig());
            Canvas canvas = new Canvas(temp);
            canvas.drawBitmap(original, 0, 0, null);
            // Recycled only after it has been drawn into temp.
            original.recycle();
            // Elements are drawn in list order, so later ones paint over earlier ones.
            for (KritzelElement kritzelElement : kritzelImageData.kritzelElements) {
                kritzelElement.draw(canvas);
            }
            try {
                // The file is overwritten in place; a failed write is ignored and the caller is
                // not told.
                Util.saveBitmap(temp, kritzelImageData.file);
            } catch (IOException ignore) {
            }
        }
    }
}
