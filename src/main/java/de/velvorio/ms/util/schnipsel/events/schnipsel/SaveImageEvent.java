package de.velvorio.ms.util.schnipsel.events.schnipsel;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Tells the {@link FindDocumentInteractor} to save the current image to {@link SaveImageEvent#destination}
 */
public class SaveImageEvent {

    /**
     * Target file the current image is written to; must not be null.
     */
    @NonNull
    public File destination;

    public SaveImageEvent(@NonNull File destination) {
        this.destination = destination;
    }
}
