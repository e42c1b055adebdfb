/*
 * Room entity for one stored document, with its own generated id and embedded sync state, and
 * Parcelable so it can be passed between components. belongsTo decides ownership by comparing the
 * directory keys inherited from Document with those of a DocumentParent such as BuchungEntity or
 * Gestell.
 */
package com.elvonor.android.driver.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.elvonor.android.driver.network.SyncData;

import de.velvorio.ms.util.schnipsel.database.Document;
import de.velvorio.ms.util.schnipsel.database.DocumentParent;

@Entity
public class Dokument extends Document<Long> implements Parcelable {

    /**
     * This is a primitive, so an unsaved document has id 0 rather than null, and getPrimaryKey
     * boxes that value.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    @Embedded
    private SyncData syncData = new SyncData();

    public Dokument() {
    }

    protected Dokument(Parcel in) {
        id = in.readLong();
        syncData = in.readParcelable(SyncData.class.getClassLoader());
    }

    public static final Creator<Dokument> CREATOR = new Creator<Dokument>() {
        @Override
        public Dokument createFromParcel(Parcel in) { return new Dokument(in); }

        @Override
        public Dokument[] newArray(int size) { return new Dokument[size]; }
    };

    @Override
    public Long getPrimaryKey() {
        return id;
    }

    /**
     * Both the type directory and the entity directory must match. A document filed under
     * "BuchungEntity" and "42" belongs to the booking with id 42, but not to a Gestell with id 42.
     */
    public boolean belongsTo(DocumentParent parent) {
        return getTypeDir().equals(parent.getTypeDir()) && getEntityDir().equals(parent.getEntityDir());
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public SyncData getSyncData() {
        return syncData;
    }

    public void setSyncData(SyncData syncData) {
        this.syncData = syncData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeParcelable(syncData, flags);
    }
}
