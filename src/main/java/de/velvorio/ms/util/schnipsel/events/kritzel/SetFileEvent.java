/*
 * Event carrying one File reference, stored as given with no null check.
 */
package de.velvorio.ms.util.schnipsel.events.kritzel;

import de.velvorio.ms.util.schnipsel.events.BaseEvent;

import java.io.File;

public class SetFileEvent extends BaseEvent {

    public final File file;

    public SetFileEvent(File file) {
        this.file = file;
    }
}
