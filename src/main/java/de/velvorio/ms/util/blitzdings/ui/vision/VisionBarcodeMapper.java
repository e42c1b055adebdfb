package de.velvorio.ms.util.blitzdings.ui.vision;

import androidx.annotation.Nullable;

import de.velvorio.ms.util.blitzdings.core.Barcode;

import java.util.EnumSet;

/**
 * Translates between the internal barcode types and the format constants of the Google Vision
 * API ({@link com.google.android.gms.vision.barcode.Barcode}).
 */
public class VisionBarcodeMapper {

    /**
     * Holds only static conversions; no instances are made.
     */
    private VisionBarcodeMapper() {
    }

    /**
     * @param visionFormat format of a detected vision barcode
     * @return the internal barcode type, null if there is none for the format
     */
    @Nullable
    public static Barcode convert(int visionFormat) {
        // Any format not listed, and any unknown value, gives null, so callers must handle a
        // detection with no internal type.
        switch (visionFormat) {
            case com.google.android.gms.vision.barcode.Barcode.EAN_8:
                return Barcode.EAN8;
            case com.google.android.gms.vision.barcode.Barcode.EAN_13:
                return Barcode.EAN13;
            case com.google.android.gms.vision.barcode.Barcode.CODE_128:
                return Barcode.CODE128;
            case com.google.android.gms.vision.barcode.Barcode.CODE_39:
                return Barcode.CODE39;
            case com.google.android.gms.vision.barcode.Barcode.QR_CODE:
                return Barcode.QR_CODE;
            case com.google.android.gms.vision.barcode.Barcode.DATA_MATRIX:
                return Barcode.DATA_MATRIX;
            case com.google.android.gms.vision.barcode.Barcode.UPC_A:
                return Barcode.UPC_A;
            case com.google.android.gms.vision.barcode.Barcode.UPC_E:
                return Barcode.UPC_E;
            case com.google.android.gms.vision.barcode.Barcode.CODE_93:
                return Barcode.CODE93;
            case com.google.android.gms.vision.barcode.Barcode.AZTEC:
                return Barcode.AZTEC;
            case com.google.android.gms.vision.barcode.Barcode.CODABAR:
                return Barcode.CODABAR;
            case com.google.android.gms.vision.barcode.Barcode.PDF417:
                return Barcode.PDF417;
            // The vision name ITF maps to I2OF5; the names differ, so this pair cannot be matched
            // by name.
            case com.google.android.gms.vision.barcode.Barcode.ITF:
                return Barcode.I2OF5;
            default:
                return null;
        }
    }

    /**
     * Builds the format bitmask for the barcode detector. GS1 codes are Code 128 codes for the
     * detector (told apart by their "]C1" prefix), NFC has no vision format.<br>
     * Note: an empty set gives 0, which the detector reads as ALL_FORMATS.
     *
     * @param barcodes internal barcode types
     * @return bitmask of vision formats
     */
    public static int convert(EnumSet<Barcode> barcodes) {
        // Bits are ORed, so repeats add nothing. CODE128 and GS1_DECODING together still give the
        // single CODE_128 bit.
        int formats = 0;
        for (Barcode barcode : barcodes) {
            switch (barcode) {
                case EAN8:
                    formats |= com.google.android.gms.vision.barcode.Barcode.EAN_8;
                    break;
                case EAN13:
                    formats |= com.google.android.gms.vision.barcode.Barcode.EAN_13;
                    break;
                case CODE128:
                // GS1_DECODING shares the CODE_128 bit. Mapping back with convert(int) always
                // yields CODE128, never GS1_DECODING.
                case GS1_DECODING:
                    formats |= com.google.android.gms.vision.barcode.Barcode.CODE_128;
                    break;
                case CODE39:
                    formats |= com.google.android.gms.vision.barcode.Barcode.CODE_39;
                    break;
                case QR_CODE:
                    formats |= com.google.android.gms.vision.barcode.Barcode.QR_CODE;
                    break;
                case DATA_MATRIX:
                    formats |= com.google.android.gms.vision.barcode.Barcode.DATA_MATRIX;
                    break;
                case UPC_A:
                    formats |= com.google.android.gms.vision.barcode.Barcode.UPC_A;
                    break;
                case UPC_E:
                    formats |= com.google.android.gms.vision.barcode.Barcode.UPC_E;
                    break;
                case CODE93:
                    formats |= com.google.android.gms.vision.barcode.Barcode.CODE_93;
                    break;
                case AZTEC:
                    formats |= com.google.android.gms.vision.barcode.Barcode.AZTEC;
                    break;
                case CODABAR:
                    formats |= com.google.android.gms.vision.barcode.Barcode.CODABAR;
                    break;
                case PDF417:
                    formats |= com.google.android.gms.vision.barcode.Barcode.PDF417;
                    break;
                case I2OF5:
                    formats |= com.google.android.gms.vision.barcode.Barcode.ITF;
                    break;
                // Types with no vision format add no bit. A set holding only such types also gives
                // 0.
                default:
                    break;
            }
        }
        return formats;
    }
}
