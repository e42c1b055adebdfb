/*
 * Carries a scanned value whose symbology is outside the allowed set, together with that set, and
 * implements Parcelable so these details can travel in a Parcel; writeToParcel and the Parcel
 * constructor must write and read the same three fields in the same order.
 */
package de.velvorio.ms.util.blitzdings.services.unitech;

import android.os.Parcel;
import android.os.Parcelable;

import de.velvorio.ms.util.blitzdings.core.Barcode;

import java.util.EnumSet;

public class UnitechBarcodeNotAllowedException extends Exception implements Parcelable {

    /**
     * Rebuilds instances through the protected Parcel constructor; Android requires this static
     * field to be named CREATOR.
     */
    public static final Parcelable.Creator<UnitechBarcodeNotAllowedException> CREATOR = new Parcelable.Creator<UnitechBarcodeNotAllowedException>() {
        @Override
        public UnitechBarcodeNotAllowedException createFromParcel(Parcel source) {
            return new UnitechBarcodeNotAllowedException(source);
        }

        @Override
        public UnitechBarcodeNotAllowedException[] newArray(int size) {
            return new UnitechBarcodeNotAllowedException[size];
        }
    };

    public final String barcodeContent;
    public final Barcode barcodeType;
    public final EnumSet<Barcode> allowedCodes;

    public UnitechBarcodeNotAllowedException(String barcodeContent, Barcode barcodeType,
                                             EnumSet<Barcode> allowedCodes) {
        this.barcodeContent = barcodeContent;
        this.barcodeType = barcodeType;
        this.allowedCodes = allowedCodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(barcodeContent);
        // A null type is written as -1, which the Parcel constructor turns back into null;
        // otherwise the ordinal is stored, so the writing and reading sides need the same Barcode
        // constant order.
        dest.writeInt(barcodeType == null ? -1 : barcodeType.ordinal());
        dest.writeSerializable(allowedCodes);
    }

    protected UnitechBarcodeNotAllowedException(Parcel in) {
        this.barcodeContent = in.readString();
        int tmpBarcodeType = in.readInt();
        this.barcodeType = tmpBarcodeType == -1 ? null : Barcode.values()[tmpBarcodeType];
        this.allowedCodes = (EnumSet<Barcode>) in.readSerializable();
    }
}
