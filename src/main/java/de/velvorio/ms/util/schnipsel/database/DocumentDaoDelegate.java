/*
 * Adapts a generic `DocumentDao` to one table. It builds raw SQLite queries from a stored table
 * name and primary-key column name, then hands them to the DAO's blocking or `LiveData` query
 * methods. The write methods pass straight through to the DAO.
 */
package de.velvorio.ms.util.schnipsel.database;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.List;

import javax.inject.Inject;

/**
 * `PrimaryKeyType` is the key type of the model; it lets the id lookups accept the same type that
 * `getPrimaryKey` returns.
 */
class DocumentDaoDelegate<Model extends Document<PrimaryKeyType>, PrimaryKeyType> {

    private final DocumentDao<Model> dao;
    private final String tableName;
    /**
     * This name is inserted into the SQL text as is, not bound as an argument.
     */
    private final String primaryKeyRowName;

    @Inject
    public DocumentDaoDelegate(DocumentDao<Model> documentDao, String tableName, String primaryKeyRowName) {
        this.dao = documentDao;
        this.tableName = tableName;
        this.primaryKeyRowName = primaryKeyRowName;
    }

    @WorkerThread
    Long insertDocumentBlocking(Model document) {
        return dao.insertDocumentBlocking(document);
    }

    @WorkerThread
    int updateDocumentBlocking(Model document) {
        return dao.updateDocumentBlocking(document);
    }

    @WorkerThread
    void deleteDocumentBlocking(Model document) {
        dao.deleteDocumentBlocking(document);
    }

    @WorkerThread
    Model getForIdBlocking(PrimaryKeyType id) {
        // The table and column names are joined into the SQL string, while the id is bound to `?`.
        // `LIMIT 1` returns at most one row even if the column is not unique.
        SimpleSQLiteQuery query = query("SELECT * FROM " + tableName + " WHERE " + primaryKeyRowName + " = ? LIMIT 1", id);
        return dao.getBlocking(query);
    }

    @WorkerThread
    List<Model> getAllForEntityBlocking(@NonNull DocumentParent parent) {
        // The `typeDir` and `entityDir` column names are fixed here, so every table used with this
        // delegate must have both columns.
        SimpleSQLiteQuery query = query("SELECT * FROM " + tableName + " WHERE typeDir = ? AND entityDir = ?", parent.getTypeDir(), parent.getEntityDir());
        return dao.getListBlocking(query);
    }

    @WorkerThread
    List<Model> getAllForTypeBlocking(@NonNull DocumentParent parent) {
        SimpleSQLiteQuery query = query("SELECT * FROM " + tableName + " WHERE typeDir = ?", parent.getTypeDir());
        return dao.getListBlocking(query);
    }

    @WorkerThread
    List<Model> getAllBlocking() {
        SimpleSQLiteQuery query = query("SELECT * FROM " + tableName);
        return dao.getListBlocking(query);
    }

    @UiThread
    LiveData<Model> getForId(Model document) {
        return getForId(document.getPrimaryKey());
    }

    @UiThread
    LiveData<Model> getForId(PrimaryKeyType id) {
        SimpleSQLiteQuery query = query("SELECT * FROM " + tableName + " WHERE " + primaryKeyRowName + " = ? LIMIT 1", id);
        return dao.get(query);
    }

    @UiThread
    LiveData<List<Model>> getAllForEntity(@NonNull DocumentParent parent) {
        SimpleSQLiteQuery query = query("SELECT * FROM " + tableName + " WHERE typeDir = ? AND entityDir = ?", parent.getTypeDir(), parent.getEntityDir());
        return dao.getList(query);
    }

    @UiThread
    LiveData<List<Model>> getAllForType(@NonNull DocumentParent parent) {
        SimpleSQLiteQuery query = query("SELECT * FROM " + tableName + " WHERE typeDir = ?", parent.getTypeDir());
        return dao.getList(query);
    }

    @UiThread
    LiveData<List<Model>> getAll() {
        // This builds the query directly; it is the same as `query` with no arguments.
        SimpleSQLiteQuery query = new SimpleSQLiteQuery("SELECT * FROM " + tableName);
        return dao.getList(query);
    }

    /**
     * With no arguments it uses the one-argument constructor. For example, `query("SELECT * FROM
     * t")` has `args.length` 0 and yields a query with no bindings.
     */
    private SimpleSQLiteQuery query(String sql, Object... args) {
        if (args.length == 0) {
            return new SimpleSQLiteQuery(sql);
        }
        return new SimpleSQLiteQuery(sql, args);
    }

}
