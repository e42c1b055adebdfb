package com.elvonor.android.driver.data.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One round of a driver, or a commission round. Its Vorgänge point at it by tourID and are deleted
 * with it.
 */
@Entity
public class Tour {

    // Not auto-generated: a null id is bound as NULL on insert and SQLite assigns the next rowid.
    @PrimaryKey
    public Long id;

    // Start of the tour in epoch milliseconds.
    private Long date;
    private boolean finished;
    private boolean isComission;

    // 0 means the tour has never been synced.
    private long lastSyncMillis;

    /**
     * Leaves date null, finished and isComission false, and lastSyncMillis 0, so the tour counts
     * as never synced.
     */
    public Tour() {
    }

    // Room uses the no-argument constructor; this one starts a new tour now.
    @Ignore
    public Tour(boolean commission) {
        // Epoch milliseconds at construction, not at insert, so a tour saved later keeps the time
        // it was created.
        this.date = System.currentTimeMillis();
        this.isComission = commission;
    }

    /**
     * Null for a tour from the no-argument constructor that was never given a date.
     */
    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isComission() {
        return isComission;
    }

    public void setComission(boolean isComission) {
        this.isComission = isComission;
    }

    public long getLastSyncMillis() {
        return lastSyncMillis;
    }

    public void setLastSyncMillis(long lastSyncMillis) {
        this.lastSyncMillis = lastSyncMillis;
    }
}
