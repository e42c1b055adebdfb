/*
 * Holds a rack type's number, name, description and favourite flag as a Room entity that can also
 * be passed between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order, and CREATOR rebuilds instances from a Parcel.
 */
package com.elvonor.android.driver.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A rack type as sent by the server. Stored in its own table and copied into each Gestell through
 * its gestelltyp_ columns.
 */
@Entity
public class GestellTyp implements Parcelable {

    /**
     * With autoGenerate on a primitive long, Room treats 0 as unset and assigns a new key on
     * insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    /**
     * Room reaches these private fields through the matching getter and setter pairs below.
     */
    private String gestelltypnummer;
    private String bezeichnung;
    private String beschreibung;
    private boolean isFavourite;

    public GestellTyp() {
    }

    /**
     * Field order must match writeToParcel.
     */
    protected GestellTyp(Parcel in) {
        id = in.readLong();
        gestelltypnummer = in.readString();
        bezeichnung = in.readString();
        beschreibung = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written by writeToParcel.
        isFavourite = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to unmarshal instances.
     */
    public static final Creator<GestellTyp> CREATOR = new Creator<GestellTyp>() {
        @Override
        public GestellTyp createFromParcel(Parcel in) { return new GestellTyp(in); }

        @Override
        public GestellTyp[] newArray(int size) { return new GestellTyp[size]; }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(gestelltypnummer);
        dest.writeString(bezeichnung);
        dest.writeString(beschreibung);
        dest.writeByte((byte) (isFavourite ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    public String getGestelltypnummer() {
        return gestelltypnummer;
    }

    public void setGestelltypnummer(String gestelltypnummer) {
        this.gestelltypnummer = gestelltypnummer;
    }

    public String getBezeichnung() {
        return bezeichnung;
    }

    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    public String getBeschreibung() {
        return beschreibung;
    }

    public void setBeschreibung(String beschreibung) {
        this.beschreibung = beschreibung;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
    }
}
