package de.velvorio.ms.util.schnipsel.events.schnipsel;

import de.velvorio.ms.util.schnipsel.enums.PickType;

/**
 * Pick an image from either gallery or camera
 */
public class PickDocumentEvent {

    /**
     * Chooses whether the image comes from the gallery or the camera.
     */
    public PickType pickType;

    public PickDocumentEvent(PickType pickType) {
        this.pickType = pickType;
    }
}
