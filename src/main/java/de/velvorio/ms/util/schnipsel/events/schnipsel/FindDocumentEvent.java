/*
 * Carries the image source for a document search; each constructor sets only one of file, bitmap
 * or pickType and leaves the other two null.
 */
package de.velvorio.ms.util.schnipsel.events.schnipsel;

import android.graphics.Bitmap;

import de.velvorio.ms.util.schnipsel.enums.PickType;

import java.io.File;

public class FindDocumentEvent {

    public File file;
    public Bitmap bitmap;
    public PickType pickType;

    public FindDocumentEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public FindDocumentEvent(PickType pickType) {
        this.pickType = pickType;
    }

    public FindDocumentEvent(File file) {
        this.file = file;
    }
}
