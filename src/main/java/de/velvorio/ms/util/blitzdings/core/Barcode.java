/*
 * Lists the barcode symbologies plus NFC, converts sets of them to and from an int bit mask keyed
 * by ordinal, and gives each a display name. The bit for a constant is 1 << ordinal, so inserting
 * or reordering constants changes which bit each one maps to.
 */
package de.velvorio.ms.util.blitzdings.core;

import java.util.EnumSet;

public enum Barcode {
    EAN8,
    EAN13,
    CODE128,
    CODE39,
    QR_CODE,
    DATA_MATRIX,
    UPC_A,
    UPC_E,
    CODE93,
    AZTEC,
    CODABAR,
    PDF417,
    I2OF5,
    GS1_DECODING,
    NFC;

    /**
     * Sets bit ordinal for each member, and null or an empty set gives 0. Example: {EAN8, CODE128}
     * gives 1 | 4 = 5.
     */
    public static int fromSet(EnumSet<Barcode> aSet) {

        if (aSet == null) {
            return 0;
        }

        int result = 0;

        for (Barcode aValue : aSet) {
            result = result | (1 << aValue.ordinal());
        }

        return result;
    }

    /**
     * Inverse of fromSet: 5 gives {EAN8, CODE128}, and bits above the highest ordinal are ignored.
     */
    public static EnumSet<Barcode> fromInt(int aValue) {

        EnumSet<Barcode> aSet = EnumSet.noneOf(Barcode.class);

        for (Barcode aConstant : Barcode.values()) {
            int mask = (1 << aConstant.ordinal());
            if ((mask & aValue) > 0) {
                aSet.add(aConstant);
            }
        }

        return aSet;
    }

    public String dispayName() {
        switch (this) {
            case AZTEC:
                return "Aztec";
            case CODE128:
                return "Code 128";
            case CODE39:
                return "Code 39";
            case CODE93:
                return "Code 93";
            case CODABAR:
                return "Codabar";
            case DATA_MATRIX:
                return "Datamatrix";
            case EAN13:
                return "EAN-13";
            case EAN8:
                return "EAN-8";
            case QR_CODE:
                return "QR Code";
            case UPC_A:
                return "UPC-A";
            case UPC_E:
                return "UPC-E";
            case PDF417:
                return "PDF 417";
            case I2OF5:
                return "IATA 2 of 5";
            case GS1_DECODING:
                return "GS1";
            case NFC:
                return "NFC";
        }
        // No current constant reaches this, since every one has a case above.
        return "";
    }
}
