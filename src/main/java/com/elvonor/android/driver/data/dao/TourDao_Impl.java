/*
 * Reads and writes Tour rows in a Room database. Writes go through three statement adapters and
 * one shared DELETE statement, all built once in the constructor. Each write runs in its own
 * transaction that is marked successful only after the statement returns, so an exception rolls it
 * back. Reads map each row onto a Tour column by column, turning 0/1 integers into booleans and
 * SQL NULL into null Longs. The two LiveData reads re-run their query on the database query
 * executor whenever the invalidation tracker reports a change to the tour table, while getTourByID
 * queries once on the calling thread.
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

import com.elvonor.android.driver.data.entity.Tour;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TourDao_Impl implements TourDao {
  // Shared by every adapter, statement and query; all transactions begin and end on this object.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a row whose id already exists is replaced instead of causing a
  // conflict error.
  private final EntityInsertionAdapter __insertionAdapterOfTour;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTour;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTour;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTours;

  public TourDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTour = new EntityInsertionAdapter<Tour>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is id, date, finished, isComission, lastSyncMillis, and bind must fill
        // indices 1 to 5 in exactly that order.
        return "INSERT OR REPLACE INTO `Tour`(`id`,`date`,`finished`,`isComission`,`lastSyncMillis`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tour value) {
        // A null id is bound as SQL NULL, because passing the null Long to bindLong would unbox it
        // and throw NullPointerException.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDate());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; the reads below treat any
        // nonzero value as true.
        _tmp = value.isFinished() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isComission() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        // Bound without a null check, unlike id and date.
        stmt.bindLong(5, value.getLastSyncMillis());
      }
    };
    // Matches on id alone; every other field of the passed Tour is ignored.
    this.__deletionAdapterOfTour = new EntityDeletionOrUpdateAdapter<Tour>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Tour` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tour value) {
        // With a null id the condition becomes `id` = NULL, which is never true in SQL, so no row
        // is deleted.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    this.__updateAdapterOfTour = new EntityDeletionOrUpdateAdapter<Tour>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, so the caller's transaction is never marked
        // successful and rolls back; the sixth placeholder is the WHERE id.
        return "UPDATE OR ABORT `Tour` SET `id` = ?,`date` = ?,`finished` = ?,`isComission` = ?,`lastSyncMillis` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tour value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDate());
        }
        final int _tmp;
        _tmp = value.isFinished() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isComission() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.getLastSyncMillis());
        // Parameter 6 repeats the id from parameter 1, so the row is found by its own id and the
        // id column keeps its value; a null id matches no row.
        if (value.id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.id);
        }
      }
    };
    // Compiled once and reused, so every acquire must be paired with a release.
    this.__preparedStmtOfDeleteAllTours = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so tour here is the same table as `Tour` in the
        // adapters.
        final String _query = "DELETE FROM tour";
        return _query;
      }
    };
  }

  @Override
  public long insert(Tour Tour) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the insert back.
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for the inserted row.
      long _result = __insertionAdapterOfTour.insertAndReturnId(Tour);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(Tour... Tours) {
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so a failure on any element leaves none inserted;
      // ids come back in input order.
      long[] _result = __insertionAdapterOfTour.insertAndReturnIdsArray(Tours);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<Tour> Tours) {
    __db.beginTransaction();
    try {
      // Same as the array form, with ids returned as a list in input order.
      List<Long> _result = __insertionAdapterOfTour.insertAndReturnIdsList(Tours);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Tour Tour) {
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so callers cannot tell whether a row
      // matched.
      __deletionAdapterOfTour.handle(Tour);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Tour Tour) {
    __db.beginTransaction();
    try {
      // Zero affected rows is not an error here; an update of a missing id silently does nothing.
      __updateAdapterOfTour.handle(Tour);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTours() {
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement returns to the pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTours.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTours.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Tour>> getTourList() {
    final String _sql = "SELECT * FROM tour";
    // This statement lives as long as the returned LiveData, because compute runs it again after
    // each invalidation; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Tour>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Tour> compute() {
        // The observer is created on the first compute and kept in a field, because the tracker
        // holds it only weakly and would otherwise drop it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("tour") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Schedules compute again, so any change to the tour table re-reads the whole list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Indices are resolved once per query; getColumnIndexOrThrow throws
          // IllegalArgumentException if a column is missing from the result.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfFinished = _cursor.getColumnIndexOrThrow("finished");
          final int _cursorIndexOfIsComission = _cursor.getColumnIndexOrThrow("isComission");
          final int _cursorIndexOfLastSyncMillis = _cursor.getColumnIndexOrThrow("lastSyncMillis");
          // Sized to the row count; an empty table yields an empty list, never null.
          final List<Tour> _result = new ArrayList<Tour>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Tour _item;
            _item = new Tour();
            // Checked with isNull first because getLong would return 0 for NULL and lose the
            // difference.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.setDate(_tmpDate);
            final boolean _tmpFinished;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFinished);
            // Any nonzero value maps to true, so a stored 2 reads as true just like 1.
            _tmpFinished = _tmp != 0;
            _item.setFinished(_tmpFinished);
            final boolean _tmpIsComission;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsComission);
            _tmpIsComission = _tmp_1 != 0;
            _item.setComission(_tmpIsComission);
            final long _tmpLastSyncMillis;
            // Read with getLong and no isNull check, so a NULL here becomes 0.
            _tmpLastSyncMillis = _cursor.getLong(_cursorIndexOfLastSyncMillis);
            _item.setLastSyncMillis(_tmpLastSyncMillis);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared query only when this LiveData source itself is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Tour> getTourLiveDataByID(Long id) {
    final String _sql = "SELECT * FROM tour WHERE id = ?";
    // The id is bound once here and reused by every recompute of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL never matches, so the LiveData emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    return new ComputableLiveData<Tour>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Tour compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("tour") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfFinished = _cursor.getColumnIndexOrThrow("finished");
          final int _cursorIndexOfIsComission = _cursor.getColumnIndexOrThrow("isComission");
          final int _cursorIndexOfLastSyncMillis = _cursor.getColumnIndexOrThrow("lastSyncMillis");
          final Tour _result;
          // Only the first row is mapped; an empty result yields null rather than an exception.
          if(_cursor.moveToFirst()) {
            _result = new Tour();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getLong(_cursorIndexOfId);
            }
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            _result.setDate(_tmpDate);
            final boolean _tmpFinished;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFinished);
            _tmpFinished = _tmp != 0;
            _result.setFinished(_tmpFinished);
            final boolean _tmpIsComission;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsComission);
            _tmpIsComission = _tmp_1 != 0;
            _result.setComission(_tmpIsComission);
            final long _tmpLastSyncMillis;
            _tmpLastSyncMillis = _cursor.getLong(_cursorIndexOfLastSyncMillis);
            _result.setLastSyncMillis(_tmpLastSyncMillis);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Tour getTourByID(Long id) {
    final String _sql = "SELECT * FROM tour WHERE id = ?";
    // Runs synchronously on the calling thread, with no invalidation tracking.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfFinished = _cursor.getColumnIndexOrThrow("finished");
      final int _cursorIndexOfIsComission = _cursor.getColumnIndexOrThrow("isComission");
      final int _cursorIndexOfLastSyncMillis = _cursor.getColumnIndexOrThrow("lastSyncMillis");
      final Tour _result;
      if(_cursor.moveToFirst()) {
        _result = new Tour();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        }
        _result.setDate(_tmpDate);
        final boolean _tmpFinished;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFinished);
        _tmpFinished = _tmp != 0;
        _result.setFinished(_tmpFinished);
        final boolean _tmpIsComission;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsComission);
        _tmpIsComission = _tmp_1 != 0;
        _result.setComission(_tmpIsComission);
        final long _tmpLastSyncMillis;
        _tmpLastSyncMillis = _cursor.getLong(_cursorIndexOfLastSyncMillis);
        _result.setLastSyncMillis(_tmpLastSyncMillis);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the single use, unlike the LiveData reads that keep their statement
      // for recomputes.
      _statement.release();
    }
  }
}
