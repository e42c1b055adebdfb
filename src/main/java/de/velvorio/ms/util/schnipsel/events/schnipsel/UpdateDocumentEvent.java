package de.velvorio.ms.util.schnipsel.events.schnipsel;

/**
 * Tells the {@link FindDocumentInteractor} to update the current {@link android.graphics.Bitmap}
 */
public class UpdateDocumentEvent {
}
