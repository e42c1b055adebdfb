package de.velvorio.ms.util.blitzdings.core;

import android.nfc.Tag;
import android.nfc.tech.Ndef;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Result of one read, either a barcode or an NFC tag, with the tag kept so callers can use it
 * after the read.
 */
public class BarcodeData {
    @NonNull
    private final String barcodeContent;
    @Nullable
    Barcode barcodeType;

    private final boolean fromTap;

    private final int graphicId;

    // the raw NFC tag
    @Nullable
    private final Tag tag;

    /**
     * tag may be null for optical scans.
     */
    public BarcodeData(@NonNull String barcodeContent, @Nullable Barcode barcodeType, boolean fromTap, int graphicId, Tag tag) {
        this.barcodeContent = barcodeContent;
        this.barcodeType = barcodeType;
        this.fromTap = fromTap;
        this.graphicId = graphicId;
        this.tag = tag;
    }

    public boolean isFromTap() {
        return fromTap;
    }

    public int getGraphicId() {
        return graphicId;
    }

    @NonNull
    public String getBarcodeContent() {
        return barcodeContent;
    }

    @Nullable
    public Barcode getBarcodeType() {
        return barcodeType;
    }

    /**
     * Returns the Ndef formatted NFC tag object if an NFC tag is present.
     *
     * @return the NDEF tag if applicable. Otherwise null.
     */
    @Nullable
    public Ndef getNdefTag() {
        // Ndef.get returns null for tags that do not support NDEF, so null here does not mean no
        // tag.
        return tag == null ? null : Ndef.get(tag);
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
