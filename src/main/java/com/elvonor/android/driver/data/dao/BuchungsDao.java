/*
 * Declares Room queries over BuchungEntity rows, looked up by id, by tourID or by vorgangsID and
 * ordered by id in either direction. The LiveData variants are re-run whenever the table changes,
 * while the List and single-entity variants run once on the calling thread.
 */
package com.elvonor.android.driver.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.elvonor.android.driver.data.entity.BuchungEntity;

import de.velvorio.ms.util.trampolin.room.CrudDao;

import java.util.List;

@Dao
public interface BuchungsDao extends CrudDao<BuchungEntity> {

    /**
     * Returns null when no row has the given id.
     */
    @Query("SELECT * FROM BuchungEntity WHERE id = :buchungID")
    BuchungEntity getBuchungByID(Long buchungID);

    @Query("SELECT * FROM BuchungEntity WHERE tourID = :tourID ORDER BY BuchungEntity.id ASC")
    LiveData<List<BuchungEntity>> getBuchungenLiveDataForTourAsc(Long tourID);

    @Query("SELECT * FROM BuchungEntity WHERE tourID = :tourID ORDER BY BuchungEntity.id DESC")
    LiveData<List<BuchungEntity>> getBuchungenLiveDataForTourDesc(Long tourID);

    @Query("SELECT * FROM BuchungEntity WHERE vorgangsID = :vorgangsID ORDER BY BuchungEntity.id DESC")
    LiveData<List<BuchungEntity>> getBuchungenLiveDataForVorgang(Long vorgangsID);

    @Query("SELECT * FROM BuchungEntity WHERE vorgangsID = :vorgangsID ORDER BY BuchungEntity.id ASC")
    List<BuchungEntity> getBuchungenForVorgangAsc(Long vorgangsID);

    @Query("SELECT * FROM BuchungEntity WHERE vorgangsID = :vorgangsID ORDER BY BuchungEntity.id DESC")
    List<BuchungEntity> getBuchungenForVorgangDesc(Long vorgangsID);

    @Query("SELECT * FROM BuchungEntity WHERE tourID = :tourID ORDER BY BuchungEntity.id ASC")
    List<BuchungEntity> getBuchungenForTourAsc(Long tourID);

    /**
     * Removes only the bookings of the given vorgangsID, not the whole table.
     */
    @Query("DELETE FROM BuchungEntity WHERE vorgangsID = :vorgangsID")
    void deleteAll(Long vorgangsID);
    
}
