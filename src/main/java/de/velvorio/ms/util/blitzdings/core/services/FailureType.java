/*
 * Maps a failure exception to a FailureType constant for external applications; null maps to null,
 * and any exception not matched by the four instanceof checks maps to UNKNOWN.
 */
package de.velvorio.ms.util.blitzdings.core.services;

import androidx.annotation.Nullable;

/**
 * Internal failure type representation so external applications can know what the problem was on service failure
 */
public enum FailureType {
    UNKNOWN,
    NO_CAMERA,
    VISION_MISSING,
    PLAY_SERVICES_MISSING,
    LOW_STORAGE;

    public static FailureType fromException(@Nullable Exception exception) {
        if (exception == null) {
            return null;
        }

        if (exception instanceof LowStorageException) {
            return LOW_STORAGE;

        } else if (exception instanceof MissingGoogleVisionException) {
            return VISION_MISSING;

        } else if (exception instanceof MissingPlayServicesException) {
            return PLAY_SERVICES_MISSING;

        } else if (exception instanceof NoCameraException) {
            return NO_CAMERA;

        } else {
            return UNKNOWN;
        }
    }
}
