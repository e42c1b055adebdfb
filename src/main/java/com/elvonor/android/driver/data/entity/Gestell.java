/*
 * Room entity for a rack, identified by its barcode and described by a notice, an entered text, a
 * creation date and an embedded GestellTyp, along with embedded SyncData. It is Parcelable, with
 * writeToParcel and the Parcel constructor sharing one field order. It is also a DocumentParent,
 * so documents are filed under its class name and id.
 */
package com.elvonor.android.driver.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.elvonor.android.driver.network.SyncData;

import de.velvorio.ms.util.schnipsel.database.DocumentParent;

import org.joda.time.DateTime;

@Entity
public class Gestell implements Parcelable, DocumentParent {

    /**
     * This is a primitive long, so an unsaved rack has id 0 and getEntityDir returns "0" until
     * Room generates a key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    private String barcode;
    private DateTime creationDate;
    private String notice;
    private String entered;

    /**
     * The prefix gives GestellTyp's columns names that start with gestelltyp_, so they cannot
     * clash with Gestell's own columns such as id.
     */
    @Embedded(prefix = "gestelltyp_")
    GestellTyp gestellTyp;

    /**
     * Embedded without a prefix, so SyncData's columns sit directly in the Gestell table. It
     * starts as a new object, so getSyncData is not null after the no-argument constructor.
     */
    @Embedded
    private SyncData syncData = new SyncData();

    public Gestell() {
    }

    protected Gestell(Parcel in) {
        id = in.readLong();
        barcode = in.readString();
        notice = in.readString();
        entered = in.readString();
        gestellTyp = in.readParcelable(GestellTyp.class.getClassLoader());
        syncData = in.readParcelable(SyncData.class.getClassLoader());
    }

    public static final Creator<Gestell> CREATOR = new Creator<Gestell>() {
        @Override
        public Gestell createFromParcel(Parcel in) { return new Gestell(in); }

        @Override
        public Gestell[] newArray(int size) { return new Gestell[size]; }
    };

    /**
     * Writes id, barcode, notice, entered, gestellTyp and syncData, and the Parcel constructor
     * reads them back in this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(barcode);
        dest.writeString(notice);
        dest.writeString(entered);
        dest.writeParcelable(gestellTyp, flags);
        dest.writeParcelable(syncData, flags);
    }

    public SyncData getSyncData() {
        return syncData;
    }

    public void setSyncData(SyncData syncData) {
        this.syncData = syncData;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public DateTime getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(DateTime creationDate) {
        this.creationDate = creationDate;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getEntered() {
        return entered;
    }

    public void setEntered(String entered) {
        this.entered = entered;
    }

    public GestellTyp getGestellTyp() {
        return gestellTyp;
    }

    public void setGestellTyp(GestellTyp gestellTyp) {
        this.gestellTyp = gestellTyp;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public String getTypeDir() {
        return Gestell.class.getSimpleName();
    }

    @Override
    public String getEntityDir() {
        return String.valueOf(id);
    }

    @Override
    public boolean useExternalStorage() {
        return false;
    }
}
