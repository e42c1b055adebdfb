/*
 * Event holding one final canEdit flag, fixed when the event is built.
 */
package de.velvorio.ms.util.schnipsel.events.kritzel;

import de.velvorio.ms.util.schnipsel.events.BaseEvent;

public class CanEditEvent extends BaseEvent {

    public final boolean canEdit;

    public CanEditEvent(boolean canEdit) {
        this.canEdit = canEdit;
    }
}
