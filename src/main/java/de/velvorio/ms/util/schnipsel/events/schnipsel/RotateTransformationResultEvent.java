/*
 * Event naming the RotationDegree by which the transformation result is turned.
 */
package de.velvorio.ms.util.schnipsel.events.schnipsel;

import de.velvorio.ms.util.schnipsel.enums.RotationDegree;

/**
 * Rotates the transformation result by multiples of 90 degree
 */
public class RotateTransformationResultEvent {

    /**
     * Defaults to cw90, which the no-argument constructor keeps.
     */
    public RotationDegree rotationDegree = RotationDegree.cw90;

    public RotateTransformationResultEvent() {}

    public RotateTransformationResultEvent(RotationDegree rotationDegree) {
        this.rotationDegree = rotationDegree;
    }
}
