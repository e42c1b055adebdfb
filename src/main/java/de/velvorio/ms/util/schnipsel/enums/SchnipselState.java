/*
 * Six states; the fragment binding singles out PROCESSING to swap crop-view and progress-bar
 * visibility flags.
 */
package de.velvorio.ms.util.schnipsel.enums;

public enum SchnipselState {

    PREPARING,
    IDLE,
    PROCESSING,
    ANALYZED,
    TRANSFORMED,
    SAVED

}
