/*
 * States of a scanner: idle, scanning or failure.
 */
package de.velvorio.ms.util.blitzdings.core;

public enum ScannerState {

    IDLE,
    SCANNING,
    FAILURE

}
