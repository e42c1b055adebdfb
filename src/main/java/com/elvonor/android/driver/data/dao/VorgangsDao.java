package com.elvonor.android.driver.data.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.data.entity.VorgangWithBuchungsCount;

import de.velvorio.ms.util.trampolin.room.CrudDao;

import java.util.List;

@Dao
public interface VorgangsDao extends CrudDao<VorgangEntity> {

    @Query("SELECT * FROM VorgangEntity WHERE tourID = :tourID ORDER BY VorgangEntity.id DESC")
    LiveData<List<VorgangEntity>> getVorgaengeForTourLiveData(Long tourID);

    /**
     * Collect and deliver counts use booking types 4 and 1 here, while the non-commission query
     * below uses 3 and 2; changing either type mapping changes these counts.
     */
    @Query("SELECT *, (SELECT COUNT(*) FROM BuchungEntity b WHERE b.vorgangsID = v.id AND b.type == 4) collectCount, (SELECT COUNT(*) FROM BuchungEntity b WHERE b.vorgangsID = v.id AND b.type == 1) deliverCount FROM VorgangEntity v WHERE tourID = :tourID ORDER BY v.id DESC")
    LiveData<List<VorgangWithBuchungsCount>> getVorgaengeWithBuchungsCountForCommissionTourLiveData(Long tourID);


    @Query("SELECT *, (SELECT COUNT(*) FROM BuchungEntity b WHERE b.vorgangsID = v.id AND b.type == 3) collectCount, (SELECT COUNT(*) FROM BuchungEntity b WHERE b.vorgangsID = v.id AND b.type == 2) deliverCount FROM VorgangEntity v WHERE tourID = :tourID ORDER BY v.id DESC")
    LiveData<List<VorgangWithBuchungsCount>> getVorgaengeWithBuchungsCountForTourLiveData(Long tourID);

    @Query("SELECT * FROM VorgangEntity WHERE tourID = :tourID ORDER BY VorgangEntity.id DESC")
    List<VorgangEntity> getVorgaengeForTour(Long tourID);

    /**
     * States 1 and 2 are counted as pending or in sync. resetFailedVorgaenge puts failed rows back
     * into state 1, so they are picked up here again.
     */
    @Query("SELECT * FROM VorgangEntity WHERE state = 1 OR state = 2")
    List<VorgangEntity> getPendingAndSyncincVorgaenge();

    @Query("SELECT * FROM VorgangEntity WHERE id = :vorgangsID")
    VorgangEntity getVorgang(Long vorgangsID);

    @Query("SELECT * FROM VorgangEntity WHERE id = :vorgangsID")
    LiveData<VorgangEntity> getVorgangsLiveData(Long vorgangsID);

    /**
     * This counts every row whatever its state, so it equals countSynced plus countFailed plus
     * countQueued.
     */
    @Query("SELECT COUNT(*) FROM VorgangEntity")
    LiveData<Integer> count();

    /** Returns the count of Vorgänge that have been synced (state 3). */
    @Query("SELECT COUNT(*) FROM VorgangEntity WHERE state = 3")
    LiveData<Integer> countSynced();

    /** Returns the count of Vorgänge that have failed (state 4). */
    @Query("SELECT COUNT(*) FROM VorgangEntity WHERE state = 4")
    LiveData<Integer> countFailed();

    /** Returns the count of Vorgänge that are neither synced nor failed. */
    @Query("SELECT COUNT(*) FROM VorgangEntity WHERE state != 3 AND state != 4")
    LiveData<Integer> countQueued();

    /** Resets all failed Vorgänge to state 1 and clears their retry count. */
    @Query("UPDATE VorgangEntity SET state = 1, retryCount = 0 WHERE state = 4")
    void resetFailedVorgaenge();

    /** Returns a paginated data source for all Vorgänge, ordered by id descending. */
    @Query("SELECT * FROM VorgangEntity ORDER BY id DESC")
    DataSource.Factory<Integer, VorgangEntity> getVorgaenge();

    /** Deletes all synced and failed Vorgänge. Returns the number of deleted rows. */
    @Query("DELETE FROM VorgangEntity WHERE state = 3 OR state = 4")
    int deleteSyncedAndFailed();

    /**
     * This deletes rows of every state for the tour, including ones not yet synced. A null tourID
     * matches no rows.
     */
    @Query("DELETE FROM VorgangEntity WHERE tourID = :tourID")
    void deleteAll(Long tourID);
}
