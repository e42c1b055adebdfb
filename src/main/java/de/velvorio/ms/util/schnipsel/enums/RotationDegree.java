/*
 * Three rotation constants, named ccw90, cw180 and cw90, with no attached values.
 */
package de.velvorio.ms.util.schnipsel.enums;

public enum RotationDegree {

    ccw90,
    cw180,
    cw90

}
