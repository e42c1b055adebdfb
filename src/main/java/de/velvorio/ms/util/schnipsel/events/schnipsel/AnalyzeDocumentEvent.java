package de.velvorio.ms.util.schnipsel.events.schnipsel;

/**
 * Searches for document on the image
 */
public class AnalyzeDocumentEvent {
}
