package de.velvorio.ms.util.schnipsel.events.schnipsel;

import de.velvorio.ms.util.schnipsel.gears.DocumentRatio;

/**
 * Sets the expected {@link DocumentRatio}
 */
public class ExpectedDocumentRatioEvent {

    /** if {@link #forceAspectRatio} is true this document ratio is used to calculate the aspect */
    public DocumentRatio documentRatio;

    /** forces the aspect ratio in {@link #documentRatio} when adapting the contour to the image
     * See in {@link FindDocumentInteractor}*/
    public boolean forceAspectRatio;

    /**
     * Leaves forceAspectRatio false, so the ratio is only a hint and is not forced onto the
     * contour.
     */
    public ExpectedDocumentRatioEvent(DocumentRatio documentRatio) {
        this.documentRatio = documentRatio;
        forceAspectRatio = false;
    }

    /**
     * Use this form to force the aspect of documentRatio when the contour is adapted to the image.
     */
    public ExpectedDocumentRatioEvent(DocumentRatio documentRatio, boolean forceAspectRatio) {
        this.documentRatio = documentRatio;
        this.forceAspectRatio = forceAspectRatio;
    }
}
