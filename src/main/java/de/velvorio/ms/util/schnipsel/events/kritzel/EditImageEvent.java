/*
 * Event naming an image either by File or by document id. The constructor that is not used for a
 * source leaves that source as null or -1L.
 */
package de.velvorio.ms.util.schnipsel.events.kritzel;

import de.velvorio.ms.util.schnipsel.events.BaseEvent;

import java.io.File;

public class EditImageEvent extends BaseEvent {

    public final File file;
    public final long documentId;

    public EditImageEvent(File file) {
        this.file = file;
        this.documentId = -1L;
    }

    public EditImageEvent(long documentId) {
        this.file = null;
        this.documentId = documentId;
    }

}
