/*
 * Implements DokumentDao on a RoomDatabase by binding each Dokument field to a column and mapping
 * cursor rows back. Three statement adapters, built once in the constructor, serve the blocking
 * insert, delete and update methods, and each of these runs inside its own transaction. Reads use
 * either the fixed pending query, which requires every column, or a caller-built query mapped by a
 * converter that skips absent columns. The embedded SyncData is flattened into the state,
 * retryCount and history columns and rebuilt from them, with three NULLs standing for no SyncData.
 * The LiveData methods recompute on the query executor whenever the Dokument table is invalidated.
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
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvonor.android.driver.data.TypeConverters;
import com.elvonor.android.driver.data.entity.Dokument;
import com.elvonor.android.driver.network.SyncData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class DokumentDao_Impl implements DokumentDao {
  /**
   * Database shared by all adapters and queries. It also supplies the transaction calls, the query
   * executor and the invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert; its statement binds twelve columns in the order of the INSERT column
   * list.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDokument;

  /**
   * Deletes by primary key only; the other fields of the passed Dokument are ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDokument;

  /**
   * Rewrites all twelve columns of the row matched by id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDokument;

  public DokumentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDokument = new EntityInsertionAdapter<Dokument>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id, while a
        // nonzero id that already exists replaces that row. For example, id 0 inserts a new row
        // and id 7 overwrites row 7. Placeholder positions 1 to 12 match the bind indexes below.
        return "INSERT OR REPLACE INTO `Dokument`(`id`,`baseDir`,`typeDir`,`entityDir`,`fileName`,`externalStorage`,`name`,`description`,`lastModified`,`state`,`retryCount`,`history`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dokument value) {
        // The id is a primitive long, so it is bound without a null check. Each nullable String
        // below binds NULL when it is absent.
        stmt.bindLong(1, value.id);
        if (value.getBaseDir() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBaseDir());
        }
        if (value.getTypeDir() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTypeDir());
        }
        if (value.getEntityDir() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEntityDir());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileName());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0, and the readers treat any nonzero value as true.
        _tmp = value.isExternalStorage() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        stmt.bindLong(9, value.getLastModified());
        // SyncData is spread over columns 10 to 12, and its state is turned into an integer code
        // by TypeConverters.fromSyncState.
        final SyncData _tmpSyncData = value.getSyncData();
        if (_tmpSyncData != null) {
          final Integer _tmp_1;
          _tmp_1 = TypeConverters.fromSyncState(_tmpSyncData.getState());
          if (_tmp_1 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmp_1);
          }
          stmt.bindLong(11, _tmpSyncData.getRetryCount());
          if (_tmpSyncData.getHistory() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpSyncData.getHistory());
          }
        } else {
          // Without SyncData all three columns are NULL, which the readers turn back into a null
          // SyncData.
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    this.__deletionAdapterOfDokument = new EntityDeletionOrUpdateAdapter<Dokument>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Dokument` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dokument value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfDokument = new EntityDeletionOrUpdateAdapter<Dokument>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets the update overwrite a row it collides with on a unique constraint
        // instead of failing. The 13th placeholder is the WHERE id.
        return "UPDATE OR REPLACE `Dokument` SET `id` = ?,`baseDir` = ?,`typeDir` = ?,`entityDir` = ?,`fileName` = ?,`externalStorage` = ?,`name` = ?,`description` = ?,`lastModified` = ?,`state` = ?,`retryCount` = ?,`history` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dokument value) {
        stmt.bindLong(1, value.id);
        if (value.getBaseDir() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBaseDir());
        }
        if (value.getTypeDir() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTypeDir());
        }
        if (value.getEntityDir() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEntityDir());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileName());
        }
        final int _tmp;
        _tmp = value.isExternalStorage() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        stmt.bindLong(9, value.getLastModified());
        final SyncData _tmpSyncData = value.getSyncData();
        if (_tmpSyncData != null) {
          final Integer _tmp_1;
          _tmp_1 = TypeConverters.fromSyncState(_tmpSyncData.getState());
          if (_tmp_1 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmp_1);
          }
          stmt.bindLong(11, _tmpSyncData.getRetryCount());
          if (_tmpSyncData.getHistory() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpSyncData.getHistory());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        // The same id is bound for SET and for WHERE, so an update rewrites the row in place and
        // never changes its key.
        stmt.bindLong(13, value.id);
      }
    };
  }

  /**
   * Runs on the calling thread and returns the row id SQLite assigned or reused.
   * setTransactionSuccessful is reached only if the insert did not throw. endTransaction in
   * finally then commits, or rolls back when that call was skipped.
   */
  @Override
  public Long insertDocumentBlocking(Dokument newDocument) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDokument.insertAndReturnId(newDocument);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deleting an id that has no row changes nothing and raises no error; the affected count is
   * discarded.
   */
  @Override
  public void deleteDocumentBlocking(Dokument dokument) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDokument.handle(dokument);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were updated: 1 when the id exists and 0 when it does not.
   */
  @Override
  public int updateDocumentBlocking(Dokument document) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfDokument.handle(document);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every document whose state code is 1 or 2, which toSyncState maps to PENDING and
   * SYNCING. Columns are looked up with getColumnIndexOrThrow because SELECT * must return all of
   * them, and a missing one means the table does not match this mapping.
   */
  @Override
  public List<Dokument> getPendingAndSyncincDokumente() {
    final String _sql = "SELECT * FROM Dokument WHERE state = 1 OR state = 2";
    // Takes a pooled statement with no bind arguments. It is released in finally together with the
    // cursor, so the pool gets it back even on error.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBaseDir = _cursor.getColumnIndexOrThrow("baseDir");
      final int _cursorIndexOfTypeDir = _cursor.getColumnIndexOrThrow("typeDir");
      final int _cursorIndexOfEntityDir = _cursor.getColumnIndexOrThrow("entityDir");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfExternalStorage = _cursor.getColumnIndexOrThrow("externalStorage");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("lastModified");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfRetryCount = _cursor.getColumnIndexOrThrow("retryCount");
      final int _cursorIndexOfHistory = _cursor.getColumnIndexOrThrow("history");
      // Sized from the cursor's row count so the list does not grow while it fills.
      final List<Dokument> _result = new ArrayList<Dokument>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Dokument _item;
        final SyncData _tmpSyncData;
        // Only a row with state, retryCount and history all NULL maps to a null SyncData, which
        // mirrors how the writers store its absence.
        if (_cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfRetryCount) && _cursor.isNull(_cursorIndexOfHistory)) {
          _tmpSyncData = null;
        } else {
          final SyncData.SyncState _tmpState;
          final Integer _tmp;
          // A NULL state on its own still yields a SyncData, whose state is then null because
          // toSyncState passes null through.
          if (_cursor.isNull(_cursorIndexOfState)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfState);
          }
          _tmpState = TypeConverters.toSyncState(_tmp);
          _tmpSyncData = new SyncData(_tmpState);
          _tmpSyncData.setRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
          _tmpSyncData.setHistory(_cursor.getString(_cursorIndexOfHistory));
        }
        // The plain fields are filled after SyncData is built, and SyncData is attached last.
        _item = new Dokument();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.setBaseDir(_cursor.getString(_cursorIndexOfBaseDir));
        _item.setTypeDir(_cursor.getString(_cursorIndexOfTypeDir));
        _item.setEntityDir(_cursor.getString(_cursorIndexOfEntityDir));
        _item.setFileName(_cursor.getString(_cursorIndexOfFileName));
        final boolean _tmpExternalStorage;
        // Any nonzero integer reads as true, matching the 1 or 0 written by the adapters.
        _tmpExternalStorage = _cursor.getInt(_cursorIndexOfExternalStorage) != 0;
        _item.setExternalStorage(_tmpExternalStorage);
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
        _item.setSyncData(_tmpSyncData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the caller's query once on the calling thread and maps only its first row; an empty
   * result gives null.
   */
  @Override
  public Dokument getBlocking(SupportSQLiteQuery query) {
    final Cursor _cursor = DBUtil.query(__db, query, false);
    try {
      final Dokument _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comElvonorAndroidDriverDataEntityDokument(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Maps every row of the caller's query in order; an empty result gives an empty list, not null.
   */
  @Override
  public List<Dokument> getListBlocking(SupportSQLiteQuery query) {
    final Cursor _cursor = DBUtil.query(__db, query, false);
    try {
      final List<Dokument> _result = new ArrayList<Dokument>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Dokument _item;
        _item =__entityCursorConverter_comElvonorAndroidDriverDataEntityDokument(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Wraps the caller's query in a LiveData whose value is computed on the database's query
   * executor.
   */
  @Override
  public LiveData<Dokument> get(SupportSQLiteQuery _internalQuery) {
    return new ComputableLiveData<Dokument>(__db.getQueryExecutor()) {
      // Held in a field so the weakly registered observer stays reachable as long as this
      // computation object does.
      private InvalidationTracker.Observer _observer;

      @Override
      protected Dokument compute() {
        // The observer is created and registered only on the first computation, so later
        // recomputations add no duplicates.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Dokument") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to the Dokument table marks the value stale and triggers compute again,
              // so observers receive a fresh first row.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same query object runs on every recomputation, so its arguments are fixed when get
        // is called.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false);
        try {
          final Dokument _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comElvonorAndroidDriverDataEntityDokument(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  /**
   * Follows the same scheme as get, but the whole result list is recomputed after each change to
   * the Dokument table.
   */
  @Override
  public LiveData<List<Dokument>> getList(SupportSQLiteQuery _internalQuery) {
    return new ComputableLiveData<List<Dokument>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Dokument> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Dokument") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false);
        try {
          final List<Dokument> _result = new ArrayList<Dokument>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Dokument _item;
            _item = __entityCursorConverter_comElvonorAndroidDriverDataEntityDokument(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  /**
   * Maps the current cursor row using getColumnIndex, which yields -1 for columns the query did
   * not select; such fields keep the values a new Dokument starts with. For example, SELECT id,
   * name FROM Dokument sets only id and name and leaves SyncData null, since state, retryCount and
   * history are all absent.
   */
  private Dokument __entityCursorConverter_comElvonorAndroidDriverDataEntityDokument(
      Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfBaseDir = cursor.getColumnIndex("baseDir");
    final int _cursorIndexOfTypeDir = cursor.getColumnIndex("typeDir");
    final int _cursorIndexOfEntityDir = cursor.getColumnIndex("entityDir");
    final int _cursorIndexOfFileName = cursor.getColumnIndex("fileName");
    final int _cursorIndexOfExternalStorage = cursor.getColumnIndex("externalStorage");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
    final int _cursorIndexOfLastModified = cursor.getColumnIndex("lastModified");
    final int _cursorIndexOfState = cursor.getColumnIndex("state");
    final int _cursorIndexOfRetryCount = cursor.getColumnIndex("retryCount");
    final int _cursorIndexOfHistory = cursor.getColumnIndex("history");

    final Dokument _item;
    final SyncData _tmpSyncData;
    // SyncData is null when each of the three columns is absent or NULL; a single present,
    // non-NULL value among them is enough to create it.
    if ((_cursorIndexOfState == -1 || cursor.isNull(_cursorIndexOfState)) && (_cursorIndexOfRetryCount == -1 || cursor.isNull(_cursorIndexOfRetryCount)) && (_cursorIndexOfHistory == -1 || cursor.isNull(_cursorIndexOfHistory))) {
      _tmpSyncData = null;
    } else {
      final SyncData.SyncState _tmpState;
      if (_cursorIndexOfState != -1) {
        final Integer _tmp;
        if (cursor.isNull(_cursorIndexOfState)) {
          _tmp = null;
        } else {
          _tmp = cursor.getInt(_cursorIndexOfState);
        }
        _tmpState = TypeConverters.toSyncState(_tmp);
      } else {
        _tmpState = null;
      }
      _tmpSyncData = new SyncData(_tmpState);
      if (_cursorIndexOfRetryCount != -1) {
        _tmpSyncData.setRetryCount(cursor.getInt(_cursorIndexOfRetryCount));
      }
      if (_cursorIndexOfHistory != -1) {
        _tmpSyncData.setHistory(cursor.getString(_cursorIndexOfHistory));
      }
    }
    _item = new Dokument();
    if (_cursorIndexOfId != -1) {
      _item.id = cursor.getLong(_cursorIndexOfId);
    }
    if (_cursorIndexOfBaseDir != -1) {
      _item.setBaseDir(cursor.getString(_cursorIndexOfBaseDir));
    }
    if (_cursorIndexOfTypeDir != -1) {
      _item.setTypeDir(cursor.getString(_cursorIndexOfTypeDir));
    }
    if (_cursorIndexOfEntityDir != -1) {
      _item.setEntityDir(cursor.getString(_cursorIndexOfEntityDir));
    }
    if (_cursorIndexOfFileName != -1) {
      _item.setFileName(cursor.getString(_cursorIndexOfFileName));
    }
    if (_cursorIndexOfExternalStorage != -1) {
      final boolean _tmpExternalStorage;
      _tmpExternalStorage = cursor.getInt(_cursorIndexOfExternalStorage) != 0;
      _item.setExternalStorage(_tmpExternalStorage);
    }
    if (_cursorIndexOfName != -1) {
      _item.setName(cursor.getString(_cursorIndexOfName));
    }
    if (_cursorIndexOfDescription != -1) {
      _item.setDescription(cursor.getString(_cursorIndexOfDescription));
    }
    if (_cursorIndexOfLastModified != -1) {
      _item.setLastModified(cursor.getLong(_cursorIndexOfLastModified));
    }
    // Always called, even with null, so the SyncData comes only from the row.
    _item.setSyncData(_tmpSyncData);
    return _item;
  }
}
