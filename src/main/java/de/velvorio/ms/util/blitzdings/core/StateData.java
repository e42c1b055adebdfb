package de.velvorio.ms.util.blitzdings.core;

import android.nfc.Tag;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.velvorio.ms.util.blitzdings.core.services.FailureType;

/**
 * Snapshot of the scanner state with an optional failure cause and NFC tag.
 */
public class StateData {

    @NonNull
    private final ScannerState scannerState;

    @Nullable
    private final Exception exceptionOnFailure;

    // the raw NFC tag
    @Nullable
    private final Tag tag;

    /**
     * exceptionOnFailure is expected only for FAILURE.
     */
    public StateData(@NonNull ScannerState scannerState, @Nullable Exception exceptionOnFailure, @Nullable Tag tag) {
        this.scannerState = scannerState;
        this.exceptionOnFailure = exceptionOnFailure;
        this.tag = tag;
    }


    public ScannerState getScannerState() {
        return scannerState;
    }

    @Nullable
    public Exception getExceptionOnFailure() {
        return exceptionOnFailure;
    }

    @Nullable
    public FailureType getFailureTypeOnFailure() {
        // Derived anew on every call from the stored exception.
        return FailureType.fromException(exceptionOnFailure);
    }

    /**
     * Returns the raw NFC tag object if an NFC tag is present.
     *
     * @return the raw NFC tag if applicable. Otherwise null.
     */
    @Nullable
    public Tag getRawNfcTag() {
        return tag;
    }
}
