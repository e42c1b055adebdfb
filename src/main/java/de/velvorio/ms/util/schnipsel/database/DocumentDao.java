/*
 * Declares the Room data-access contract for one `Document` subtype. Reads take a complete SQL
 * query object and come in two forms: blocking calls returning a model or list for worker threads,
 * and `LiveData` for the UI thread. Writes take a whole model: insert, update and delete.
 */
package de.velvorio.ms.util.schnipsel.database;

import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

public interface DocumentDao<Model extends Document> {

    @UiThread
    LiveData<Model> get(final SupportSQLiteQuery query);

    @UiThread
    LiveData<List<Model>> getList(SupportSQLiteQuery query);

    @WorkerThread
    @RawQuery
    List<Model> getListBlocking(SupportSQLiteQuery query);

    @WorkerThread
    @RawQuery
    Model getBlocking(SupportSQLiteQuery query);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @WorkerThread
    Long insertDocumentBlocking(Model document);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    @WorkerThread
    int updateDocumentBlocking(Model document);

    @WorkerThread
    @Delete
    void deleteDocumentBlocking(Model document);
}
