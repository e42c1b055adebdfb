/*
 * Immutable event holding one SchnipselError, set only by its constructor.
 */
package de.velvorio.ms.util.schnipsel.events.schnipsel;

import de.velvorio.ms.util.schnipsel.enums.SchnipselError;

public class SchnipselErrorEvent {

    public final SchnipselError error;

    public SchnipselErrorEvent(SchnipselError error) {
        this.error = error;
    }
}
