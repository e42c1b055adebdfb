/*
 * Room entity for one booking row, tied to a VorgangEntity through vorgangsID, that can also be
 * sent between Android components as a Parcel and serve as a DocumentParent so documents can be
 * filed under it. The Parcel constructor and writeToParcel must handle the same fields in the same
 * order. The two directory methods give the keys that a Dokument is matched against.
 */
package com.elvonor.android.driver.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import de.velvorio.ms.util.schnipsel.database.DocumentParent;

import org.joda.time.DateTime;

/**
 * The foreign key cascades, so deleting a VorgangEntity row deletes its bookings. The index on
 * vorgangsID serves that lookup and the cascade.
 */
@Entity(foreignKeys = @ForeignKey(entity = VorgangEntity.class,
        parentColumns = "id",
        childColumns = "vorgangsID",
        onDelete = ForeignKey.CASCADE)
        , indices = {@Index("vorgangsID")})
public class BuchungEntity implements Parcelable, DocumentParent {

    // Boxed, so null marks a booking that has not been inserted yet, and Room generates the key on
    // insert.
    @PrimaryKey(autoGenerate = true)
    public Long id;


    private String barCode;
    private Long vorgangsID;
    private Long tourID;

    private Type type;

    private FailedPickUp failedPickupReason;

    private DateTime date;
    // Because of @Ignore, Room neither stores nor reads this flag; it exists only in memory and in
    // the Parcel.
    @Ignore
    private boolean hasBeenScannedOnReturn;

    // Room builds rows through this no-argument constructor, since @Ignore hides the other one
    // from it.
    public BuchungEntity(){}

    @Ignore
    public BuchungEntity(String barCode, Long vorgangsID, Type type, Long tourID, DateTime date) {
        this.barCode = barCode;
        this.vorgangsID = vorgangsID;
        this.type = type;
        this.tourID = tourID;
        this.date = date;
    }

    // Each nullable Long is preceded by a flag byte: 0 means null and no value follows, and 1
    // means a long follows. For example, id 42 is read as byte 1 and then 42, while a null id is
    // just byte 0.
    protected BuchungEntity(Parcel in) {
        if(in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        barCode = in.readString();
        if(in.readByte() == 0) {
            vorgangsID = null;
        } else {
            vorgangsID = in.readLong();
        }
        if(in.readByte() == 0) {
            tourID = null;
        } else {
            tourID = in.readLong();
        }
        hasBeenScannedOnReturn = in.readByte() != 0;
    }

    // Writes id, barCode, vorgangsID, tourID and the return-scan flag in exactly the order the
    // Parcel constructor reads them. Changing the order on only one side shifts every later field.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(barCode);
        if(vorgangsID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(vorgangsID);
        }
        if(tourID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(tourID);
        }
        dest.writeByte((byte) (hasBeenScannedOnReturn ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BuchungEntity> CREATOR = new Creator<BuchungEntity>() {
        @Override
        public BuchungEntity createFromParcel(Parcel in) {
            return new BuchungEntity(in);
        }

        @Override
        public BuchungEntity[] newArray(int size) {
            return new BuchungEntity[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public Long getVorgangsID() {
        return vorgangsID;
    }

    public void setVorgangsID(Long vorgangsID) {
        this.vorgangsID = vorgangsID;
    }

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Long getTourID() {
        return tourID;
    }

    public void setTourID(Long tourID) {
        this.tourID = tourID;
    }

    public FailedPickUp getFailedPickupReason() {
        return failedPickupReason;
    }

    public void setFailedPickupReason(FailedPickUp failedPickupReason) {
        this.failedPickupReason = failedPickupReason;
    }

    public boolean isHasBeenScannedOnReturn() {
        return hasBeenScannedOnReturn;
    }

    public void setHasBeenScannedOnReturn(boolean hasBeenScannedOnReturn) {
        this.hasBeenScannedOnReturn = hasBeenScannedOnReturn;
    }

    @Override
    public String getTypeDir() {
        return BuchungEntity.class.getSimpleName();
    }

    // An unsaved booking has id null, for which String.valueOf returns "null". With id 42 the
    // result is "42".
    @Override
    public String getEntityDir() {
        return String.valueOf(id);
    }

    @Override
    public boolean useExternalStorage() {
        return false;
    }

    // dbValue is a separate field from the ordinal, so the numbers do not depend on declaration
    // order: BUCHUNG_1 has ordinal 0 but dbValue 1.
    public enum Type {
        BUCHUNG_1(1),
        BUCHUNG_2(2),
        BUCHUNG_3(3),
        BUCHUNG_4(4);

        int dbValue;

        Type(int dbValue) {
            this.dbValue = dbValue;
        }

        public int getDbValue() {
            return dbValue;
        }
    }
}
