/*
 * Event with no fields; its type alone is the signal sent.
 */
package de.velvorio.ms.util.schnipsel.events.kritzel;

import de.velvorio.ms.util.schnipsel.events.BaseEvent;

public class DeleteLastElementEvent extends BaseEvent {

    public DeleteLastElementEvent(){

    }
}
