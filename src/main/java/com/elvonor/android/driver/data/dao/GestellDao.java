/*
 * Declares Room queries on the Gestell table: all rows or one row by id, as LiveData or directly,
 * a full wipe, and the rows whose state code is 1 or 2, which TypeConverters.toSyncState reads as
 * PENDING and SYNCING.
 */
package com.elvonor.android.driver.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.elvonor.android.driver.data.entity.Gestell;

import de.velvorio.ms.util.trampolin.room.CrudDao;

import java.util.List;

@Dao
public interface GestellDao extends CrudDao<Gestell> {

    /**
     * SQLite matches table names without regard to case, so gestell and Gestell name the same
     * table.
     */
    @Query("SELECT * FROM gestell")
    LiveData<List<Gestell>> getAllGestelleLiveDataList();

    @Query("SELECT * FROM gestell WHERE id = :id")
    LiveData<Gestell> getGestellLiveDataByID(Long id);

    @Query("SELECT * FROM gestell WHERE id = :id")
    Gestell getGestellByID(Long id);

    /**
     * Deletes every Gestell row, with no filter.
     */
    @Query("DELETE FROM gestell")
    void deleteAllGestelle();

    /**
     * Query für alle Gestelle, die noch nicht gesynct wurden
     */
    @Query("SELECT * FROM Gestell WHERE state = 1 OR state = 2")
    List<Gestell> getPendingAndSyncincGestelle();

}
