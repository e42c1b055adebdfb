/*
 * Event carrying one KritzelState value, fixed at construction, so receivers can react to that
 * state.
 */
package de.velvorio.ms.util.schnipsel.events.kritzel;

import de.velvorio.ms.util.schnipsel.enums.KritzelState;
import de.velvorio.ms.util.schnipsel.events.BaseEvent;

public class KritzelStateEvent extends BaseEvent {

    public final KritzelState state;

    public KritzelStateEvent(KritzelState state) {
        this.state = state;
    }
}
