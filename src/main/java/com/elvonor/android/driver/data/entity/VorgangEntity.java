/*
 * Room entity for one Vorgang row that belongs to a Tour through tourID and holds customer
 * details, a signature, a location, flags and embedded sync state. BuchungEntity rows point at it
 * and are deleted with it through their cascading foreign key, and it is in turn deleted with its
 * Tour. It travels between Android components as a Parcel, whose reader and writer must keep the
 * same field order.
 */
package com.elvonor.android.driver.data.entity;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.elvonor.android.driver.network.SyncData;

import org.joda.time.DateTime;

/**
 * Deleting a Tour row deletes its Vorgang rows, and BuchungEntity's own cascade then deletes their
 * bookings as well. The tourID index serves that lookup.
 */
@Entity(foreignKeys = @ForeignKey(entity = Tour.class,
        parentColumns = "id",
        childColumns = "tourID",
        onDelete = ForeignKey.CASCADE)
        , indices = {@Index("tourID")})
public class VorgangEntity implements Parcelable {

    // Boxed, so null marks a Vorgang that has not been inserted yet, and Room generates the key on
    // insert.
    @PrimaryKey(autoGenerate = true)
    public Long id;

    public DateTime creationDate;
    private boolean finished;
    private String customerName;
    private String customerInfo;
    private String signatureSVG;
    private String signatureName;

    private String refNumber;
    private Location location;
    private Long tourID;
    private boolean nonCustomer;

    @Embedded
    private SyncData syncData = new SyncData();

    // Defaults to false, which the two-argument constructor keeps.
    private boolean isCollect = false;

    // @Ignore keeps this flag out of the table, and writeToParcel does not write it either, so it
    // is false on every object read from the database or from a Parcel.
    @Ignore
    public boolean isOpened = false;

    // Stored and parcelled as a raw long; it stays 0 until setLastScannedMillis is called.
    private long lastScannedMillis;

    // Room uses this constructor because the other public constructors are marked @Ignore.
    public VorgangEntity(){}

    // Reads fields in the order writeToParcel writes them. id and tourID each carry a flag byte
    // first, 0 for null and 1 when a long follows. Each boolean is one byte, with any non-zero
    // value meaning true, so finished true arrives as byte 1.
    protected VorgangEntity(Parcel in) {
        if(in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        finished = in.readByte() != 0;
        customerName = in.readString();
        customerInfo = in.readString();
        signatureSVG = in.readString();
        signatureName = in.readString();
        refNumber = in.readString();
        location = in.readParcelable(Location.class.getClassLoader());
        if(in.readByte() == 0) {
            tourID = null;
        } else {
            tourID = in.readLong();
        }
        nonCustomer = in.readByte() != 0;

        syncData = in.readParcelable(SyncData.class.getClassLoader());
        isCollect = in.readByte() != 0;

        lastScannedMillis = in.readLong();
    }

    // Sets only tourID and creationDate. id stays null, so the row gets a generated key on insert.
    @Ignore
    public VorgangEntity(Long tourID, DateTime date) {
        this.tourID = tourID;
        this.creationDate = date;
    }

    @Ignore
    public VorgangEntity(Long tourID, DateTime date, boolean isCollect) {
        this.tourID = tourID;
        this.creationDate = date;
        this.isCollect = isCollect;
    }

    public static final Creator<VorgangEntity> CREATOR = new Creator<VorgangEntity>() {
        @Override
        public VorgangEntity createFromParcel(Parcel in) {
            return new VorgangEntity(in);
        }

        @Override
        public VorgangEntity[] newArray(int size) {
            return new VorgangEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    // The order is id, finished, customerName, customerInfo, signatureSVG, signatureName,
    // refNumber, location, tourID, nonCustomer, syncData, isCollect and lastScannedMillis. A new
    // field must be added at the same position in both this method and the Parcel constructor, or
    // every later read picks up the wrong bytes.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeByte((byte) (finished ? 1 : 0));
        dest.writeString(customerName);
        dest.writeString(customerInfo);
        dest.writeString(signatureSVG);
        dest.writeString(signatureName);
        dest.writeString(refNumber);
        dest.writeParcelable(location, flags);
        if(tourID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(tourID);
        }
        dest.writeByte((byte) (nonCustomer ? 1 : 0));
        dest.writeParcelable(syncData, flags);
        dest.writeByte((byte) (isCollect ? 1 : 0));
        dest.writeLong(lastScannedMillis);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public DateTime getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(DateTime creationDate) {
        this.creationDate = creationDate;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getSignatureSVG() {
        return signatureSVG;
    }

    public void setSignatureSVG(String signatureSVG) {
        this.signatureSVG = signatureSVG;
    }

    public String getSignatureName() {
        return signatureName;
    }

    public void setSignatureName(String signatureName) {
        this.signatureName = signatureName;
    }

    public String getRefNumber() {
        return refNumber;
    }

    public void setRefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Long getTourID() {
        return tourID;
    }

    public void setTourID(Long tourID) {
        this.tourID = tourID;
    }

    public SyncData getSyncData() {
        return syncData;
    }

    public void setSyncData(SyncData syncData) {
        this.syncData = syncData;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public long getLastScannedMillis() {
        return lastScannedMillis;
    }

    public void setLastScannedMillis(long lastScannedMillis) {
        this.lastScannedMillis = lastScannedMillis;
    }

    public String getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(String customerInfo) {
        this.customerInfo = customerInfo;
    }

    public boolean isNonCustomer() {
        return nonCustomer;
    }

    public void setNonCustomer(boolean nonCustomer) {
        this.nonCustomer = nonCustomer;
    }
}
