/*
 * Device kinds; BarcodeSettings maps a checked UNKNOWN to UNSUPPORTED.
 */
package de.velvorio.ms.util.blitzdings.core;

public enum DeviceType {
    UNKNOWN,
    UNSUPPORTED,
    ZEBRA,
    HONEYWELL,
    SEUIC,
    UNITECH
}
