/*
 * Declares Dokument queries. Both raw-query overrides list Dokument as observed, so their LiveData
 * is recomputed when that table changes. One fixed query returns rows with state 1 or 2, which
 * TypeConverters.toSyncState reads as PENDING and SYNCING.
 */
package com.elvonor.android.driver.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.elvonor.android.driver.data.entity.Dokument;

import de.velvorio.ms.util.schnipsel.database.DocumentDao;

import java.util.List;

@Dao
public interface DokumentDao extends DocumentDao<Dokument> {

    /**
     * Only changes to the Dokument table trigger a re-run; other tables named in the caller's
     * query are not observed.
     */
    @Override
    @RawQuery(observedEntities = Dokument.class)
    LiveData<Dokument> get(SupportSQLiteQuery query);

    @Override
    @RawQuery(observedEntities = Dokument.class)
    LiveData<List<Dokument>> getList(SupportSQLiteQuery query);

    /**
     * Query für alle Dokumente, die noch einen Upload brauchen
     */
    @Query("SELECT * FROM Dokument WHERE state = 1 OR state = 2")
    List<Dokument> getPendingAndSyncincDokumente();

}
