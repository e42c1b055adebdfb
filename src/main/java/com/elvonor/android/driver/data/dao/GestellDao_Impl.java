/*
 * Maps Gestell entities to rows of the Gestell table in a Room database and back. A nested
 * GestellTyp is flattened into five gestelltyp_ columns, and a SyncData into the state, retryCount
 * and history columns. The constructor builds one insert, one delete and one update adapter plus a
 * shared delete-all statement, all bound to the same RoomDatabase, and each write method runs its
 * work inside its own transaction. Every read uses the same row-to-object mapping: column indexes
 * are looked up by name, nested objects are rebuilt only when at least one of their columns is
 * non-NULL, and dates and sync states pass through TypeConverters in both directions. Two queries
 * return LiveData that recomputes on the query executor whenever the gestell table changes, while
 * the other two read once on the caller's thread.
 */
package com.elvonor.android.driver.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvonor.android.driver.data.TypeConverters;
import com.elvonor.android.driver.data.entity.Gestell;
import com.elvonor.android.driver.data.entity.GestellTyp;
import com.elvonor.android.driver.network.SyncData;
import com.elvonor.android.driver.network.SyncData.SyncState;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * Implements GestellDao over the RoomDatabase given to the constructor. Every adapter and
 * statement here holds that same database, so all reads and writes share its transactions and its
 * invalidation tracker.
 */
@SuppressWarnings("unchecked")
public final class GestellDao_Impl implements GestellDao {
  /**
   * Supplies the transactions, the query executor used by the LiveData queries and the
   * invalidation tracker that reports table changes.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and binds a Gestell's thirteen columns to it on each
   * insert call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGestell;

  /**
   * Deletes by primary key only; every other field of the passed Gestell is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGestell;

  /**
   * Rewrites all thirteen columns of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGestell;

  /**
   * Reusable DELETE statement for the whole table, acquired and released around each
   * deleteAllGestelle call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGestelle;

  /**
   * Only wires the adapters and the shared statement to the database; no SQL is executed here.
   */
  public GestellDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGestell = new EntityInsertionAdapter<Gestell>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id was never set lets the
        // database choose the key. OR REPLACE makes an insert whose id already exists overwrite
        // that row instead of failing. Example: an entity with id 0 adds a new row and returns its
        // fresh id, while id 7 with row 7 present replaces row 7.
        return "INSERT OR REPLACE INTO `Gestell`(`id`,`barcode`,`creationDate`,`notice`,`entered`,`gestelltyp_id`,`gestelltyp_gestelltypnummer`,`gestelltyp_bezeichnung`,`gestelltyp_beschreibung`,`gestelltyp_isFavourite`,`state`,`retryCount`,`history`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Gestell value) {
        // Bound as a primitive long, so an unset id arrives as 0 and the nullif in the SQL handles
        // it.
        stmt.bindLong(1, value.id);
        if (value.getBarcode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBarcode());
        }
        final Long _tmp;
        // The creation date is stored as the Long that TypeConverters.fromDate returns; when that
        // Long is null the column gets NULL rather than 0.
        _tmp = TypeConverters.fromDate(value.getCreationDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getNotice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNotice());
        }
        if (value.getEntered() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEntered());
        }

        // A present GestellTyp always binds its id and its favourite flag. Even a GestellTyp whose
        // strings are all null therefore leaves two non-NULL columns, and it reads back as an
        // object rather than null.
        final GestellTyp _tmpGestellTyp = value.getGestellTyp();
        if (_tmpGestellTyp != null) {
          stmt.bindLong(6, _tmpGestellTyp.id);
          if (_tmpGestellTyp.getGestelltypnummer() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpGestellTyp.getGestelltypnummer());
          }
          if (_tmpGestellTyp.getBezeichnung() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpGestellTyp.getBezeichnung());
          }
          if (_tmpGestellTyp.getBeschreibung() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpGestellTyp.getBeschreibung());
          }
          final int _tmp_1;
          // The favourite flag is stored as 1 or 0; the read code treats any non-zero value as
          // true.
          _tmp_1 = _tmpGestellTyp.isFavourite() ? 1 : 0;
          stmt.bindLong(10, _tmp_1);
        } else {
          // A missing GestellTyp nulls all five of its columns, which is exactly the all-NULL
          // pattern the read code maps back to a null GestellTyp.
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }

        // SyncData is flattened the same way. retryCount is a primitive and is always bound when
        // SyncData exists, so a stored SyncData never reads back as null.
        final SyncData _tmpSyncData = value.getSyncData();
        if (_tmpSyncData != null) {
          final Integer _tmp_2;
          // The integers that fromSyncState produces are the stored values that the state filter
          // in getPendingAndSyncincGestelle compares against.
          _tmp_2 = TypeConverters.fromSyncState(_tmpSyncData.getState());
          if (_tmp_2 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmp_2);
          }
          stmt.bindLong(12, _tmpSyncData.getRetryCount());
          if (_tmpSyncData.getHistory() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpSyncData.getHistory());
          }
        } else {
          // With no SyncData the state is NULL, so such a row never matches the state = 1 OR state
          // = 2 filter.
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    this.__deletionAdapterOfGestell = new EntityDeletionOrUpdateAdapter<Gestell>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone. Deleting an entity whose id has no row changes nothing and raises
        // no error.
        return "DELETE FROM `Gestell` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Gestell value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfGestell = new EntityDeletionOrUpdateAdapter<Gestell>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes any constraint violation fail this statement and throw. Because SET id
        // and WHERE id both receive value.id, an update never moves a row to another key. An
        // entity whose id has no row updates nothing.
        return "UPDATE OR ABORT `Gestell` SET `id` = ?,`barcode` = ?,`creationDate` = ?,`notice` = ?,`entered` = ?,`gestelltyp_id` = ?,`gestelltyp_gestelltypnummer` = ?,`gestelltyp_bezeichnung` = ?,`gestelltyp_beschreibung` = ?,`gestelltyp_isFavourite` = ?,`state` = ?,`retryCount` = ?,`history` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Gestell value) {
        // Positions 1 to 13 repeat the insert binding; only position 14 is new.
        stmt.bindLong(1, value.id);
        if (value.getBarcode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBarcode());
        }
        final Long _tmp;
        _tmp = TypeConverters.fromDate(value.getCreationDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getNotice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNotice());
        }
        if (value.getEntered() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEntered());
        }

        // The embedded GestellTyp and SyncData are flattened exactly as in insert, so an updated
        // row reads back the same way as an inserted one.
        final GestellTyp _tmpGestellTyp = value.getGestellTyp();
        if (_tmpGestellTyp != null) {
          stmt.bindLong(6, _tmpGestellTyp.id);
          if (_tmpGestellTyp.getGestelltypnummer() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpGestellTyp.getGestelltypnummer());
          }
          if (_tmpGestellTyp.getBezeichnung() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpGestellTyp.getBezeichnung());
          }
          if (_tmpGestellTyp.getBeschreibung() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpGestellTyp.getBeschreibung());
          }
          final int _tmp_1;
          _tmp_1 = _tmpGestellTyp.isFavourite() ? 1 : 0;
          stmt.bindLong(10, _tmp_1);
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }

        final SyncData _tmpSyncData = value.getSyncData();
        if (_tmpSyncData != null) {
          final Integer _tmp_2;
          _tmp_2 = TypeConverters.fromSyncState(_tmpSyncData.getState());
          if (_tmp_2 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmp_2);
          }
          stmt.bindLong(12, _tmpSyncData.getRetryCount());
          if (_tmpSyncData.getHistory() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpSyncData.getHistory());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // Position 14 feeds the WHERE clause and selects the row by the entity's current id.
        stmt.bindLong(14, value.id);
      }
    };
    this.__preparedStmtOfDeleteAllGestelle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lower-case table name reaches the same table as `Gestell`, since SQLite table names
        // are case-insensitive.
        final String _query = "DELETE FROM gestell";
        return _query;
      }
    };
  }

  /**
   * Runs in its own transaction. If insertAndReturnId throws, setTransactionSuccessful is skipped
   * and endTransaction rolls the insert back. Otherwise it returns the row id SQLite reports for
   * the inserted or replaced row.
   */
  @Override
  public long insert(final Gestell gestell) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfGestell.insertAndReturnId(gestell);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All rows go in under one transaction, so a failure on any element also rolls back the elements
   * already inserted. The returned array holds one row id per element, in input order.
   */
  @Override
  public long[] insert(final Gestell... gestelle) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfGestell.insertAndReturnIdsArray(gestelle);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the batch insert, with the same all-or-nothing behaviour; the ids come back in
   * the list's order.
   */
  @Override
  public List<Long> insert(final List<Gestell> gestelle) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfGestell.insertAndReturnIdsList(gestelle);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The delete commits only if handle returns normally; an exception leaves the transaction
   * unmarked, so it is rolled back.
   */
  @Override
  public void delete(final Gestell gestell) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfGestell.handle(gestell);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The entity must already carry the id of an existing row. For example, a Gestell with id 0 and
   * no row 0 stays unsaved instead of being inserted.
   */
  @Override
  public void update(final Gestell gestell) {
    __db.beginTransaction();
    try {
      __updateAdapterOfGestell.handle(gestell);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction and released in finally after endTransaction.
   * It returns to the shared slot even when the delete throws, so the next call can reuse it.
   */
  @Override
  public void deleteAllGestelle() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGestelle.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGestelle.release(_stmt);
    }
  }

  /**
   * The query object is acquired once here and reused for every recomputation, so its SQL and its
   * zero arguments stay fixed for the LiveData's whole life.
   */
  @Override
  public LiveData<List<Gestell>> getAllGestelleLiveDataList() {
    final String _sql = "SELECT * FROM gestell";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Gestell>>(__db.getQueryExecutor()) {
      // Registered on the first compute rather than at construction. It is kept in this field
      // because the tracker holds only a weak reference to it.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Gestell> compute() {
        // Only the first run registers the observer; later recomputations reuse it, so a single
        // change is not reported twice.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("gestell") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to gestell through this database marks the data stale and schedules
              // compute again on the query executor.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs on the query executor thread, not on the thread that observes the LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Indexes are resolved by name from SELECT *, so the column order in the table does not
          // matter. A renamed or dropped column makes getColumnIndexOrThrow throw before any row
          // is read.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
          final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creationDate");
          final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
          final int _cursorIndexOfEntered = _cursor.getColumnIndexOrThrow("entered");
          final int _cursorIndexOfGestellTypId = _cursor.getColumnIndexOrThrow("gestelltyp_id");
          final int _cursorIndexOfGestellTypGestelltypnummer = _cursor.getColumnIndexOrThrow("gestelltyp_gestelltypnummer");
          final int _cursorIndexOfGestellTypBezeichnung = _cursor.getColumnIndexOrThrow("gestelltyp_bezeichnung");
          final int _cursorIndexOfGestellTypBeschreibung = _cursor.getColumnIndexOrThrow("gestelltyp_beschreibung");
          final int _cursorIndexOfGestellTypFavourite = _cursor.getColumnIndexOrThrow("gestelltyp_isFavourite");
          final int _cursorIndexOfSyncDataState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfSyncDataRetryCount = _cursor.getColumnIndexOrThrow("retryCount");
          final int _cursorIndexOfSyncDataHistory = _cursor.getColumnIndexOrThrow("history");
          // The capacity comes from the row count, so the list never grows while rows are added.
          // An empty table yields an empty list, never null.
          final List<Gestell> _result = new ArrayList<Gestell>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GestellTyp _tmpGestellTyp;
            // GestellTyp is null only when all five of its columns are NULL; if even one holds a
            // value, an object is built from all five. Example: gestelltyp_id NULL with
            // gestelltyp_isFavourite 0 still produces a GestellTyp.
            if (! (_cursor.isNull(_cursorIndexOfGestellTypId) && _cursor.isNull(_cursorIndexOfGestellTypGestelltypnummer) && _cursor.isNull(_cursorIndexOfGestellTypBezeichnung) && _cursor.isNull(_cursorIndexOfGestellTypBeschreibung) && _cursor.isNull(_cursorIndexOfGestellTypFavourite))) {
              _tmpGestellTyp = new GestellTyp();
              _tmpGestellTyp.id = _cursor.getLong(_cursorIndexOfGestellTypId);
              final String _tmpGestelltypnummer;
              _tmpGestelltypnummer = _cursor.getString(_cursorIndexOfGestellTypGestelltypnummer);
              _tmpGestellTyp.setGestelltypnummer(_tmpGestelltypnummer);
              final String _tmpBezeichnung;
              _tmpBezeichnung = _cursor.getString(_cursorIndexOfGestellTypBezeichnung);
              _tmpGestellTyp.setBezeichnung(_tmpBezeichnung);
              final String _tmpBeschreibung;
              _tmpBeschreibung = _cursor.getString(_cursorIndexOfGestellTypBeschreibung);
              _tmpGestellTyp.setBeschreibung(_tmpBeschreibung);
              final boolean _tmpFavourite;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfGestellTypFavourite);
              _tmpFavourite = _tmp != 0;
              _tmpGestellTyp.setFavourite(_tmpFavourite);
            }  else  {
              _tmpGestellTyp = null;
            }
            final SyncData _tmpSyncData;
            // SyncData follows the same all-NULL rule over its three columns.
            if (! (_cursor.isNull(_cursorIndexOfSyncDataState) && _cursor.isNull(_cursorIndexOfSyncDataRetryCount) && _cursor.isNull(_cursorIndexOfSyncDataHistory))) {
              final SyncState _tmpState;
              final Integer _tmp_1;
              // getInt returns a primitive, so this check lets toSyncState receive null instead of
              // 0 when only retryCount or history holds a value.
              if (_cursor.isNull(_cursorIndexOfSyncDataState)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfSyncDataState);
              }
              _tmpState = TypeConverters.toSyncState(_tmp_1);
              // The state goes into the constructor, while the retry count and history are set
              // afterwards.
              _tmpSyncData = new SyncData(_tmpState);
              final int _tmpRetryCount;
              _tmpRetryCount = _cursor.getInt(_cursorIndexOfSyncDataRetryCount);
              _tmpSyncData.setRetryCount(_tmpRetryCount);
              final String _tmpHistory;
              _tmpHistory = _cursor.getString(_cursorIndexOfSyncDataHistory);
              _tmpSyncData.setHistory(_tmpHistory);
            }  else  {
              _tmpSyncData = null;
            }
            final Gestell _item;
            _item = new Gestell();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            _item.setBarcode(_tmpBarcode);
            final DateTime _tmpCreationDate;
            final Long _tmp_2;
            // Same NULL guard for the creation date; without it, a NULL column would reach toDate
            // as 0 instead of null.
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            _tmpCreationDate = TypeConverters.toDate(_tmp_2);
            _item.setCreationDate(_tmpCreationDate);
            final String _tmpNotice;
            _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
            _item.setNotice(_tmpNotice);
            final String _tmpEntered;
            _tmpEntered = _cursor.getString(_cursorIndexOfEntered);
            _item.setEntered(_tmpEntered);
            // The nested objects built above are attached last, after the scalar fields.
            _item.setGestellTyp(_tmpGestellTyp);
            _item.setSyncData(_tmpSyncData);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so that an exception during mapping does not leak the cursor. The
          // query object itself is kept for the next recompute.
          _cursor.close();
        }
      }

      // The query object is released only when this ComputableLiveData is finalized, because every
      // recompute needs it still bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Binds the id once at creation, so the LiveData keeps watching that one id. It emits null while
   * no row matches and recomputes when that row appears, changes or is deleted.
   */
  @Override
  public LiveData<Gestell> getGestellLiveDataByID(final Long id) {
    final String _sql = "SELECT * FROM gestell WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and id = NULL is never true, so a null argument always gives a
    // null result.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // Same recompute mechanism as the list query, but producing one Gestell or null.
    return new ComputableLiveData<Gestell>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Gestell compute() {
        // The observer watches the whole gestell table, so a change to any row, not only this one,
        // triggers another query.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("gestell") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Executes with the id bound above; the statement keeps that binding across recomputes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
          final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creationDate");
          final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
          final int _cursorIndexOfEntered = _cursor.getColumnIndexOrThrow("entered");
          final int _cursorIndexOfGestellTypId = _cursor.getColumnIndexOrThrow("gestelltyp_id");
          final int _cursorIndexOfGestellTypGestelltypnummer = _cursor.getColumnIndexOrThrow("gestelltyp_gestelltypnummer");
          final int _cursorIndexOfGestellTypBezeichnung = _cursor.getColumnIndexOrThrow("gestelltyp_bezeichnung");
          final int _cursorIndexOfGestellTypBeschreibung = _cursor.getColumnIndexOrThrow("gestelltyp_beschreibung");
          final int _cursorIndexOfGestellTypFavourite = _cursor.getColumnIndexOrThrow("gestelltyp_isFavourite");
          final int _cursorIndexOfSyncDataState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfSyncDataRetryCount = _cursor.getColumnIndexOrThrow("retryCount");
          final int _cursorIndexOfSyncDataHistory = _cursor.getColumnIndexOrThrow("history");
          final Gestell _result;
          // Only the first row is mapped and any further rows are ignored; an empty result gives
          // null.
          if(_cursor.moveToFirst()) {
            final GestellTyp _tmpGestellTyp;
            if (! (_cursor.isNull(_cursorIndexOfGestellTypId) && _cursor.isNull(_cursorIndexOfGestellTypGestelltypnummer) && _cursor.isNull(_cursorIndexOfGestellTypBezeichnung) && _cursor.isNull(_cursorIndexOfGestellTypBeschreibung) && _cursor.isNull(_cursorIndexOfGestellTypFavourite))) {
              _tmpGestellTyp = new GestellTyp();
              _tmpGestellTyp.id = _cursor.getLong(_cursorIndexOfGestellTypId);
              final String _tmpGestelltypnummer;
              _tmpGestelltypnummer = _cursor.getString(_cursorIndexOfGestellTypGestelltypnummer);
              _tmpGestellTyp.setGestelltypnummer(_tmpGestelltypnummer);
              final String _tmpBezeichnung;
              _tmpBezeichnung = _cursor.getString(_cursorIndexOfGestellTypBezeichnung);
              _tmpGestellTyp.setBezeichnung(_tmpBezeichnung);
              final String _tmpBeschreibung;
              _tmpBeschreibung = _cursor.getString(_cursorIndexOfGestellTypBeschreibung);
              _tmpGestellTyp.setBeschreibung(_tmpBeschreibung);
              final boolean _tmpFavourite;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfGestellTypFavourite);
              _tmpFavourite = _tmp != 0;
              _tmpGestellTyp.setFavourite(_tmpFavourite);
            }  else  {
              _tmpGestellTyp = null;
            }
            final SyncData _tmpSyncData;
            if (! (_cursor.isNull(_cursorIndexOfSyncDataState) && _cursor.isNull(_cursorIndexOfSyncDataRetryCount) && _cursor.isNull(_cursorIndexOfSyncDataHistory))) {
              final SyncState _tmpState;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfSyncDataState)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfSyncDataState);
              }
              _tmpState = TypeConverters.toSyncState(_tmp_1);
              _tmpSyncData = new SyncData(_tmpState);
              final int _tmpRetryCount;
              _tmpRetryCount = _cursor.getInt(_cursorIndexOfSyncDataRetryCount);
              _tmpSyncData.setRetryCount(_tmpRetryCount);
              final String _tmpHistory;
              _tmpHistory = _cursor.getString(_cursorIndexOfSyncDataHistory);
              _tmpSyncData.setHistory(_tmpHistory);
            }  else  {
              _tmpSyncData = null;
            }
            // The Gestell is created only after both nested objects are ready, then filled field
            // by field.
            _result = new Gestell();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            _result.setBarcode(_tmpBarcode);
            final DateTime _tmpCreationDate;
            final Long _tmp_2;
            // The creation date can still be NULL even when other columns are set, so the NULL
            // check keeps that case distinct from 0.
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            _tmpCreationDate = TypeConverters.toDate(_tmp_2);
            _result.setCreationDate(_tmpCreationDate);
            final String _tmpNotice;
            _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
            _result.setNotice(_tmpNotice);
            final String _tmpEntered;
            _tmpEntered = _cursor.getString(_cursorIndexOfEntered);
            _result.setEntered(_tmpEntered);
            _result.setGestellTyp(_tmpGestellTyp);
            _result.setSyncData(_tmpSyncData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each computation, while the bound statement survives for
          // the next one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Reads once on the caller's thread instead of an executor. It returns null when no row has this
   * id, and always returns null for a null id.
   */
  @Override
  public Gestell getGestellByID(final Long id) {
    final String _sql = "SELECT * FROM gestell WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // Unlike in the LiveData queries, the statement serves only this single read and goes back to
    // the pool in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
      final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creationDate");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfEntered = _cursor.getColumnIndexOrThrow("entered");
      final int _cursorIndexOfGestellTypId = _cursor.getColumnIndexOrThrow("gestelltyp_id");
      final int _cursorIndexOfGestellTypGestelltypnummer = _cursor.getColumnIndexOrThrow("gestelltyp_gestelltypnummer");
      final int _cursorIndexOfGestellTypBezeichnung = _cursor.getColumnIndexOrThrow("gestelltyp_bezeichnung");
      final int _cursorIndexOfGestellTypBeschreibung = _cursor.getColumnIndexOrThrow("gestelltyp_beschreibung");
      final int _cursorIndexOfGestellTypFavourite = _cursor.getColumnIndexOrThrow("gestelltyp_isFavourite");
      final int _cursorIndexOfSyncDataState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfSyncDataRetryCount = _cursor.getColumnIndexOrThrow("retryCount");
      final int _cursorIndexOfSyncDataHistory = _cursor.getColumnIndexOrThrow("history");
      final Gestell _result;
      // moveToFirst is false for an empty result, which is the path that returns null.
      if(_cursor.moveToFirst()) {
        final GestellTyp _tmpGestellTyp;
        if (! (_cursor.isNull(_cursorIndexOfGestellTypId) && _cursor.isNull(_cursorIndexOfGestellTypGestelltypnummer) && _cursor.isNull(_cursorIndexOfGestellTypBezeichnung) && _cursor.isNull(_cursorIndexOfGestellTypBeschreibung) && _cursor.isNull(_cursorIndexOfGestellTypFavourite))) {
          _tmpGestellTyp = new GestellTyp();
          _tmpGestellTyp.id = _cursor.getLong(_cursorIndexOfGestellTypId);
          final String _tmpGestelltypnummer;
          _tmpGestelltypnummer = _cursor.getString(_cursorIndexOfGestellTypGestelltypnummer);
          _tmpGestellTyp.setGestelltypnummer(_tmpGestelltypnummer);
          final String _tmpBezeichnung;
          _tmpBezeichnung = _cursor.getString(_cursorIndexOfGestellTypBezeichnung);
          _tmpGestellTyp.setBezeichnung(_tmpBezeichnung);
          final String _tmpBeschreibung;
          _tmpBeschreibung = _cursor.getString(_cursorIndexOfGestellTypBeschreibung);
          _tmpGestellTyp.setBeschreibung(_tmpBeschreibung);
          final boolean _tmpFavourite;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfGestellTypFavourite);
          _tmpFavourite = _tmp != 0;
          _tmpGestellTyp.setFavourite(_tmpFavourite);
        }  else  {
          _tmpGestellTyp = null;
        }
        final SyncData _tmpSyncData;
        if (! (_cursor.isNull(_cursorIndexOfSyncDataState) && _cursor.isNull(_cursorIndexOfSyncDataRetryCount) && _cursor.isNull(_cursorIndexOfSyncDataHistory))) {
          final SyncState _tmpState;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfSyncDataState)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncDataState);
          }
          _tmpState = TypeConverters.toSyncState(_tmp_1);
          _tmpSyncData = new SyncData(_tmpState);
          final int _tmpRetryCount;
          _tmpRetryCount = _cursor.getInt(_cursorIndexOfSyncDataRetryCount);
          _tmpSyncData.setRetryCount(_tmpRetryCount);
          final String _tmpHistory;
          _tmpHistory = _cursor.getString(_cursorIndexOfSyncDataHistory);
          _tmpSyncData.setHistory(_tmpHistory);
        }  else  {
          _tmpSyncData = null;
        }
        // The entity is built only after its nested GestellTyp and SyncData are ready.
        _result = new Gestell();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        _result.setBarcode(_tmpBarcode);
        final DateTime _tmpCreationDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        // toDate receives null for a NULL column and the stored Long otherwise.
        _tmpCreationDate = TypeConverters.toDate(_tmp_2);
        _result.setCreationDate(_tmpCreationDate);
        final String _tmpNotice;
        _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
        _result.setNotice(_tmpNotice);
        final String _tmpEntered;
        _tmpEntered = _cursor.getString(_cursorIndexOfEntered);
        _result.setEntered(_tmpEntered);
        _result.setGestellTyp(_tmpGestellTyp);
        _result.setSyncData(_tmpSyncData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the statement are released here, whether the mapping succeeds or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a plain list, read once, of rows whose state column holds 1 or 2. Rows with a NULL
   * state, as written when SyncData is null, and rows with any other state value are left out.
   */
  @Override
  public List<Gestell> getPendingAndSyncincGestelle() {
    // The numbers compared here are the stored form produced by TypeConverters.fromSyncState, so
    // changing that mapping changes which rows this query returns.
    final String _sql = "SELECT * FROM Gestell WHERE state = 1 OR state = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
      final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creationDate");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfEntered = _cursor.getColumnIndexOrThrow("entered");
      final int _cursorIndexOfGestellTypId = _cursor.getColumnIndexOrThrow("gestelltyp_id");
      final int _cursorIndexOfGestellTypGestelltypnummer = _cursor.getColumnIndexOrThrow("gestelltyp_gestelltypnummer");
      final int _cursorIndexOfGestellTypBezeichnung = _cursor.getColumnIndexOrThrow("gestelltyp_bezeichnung");
      final int _cursorIndexOfGestellTypBeschreibung = _cursor.getColumnIndexOrThrow("gestelltyp_beschreibung");
      final int _cursorIndexOfGestellTypFavourite = _cursor.getColumnIndexOrThrow("gestelltyp_isFavourite");
      final int _cursorIndexOfSyncDataState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfSyncDataRetryCount = _cursor.getColumnIndexOrThrow("retryCount");
      final int _cursorIndexOfSyncDataHistory = _cursor.getColumnIndexOrThrow("history");
      // An empty list is returned when no row matches.
      final List<Gestell> _result = new ArrayList<Gestell>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GestellTyp _tmpGestellTyp;
        if (! (_cursor.isNull(_cursorIndexOfGestellTypId) && _cursor.isNull(_cursorIndexOfGestellTypGestelltypnummer) && _cursor.isNull(_cursorIndexOfGestellTypBezeichnung) && _cursor.isNull(_cursorIndexOfGestellTypBeschreibung) && _cursor.isNull(_cursorIndexOfGestellTypFavourite))) {
          _tmpGestellTyp = new GestellTyp();
          _tmpGestellTyp.id = _cursor.getLong(_cursorIndexOfGestellTypId);
          final String _tmpGestelltypnummer;
          _tmpGestelltypnummer = _cursor.getString(_cursorIndexOfGestellTypGestelltypnummer);
          _tmpGestellTyp.setGestelltypnummer(_tmpGestelltypnummer);
          final String _tmpBezeichnung;
          _tmpBezeichnung = _cursor.getString(_cursorIndexOfGestellTypBezeichnung);
          _tmpGestellTyp.setBezeichnung(_tmpBezeichnung);
          final String _tmpBeschreibung;
          _tmpBeschreibung = _cursor.getString(_cursorIndexOfGestellTypBeschreibung);
          _tmpGestellTyp.setBeschreibung(_tmpBeschreibung);
          final boolean _tmpFavourite;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfGestellTypFavourite);
          _tmpFavourite = _tmp != 0;
          _tmpGestellTyp.setFavourite(_tmpFavourite);
        }  else  {
          _tmpGestellTyp = null;
        }
        final SyncData _tmpSyncData;
        // Every row this query returns has a non-NULL state, so SyncData is always built here, and
        // the state check below never takes its null branch.
        if (! (_cursor.isNull(_cursorIndexOfSyncDataState) && _cursor.isNull(_cursorIndexOfSyncDataRetryCount) && _cursor.isNull(_cursorIndexOfSyncDataHistory))) {
          final SyncState _tmpState;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfSyncDataState)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncDataState);
          }
          _tmpState = TypeConverters.toSyncState(_tmp_1);
          _tmpSyncData = new SyncData(_tmpState);
          final int _tmpRetryCount;
          _tmpRetryCount = _cursor.getInt(_cursorIndexOfSyncDataRetryCount);
          _tmpSyncData.setRetryCount(_tmpRetryCount);
          final String _tmpHistory;
          _tmpHistory = _cursor.getString(_cursorIndexOfSyncDataHistory);
          _tmpSyncData.setHistory(_tmpHistory);
        }  else  {
          _tmpSyncData = null;
        }
        final Gestell _item;
        _item = new Gestell();
        // The id is read as a primitive long straight from the id column.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        _item.setBarcode(_tmpBarcode);
        final DateTime _tmpCreationDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        _tmpCreationDate = TypeConverters.toDate(_tmp_2);
        _item.setCreationDate(_tmpCreationDate);
        final String _tmpNotice;
        _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
        _item.setNotice(_tmpNotice);
        final String _tmpEntered;
        _tmpEntered = _cursor.getString(_cursorIndexOfEntered);
        _item.setEntered(_tmpEntered);
        _item.setGestellTyp(_tmpGestellTyp);
        _item.setSyncData(_tmpSyncData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
