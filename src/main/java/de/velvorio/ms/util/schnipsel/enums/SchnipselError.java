/*
 * Eleven error kinds, including NONE; the fragment binding passes the model's current value to
 * SchnipselCropView.setCurrentError.
 */
package de.velvorio.ms.util.schnipsel.enums;

public enum SchnipselError {

    NONE,
    FILE_NOT_READABLE,
    COULD_NOT_SAVE_FILE,
    COULD_NOT_READ_IMAGE_FROM_GALLERY,
    OUT_OF_MEMORY,
    DOCUMENT_NOT_FOUND,
    INSUFFICIENT_PERMISSIONS,
    NO_IMAGE_TAKEN_OR_SELECTED,
    OPEN_CV_ERROR,
    PROCESSING_ERROR,
    COULD_NOT_INIT_FILES

}
