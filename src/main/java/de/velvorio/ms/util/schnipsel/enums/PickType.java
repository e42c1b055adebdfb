/*
 * Two image sources, CAMERA and GALLERY, offered as plain constants.
 */
package de.velvorio.ms.util.schnipsel.enums;

public enum PickType {

    CAMERA,
    GALLERY

}
