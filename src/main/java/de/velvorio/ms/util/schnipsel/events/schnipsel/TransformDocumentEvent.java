package de.velvorio.ms.util.schnipsel.events.schnipsel;

/**
 * Transforms the document by extracting the content of the contour into a new Bitmap
 */
public class TransformDocumentEvent {
}
