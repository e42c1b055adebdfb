/*
 * Six states, from PREPARING to SAVED or FAILURE, carried by KritzelStateEvent.
 */
package de.velvorio.ms.util.schnipsel.enums;

public enum KritzelState {

    PREPARING,
    IDLE,
    IDLE_WITH_CHANGES,
    PROCESSING,
    SAVED,
    FAILURE

}
