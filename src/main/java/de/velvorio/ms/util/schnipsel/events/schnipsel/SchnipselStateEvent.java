/*
 * Immutable event holding one SchnipselState, set only by its constructor.
 */
package de.velvorio.ms.util.schnipsel.events.schnipsel;

import de.velvorio.ms.util.schnipsel.enums.SchnipselState;

public class SchnipselStateEvent {

    public final SchnipselState state;

    public SchnipselStateEvent(SchnipselState state) {
        this.state = state;
    }
}
