/*
 * Implements BuchungsDao over a Room database: it writes BuchungEntity rows through prepared
 * insert, delete and update adapters and reads them back by vorgangsID, tourID or id. Each write
 * opens a transaction on __db, runs its statement, marks success, and ends the transaction in
 * finally, so a thrown error rolls the change back. Reads bind one Long argument into a pooled
 * RoomSQLiteQuery and map every cursor row to a new BuchungEntity, converting date, type and
 * failedPickupReason through TypeConverters. The LiveData reads keep their query for the life of
 * the LiveData and re-run it whenever the BuchungEntity table changes.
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
import com.elvonor.android.driver.data.entity.BuchungEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields use raw EntityInsertionAdapter and EntityDeletionOrUpdateAdapter types, so
 * the calls on them are unchecked; this annotation silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public final class BuchungsDao_Impl implements BuchungsDao {
  /**
   * Database that every adapter and query runs against; it also supplies the transaction calls,
   * the query executor and the invalidation tracker used by the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Binds all seven columns of a BuchungEntity into an INSERT OR REPLACE; all three insert
   * overloads share it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBuchungEntity;

  /**
   * Deletes one row matched by the entity's id alone; the entity's other fields play no part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBuchungEntity;

  /**
   * Rewrites every column of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBuchungEntity;

  /**
   * One DELETE-by-vorgangsID statement shared across calls; deleteAll must acquire it before use
   * and release it afterwards so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the four statement holders around __db, with their SQL supplied through createQuery; no
   * statement runs here.
   */
  public BuchungsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBuchungEntity = new EntityInsertionAdapter<BuchungEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique key, such as an existing id, is removed
        // and the new row written, so inserting an entity whose id already exists overwrites it
        // instead of failing. The column order here fixes bind positions 1 to 7 in bind().
        return "INSERT OR REPLACE INTO `BuchungEntity`(`id`,`barCode`,`vorgangsID`,`date`,`type`,`tourID`,`failedPickupReason`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BuchungEntity value) {
        // Each nullable field is checked before binding because bindLong takes a primitive and
        // unboxing null would throw; a null value is bound as SQL NULL instead.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.getBarCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBarCode());
        }
        if (value.getVorgangsID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getVorgangsID());
        }
        final Long _tmp;
        // The Date is turned into a Long by TypeConverters.fromDate, and a null result is stored
        // as NULL rather than handed to bindLong.
        _tmp = TypeConverters.fromDate(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        // The type is mapped to an Integer by fromBuchungsType and stored as a whole number at
        // position 5.
        _tmp_1 = TypeConverters.fromBuchungsType(value.getType());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getTourID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTourID());
        }
        final String _tmp_2;
        // failedPickupReason is stored as text produced by fromFailedPickUpType and bound with
        // bindString at position 7.
        _tmp_2 = TypeConverters.fromFailedPickUpType(value.getFailedPickupReason());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfBuchungEntity = new EntityDeletionOrUpdateAdapter<BuchungEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound. For an entity with a null id, NULL is bound; id = NULL is never
        // true in SQLite, so nothing is deleted.
        return "DELETE FROM `BuchungEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BuchungEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    this.__updateAdapterOfBuchungEntity = new EntityDeletionOrUpdateAdapter<BuchungEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail the statement and throw, which skips
        // setTransactionSuccessful in update(), so the change is rolled back. The id appears
        // twice: position 1 sets it and position 8 selects the row.
        return "UPDATE OR ABORT `BuchungEntity` SET `id` = ?,`barCode` = ?,`vorgangsID` = ?,`date` = ?,`type` = ?,`tourID` = ?,`failedPickupReason` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BuchungEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.getBarCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBarCode());
        }
        if (value.getVorgangsID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getVorgangsID());
        }
        final Long _tmp;
        _tmp = TypeConverters.fromDate(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = TypeConverters.fromBuchungsType(value.getType());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getTourID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTourID());
        }
        final String _tmp_2;
        _tmp_2 = TypeConverters.fromFailedPickUpType(value.getFailedPickupReason());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        // Position 8 feeds the WHERE clause with the same id as position 1. For an entity with id
        // 7, the row with id 7 is rewritten and keeps id 7; a null id matches no row.
        if (value.id == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of one vorgangsID in a single statement; the value is bound on each
        // deleteAll call.
        final String _query = "DELETE FROM BuchungEntity WHERE vorgangsID = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final BuchungEntity buchungEntity) {
    // The insert is committed only once setTransactionSuccessful has run; an exception jumps
    // straight to finally, where endTransaction rolls it back.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row.
      long _result = __insertionAdapterOfBuchungEntity.insertAndReturnId(buchungEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final BuchungEntity... buchungEntity) {
    __db.beginTransaction();
    try {
      // All entities go in within one transaction, so either every row is kept or, on an
      // exception, none is; the returned ids follow the order of the arguments.
      long[] _result = __insertionAdapterOfBuchungEntity.insertAndReturnIdsArray(buchungEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<BuchungEntity> buchungEntity) {
    __db.beginTransaction();
    try {
      // Same as the array overload, but it returns the ids as a List; an empty list inserts
      // nothing.
      List<Long> _result = __insertionAdapterOfBuchungEntity.insertAndReturnIdsList(buchungEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BuchungEntity buchungEntity) {
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the DELETE; the number of removed rows it produces
      // is not returned to the caller.
      __deletionAdapterOfBuchungEntity.handle(buchungEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BuchungEntity buchungEntity) {
    __db.beginTransaction();
    try {
      // Same commit-or-rollback pattern as delete; an entity whose id matches no row changes
      // nothing and raises no error.
      __updateAdapterOfBuchungEntity.handle(buchungEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final Long vorgangsID) {
    // The shared statement is acquired before the transaction begins and released in finally after
    // it ends, so the next deleteAll call can reuse it even if this one throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // A null vorgangsID binds NULL, and vorgangsID = NULL is never true, so such a call deletes
      // no rows.
      if (vorgangsID == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, vorgangsID);
      }
      // executeUpdateDelete runs the DELETE; its count of removed rows is dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<BuchungEntity>> getBuchungenLiveDataForVorgang(final Long vorgangsID) {
    // Newest first by id: rows with ids 3, 1 and 2 come back as 3, 2, 1.
    final String _sql = "SELECT * FROM BuchungEntity WHERE vorgangsID = ? ORDER BY BuchungEntity.id DESC";
    // Takes a pooled query with room for one argument. The argument is bound once here, and the
    // query is reused for every recompute below, so it is released only in finalize, not after
    // each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vorgangsID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, vorgangsID);
    }
    // ComputableLiveData runs compute on the database's query executor, off the calling thread,
    // and publishes each resulting list to observers of the returned LiveData.
    return new ComputableLiveData<List<BuchungEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<BuchungEntity> compute() {
        // The observer is created and registered on the first compute only, so later recomputes do
        // not stack up more observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("BuchungEntity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to the BuchungEntity table, for any vorgangsID, marks the data stale and
              // leads to a fresh compute.
              invalidate();
            }
          };
          // Registered weakly, so the tracker's reference alone does not keep this LiveData alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Every recompute re-runs the same bound statement, so the vorgangsID stays fixed for the
        // life of this LiveData; a different value needs a new call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Each column is looked up by name once per run; getColumnIndexOrThrow throws
          // IllegalArgumentException when a column is missing, so a table lacking any of these
          // seven fails here instead of yielding wrong data.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfBarCode = _cursor.getColumnIndexOrThrow("barCode");
          final int _cursorIndexOfVorgangsID = _cursor.getColumnIndexOrThrow("vorgangsID");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTourID = _cursor.getColumnIndexOrThrow("tourID");
          final int _cursorIndexOfFailedPickupReason = _cursor.getColumnIndexOrThrow("failedPickupReason");
          // Sized from the row count so the list does not grow while it fills.
          final List<BuchungEntity> _result = new ArrayList<BuchungEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BuchungEntity _item;
            // Each row becomes a new BuchungEntity. id is assigned directly as a field, and all
            // other values go through setters.
            _item = new BuchungEntity();
            // isNull is checked before getLong because getLong returns 0 for a NULL column, which
            // would turn a missing id into 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmp;
            // getString returns null for a NULL column, so barCode needs no isNull check.
            _tmp = _cursor.getString(_cursorIndexOfBarCode);
            _item.setBarCode(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfVorgangsID)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfVorgangsID);
            }
            _item.setVorgangsID(_tmp_1);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDate);
            }
            // The stored Long is turned back into a Date by toDate, the counterpart of fromDate
            // used when binding.
            _item.setDate(TypeConverters.toDate(_tmp_3));
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfType);
            }
            // type is read with getInt and mapped back through toBuchungsType.
            _item.setType(TypeConverters.toBuchungsType(_tmp_5));
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTourID)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfTourID);
            }
            _item.setTourID(_tmp_6);
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfFailedPickupReason);
            // failedPickupReason text goes back through toFailedPickUpType.
            _item.setFailedPickupReason(TypeConverters.toFailedPickUpType(_tmp_8));
            _result.add(_item);
          }
          // No matching rows gives an empty list, never null.
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound for the next recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once this object is garbage collected, since recomputes may
        // need it until then.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<BuchungEntity> getBuchungenForVorgangDesc(final Long vorgangsID) {
    // Same query and row mapping as getBuchungenLiveDataForVorgang, but it runs once on the
    // calling thread and returns the list directly.
    final String _sql = "SELECT * FROM BuchungEntity WHERE vorgangsID = ? ORDER BY BuchungEntity.id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vorgangsID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, vorgangsID);
    }
    // Runs synchronously on the caller's thread; Room's query checks reject a main-thread call
    // unless the database allows main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBarCode = _cursor.getColumnIndexOrThrow("barCode");
      final int _cursorIndexOfVorgangsID = _cursor.getColumnIndexOrThrow("vorgangsID");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTourID = _cursor.getColumnIndexOrThrow("tourID");
      final int _cursorIndexOfFailedPickupReason = _cursor.getColumnIndexOrThrow("failedPickupReason");
      final List<BuchungEntity> _result = new ArrayList<BuchungEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BuchungEntity _item;
        _item = new BuchungEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfBarCode);
        _item.setBarCode(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVorgangsID)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfVorgangsID);
        }
        _item.setVorgangsID(_tmp_1);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.setDate(TypeConverters.toDate(_tmp_3));
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(TypeConverters.toBuchungsType(_tmp_5));
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTourID)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfTourID);
        }
        _item.setTourID(_tmp_6);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfFailedPickupReason);
        _item.setFailedPickupReason(TypeConverters.toFailedPickUpType(_tmp_8));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and then the query is returned to the pool; both steps sit in
      // finally, so an exception while mapping still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BuchungEntity> getBuchungenForVorgangAsc(final Long vorgangsID) {
    // Ascending counterpart of getBuchungenForVorgangDesc: ids 3, 1 and 2 come back as 1, 2, 3.
    final String _sql = "SELECT * FROM BuchungEntity WHERE vorgangsID = ? ORDER BY BuchungEntity.id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vorgangsID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, vorgangsID);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBarCode = _cursor.getColumnIndexOrThrow("barCode");
      final int _cursorIndexOfVorgangsID = _cursor.getColumnIndexOrThrow("vorgangsID");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTourID = _cursor.getColumnIndexOrThrow("tourID");
      final int _cursorIndexOfFailedPickupReason = _cursor.getColumnIndexOrThrow("failedPickupReason");
      final List<BuchungEntity> _result = new ArrayList<BuchungEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BuchungEntity _item;
        _item = new BuchungEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfBarCode);
        _item.setBarCode(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVorgangsID)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfVorgangsID);
        }
        _item.setVorgangsID(_tmp_1);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.setDate(TypeConverters.toDate(_tmp_3));
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(TypeConverters.toBuchungsType(_tmp_5));
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTourID)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfTourID);
        }
        _item.setTourID(_tmp_6);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfFailedPickupReason);
        _item.setFailedPickupReason(TypeConverters.toFailedPickUpType(_tmp_8));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Freed in finally for the same reason as in the descending read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<BuchungEntity>> getBuchungenLiveDataForTourDesc(final Long tourID) {
    // Filters on tourID instead of vorgangsID; otherwise it is built like
    // getBuchungenLiveDataForVorgang, including recomputing on any BuchungEntity change.
    final String _sql = "SELECT * FROM BuchungEntity WHERE tourID = ? ORDER BY BuchungEntity.id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tourID binds NULL and the list stays empty, since tourID = NULL never matches, not
    // even rows whose tourID is NULL.
    if (tourID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tourID);
    }
    return new ComputableLiveData<List<BuchungEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<BuchungEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("BuchungEntity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The tourID bound above is reused on every recompute, so this LiveData always tracks the
        // same tour.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfBarCode = _cursor.getColumnIndexOrThrow("barCode");
          final int _cursorIndexOfVorgangsID = _cursor.getColumnIndexOrThrow("vorgangsID");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTourID = _cursor.getColumnIndexOrThrow("tourID");
          final int _cursorIndexOfFailedPickupReason = _cursor.getColumnIndexOrThrow("failedPickupReason");
          final List<BuchungEntity> _result = new ArrayList<BuchungEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BuchungEntity _item;
            _item = new BuchungEntity();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfBarCode);
            _item.setBarCode(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfVorgangsID)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfVorgangsID);
            }
            _item.setVorgangsID(_tmp_1);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.setDate(TypeConverters.toDate(_tmp_3));
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfType);
            }
            _item.setType(TypeConverters.toBuchungsType(_tmp_5));
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTourID)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfTourID);
            }
            _item.setTourID(_tmp_6);
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfFailedPickupReason);
            _item.setFailedPickupReason(TypeConverters.toFailedPickUpType(_tmp_8));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the query is kept until finalize.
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
  public LiveData<List<BuchungEntity>> getBuchungenLiveDataForTourAsc(final Long tourID) {
    // Oldest first by id; the ORDER BY direction is the only difference from
    // getBuchungenLiveDataForTourDesc.
    final String _sql = "SELECT * FROM BuchungEntity WHERE tourID = ? ORDER BY BuchungEntity.id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tourID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tourID);
    }
    return new ComputableLiveData<List<BuchungEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<BuchungEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("BuchungEntity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Weak registration, as in the other LiveData reads, so the tracker does not hold this
          // object alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfBarCode = _cursor.getColumnIndexOrThrow("barCode");
          final int _cursorIndexOfVorgangsID = _cursor.getColumnIndexOrThrow("vorgangsID");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTourID = _cursor.getColumnIndexOrThrow("tourID");
          final int _cursorIndexOfFailedPickupReason = _cursor.getColumnIndexOrThrow("failedPickupReason");
          final List<BuchungEntity> _result = new ArrayList<BuchungEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BuchungEntity _item;
            _item = new BuchungEntity();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfBarCode);
            _item.setBarCode(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfVorgangsID)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfVorgangsID);
            }
            _item.setVorgangsID(_tmp_1);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.setDate(TypeConverters.toDate(_tmp_3));
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfType);
            }
            _item.setType(TypeConverters.toBuchungsType(_tmp_5));
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTourID)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfTourID);
            }
            _item.setTourID(_tmp_6);
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfFailedPickupReason);
            _item.setFailedPickupReason(TypeConverters.toFailedPickUpType(_tmp_8));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same finalize-based release as the other LiveData reads.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<BuchungEntity> getBuchungenForTourAsc(final Long tourID) {
    // One-shot ascending read by tourID, with the same column mapping as the LiveData reads.
    final String _sql = "SELECT * FROM BuchungEntity WHERE tourID = ? ORDER BY BuchungEntity.id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tourID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tourID);
    }
    // Runs on the calling thread, like the other non-LiveData reads.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBarCode = _cursor.getColumnIndexOrThrow("barCode");
      final int _cursorIndexOfVorgangsID = _cursor.getColumnIndexOrThrow("vorgangsID");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTourID = _cursor.getColumnIndexOrThrow("tourID");
      final int _cursorIndexOfFailedPickupReason = _cursor.getColumnIndexOrThrow("failedPickupReason");
      final List<BuchungEntity> _result = new ArrayList<BuchungEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BuchungEntity _item;
        _item = new BuchungEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfBarCode);
        _item.setBarCode(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVorgangsID)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfVorgangsID);
        }
        _item.setVorgangsID(_tmp_1);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.setDate(TypeConverters.toDate(_tmp_3));
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(TypeConverters.toBuchungsType(_tmp_5));
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTourID)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfTourID);
        }
        _item.setTourID(_tmp_6);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfFailedPickupReason);
        _item.setFailedPickupReason(TypeConverters.toFailedPickUpType(_tmp_8));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BuchungEntity getBuchungByID(final Long id) {
    // Looks up a row by id.
    final String _sql = "SELECT * FROM BuchungEntity WHERE id = ?";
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
      final int _cursorIndexOfBarCode = _cursor.getColumnIndexOrThrow("barCode");
      final int _cursorIndexOfVorgangsID = _cursor.getColumnIndexOrThrow("vorgangsID");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTourID = _cursor.getColumnIndexOrThrow("tourID");
      final int _cursorIndexOfFailedPickupReason = _cursor.getColumnIndexOrThrow("failedPickupReason");
      final BuchungEntity _result;
      // Only the first row is read. When no row has this id, or id is null, the method returns
      // null instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = new BuchungEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfBarCode);
        _result.setBarCode(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVorgangsID)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfVorgangsID);
        }
        _result.setVorgangsID(_tmp_1);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDate);
        }
        _result.setDate(TypeConverters.toDate(_tmp_3));
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfType);
        }
        _result.setType(TypeConverters.toBuchungsType(_tmp_5));
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTourID)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfTourID);
        }
        _result.setTourID(_tmp_6);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfFailedPickupReason);
        _result.setFailedPickupReason(TypeConverters.toFailedPickUpType(_tmp_8));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Released in finally as in the list reads, so the pooled query is freed even after a failed
      // lookup.
      _cursor.close();
      _statement.release();
    }
  }
}
