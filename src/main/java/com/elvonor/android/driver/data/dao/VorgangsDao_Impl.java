/*
 * Keeps local records of the VorgangEntity table in a Room SQLite database and hands them to the
 * app as single objects, lists, LiveData streams and a paged data source. Writes go through three
 * entity adapters (insert-or-replace, delete by id, update by id) and three shared statements for
 * bulk deletes and a bulk state reset, each run inside its own transaction. Reads map every result
 * row back into a VorgangEntity or VorgangWithBuchungsCount. The optional SyncData is stored in
 * three columns and comes back as null only when all three are NULL. LiveData readers subscribe to
 * the database's invalidation tracker, so any write to a watched table makes them run their query
 * again.
 */
package com.elvonor.android.driver.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvonor.android.driver.data.TypeConverters;
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.data.entity.VorgangWithBuchungsCount;
import com.elvonor.android.driver.network.SyncData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter and statement fields are declared with raw types, so assigning the typed anonymous
 * subclasses to them and calling them raises unchecked warnings, which this annotation silences.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VorgangsDao_Impl implements VorgangsDao {
  // The one database all adapters, statements and queries in this class are bound to; it supplies
  // the transactions, the query executor for LiveData and the invalidation tracker.
  private final RoomDatabase __db;

  // Shared by all three insert overloads; each call binds one entity per row into the same
  // prepared INSERT OR REPLACE statement.
  private final EntityInsertionAdapter __insertionAdapterOfVorgangEntity;

  // Deletes by primary key only, so an entity passed to delete needs nothing but a correct id.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVorgangEntity;

  // Rewrites all sixteen columns of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVorgangEntity;

  // Reusable compiled statement for deleteAll; it is acquired, bound to one tour id and released
  // on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement for deleteSyncedAndFailed; it takes no arguments, so nothing is bound
  // before it runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSyncedAndFailed;

  // Reusable statement for resetFailedVorgaenge; it takes no arguments.
  private final SharedSQLiteStatement __preparedStmtOfResetFailedVorgaenge;

  // Only builds the adapter and statement objects around the given database; no SQL runs here, and
  // each query string is used when its statement is first needed.
  public VorgangsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method below must fill placeholders 1 to 16 in the same order the column list of
    // the INSERT names them; a shift by one would write values into the wrong columns without any
    // error.
    this.__insertionAdapterOfVorgangEntity = new EntityInsertionAdapter<VorgangEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an entity whose id already exists replaces the stored row instead of
        // failing, so insert also serves as an upsert for known ids.
        return "INSERT OR REPLACE INTO `VorgangEntity`(`id`,`creationDate`,`finished`,`customerName`,`customerInfo`,`signatureSVG`,`signatureName`,`refNumber`,`location`,`tourID`,`nonCustomer`,`isCollect`,`lastScannedMillis`,`state`,`retryCount`,`history`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VorgangEntity value) {
        // A null id is bound as NULL so the database can choose the key itself when the column
        // assigns keys; a non-null id targets that exact row.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        final Long _tmp;
        // The Date is turned into a Long by TypeConverters.fromDate; whenever that gives null,
        // NULL is stored, and the read side turns a NULL column back into toDate(null).
        _tmp = TypeConverters.fromDate(value.creationDate);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; readers
        // treat any nonzero value as true.
        _tmp_1 = value.isFinished() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.getCustomerName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCustomerName());
        }
        if (value.getCustomerInfo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCustomerInfo());
        }
        if (value.getSignatureSVG() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSignatureSVG());
        }
        if (value.getSignatureName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSignatureName());
        }
        if (value.getRefNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRefNumber());
        }
        final String _tmp_2;
        // The location object is stored as the String that TypeConverters.fromLocation returns; a
        // null result is kept as NULL.
        _tmp_2 = TypeConverters.fromLocation(value.getLocation());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        // tourID is nullable, so a missing tour is stored as NULL; such rows never match the
        // tourID = ? queries in this class.
        if (value.getTourID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getTourID());
        }
        final int _tmp_3;
        // Same 1/0 encoding as the finished flag, for the nonCustomer column.
        _tmp_3 = value.isNonCustomer() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isCollect() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        // lastScannedMillis is a primitive long, so it always has a value and never needs a null
        // check.
        stmt.bindLong(13, value.getLastScannedMillis());
        // SyncData is spread over the state, retryCount and history columns 14 to 16. A null
        // SyncData writes NULL into all three, which is exactly the case the read code maps back
        // to a null SyncData.
        final SyncData _tmpSyncData = value.getSyncData();
        if (_tmpSyncData != null) {
          final Integer _tmp_5;
          // The sync state goes through TypeConverters.fromSyncState into an Integer; the state
          // numbers the other queries in this class filter on (1, 2, 3, 4) are the values stored
          // here.
          _tmp_5 = TypeConverters.fromSyncState(_tmpSyncData.getState());
          if (_tmp_5 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmp_5);
          }
          // retryCount is written as a plain number whenever SyncData is present, so only a null
          // SyncData makes this column NULL.
          stmt.bindLong(15, _tmpSyncData.getRetryCount());
          if (_tmpSyncData.getHistory() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpSyncData.getHistory());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    // Deletion matches on the primary key alone; the other fields of the passed entity are
    // ignored.
    this.__deletionAdapterOfVorgangEntity = new EntityDeletionOrUpdateAdapter<VorgangEntity>(__db) {
      @Override
      public String createQuery() {
        // One row at most is removed for a given id; an id that no longer exists removes nothing
        // and raises no error.
        return "DELETE FROM `VorgangEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VorgangEntity value) {
        // A null id binds NULL, and id = NULL is never true in SQL, so deleting an entity without
        // an id removes no row.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    // Same field-to-column mapping as the insert adapter, plus the id a second time as the WHERE
    // argument.
    this.__updateAdapterOfVorgangEntity = new EntityDeletionOrUpdateAdapter<VorgangEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation, such as changing id to one already taken, abort
        // this statement and raise an error instead of overwriting. There are 17 placeholders: 1
        // to 16 are the new values and 17 selects the row.
        return "UPDATE OR ABORT `VorgangEntity` SET `id` = ?,`creationDate` = ?,`finished` = ?,`customerName` = ?,`customerInfo` = ?,`signatureSVG` = ?,`signatureName` = ?,`refNumber` = ?,`location` = ?,`tourID` = ?,`nonCustomer` = ?,`isCollect` = ?,`lastScannedMillis` = ?,`state` = ?,`retryCount` = ?,`history` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VorgangEntity value) {
        // Placeholders 1 to 16 are bound exactly as in the insert adapter above; keep the two in
        // step when a column is added or renamed.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        final Long _tmp;
        _tmp = TypeConverters.fromDate(value.creationDate);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isFinished() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.getCustomerName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCustomerName());
        }
        if (value.getCustomerInfo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCustomerInfo());
        }
        if (value.getSignatureSVG() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSignatureSVG());
        }
        if (value.getSignatureName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSignatureName());
        }
        if (value.getRefNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRefNumber());
        }
        final String _tmp_2;
        _tmp_2 = TypeConverters.fromLocation(value.getLocation());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getTourID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getTourID());
        }
        final int _tmp_3;
        _tmp_3 = value.isNonCustomer() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isCollect() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        stmt.bindLong(13, value.getLastScannedMillis());
        // As on insert, a null SyncData clears all three sync columns of the updated row rather
        // than leaving the old values.
        final SyncData _tmpSyncData = value.getSyncData();
        if (_tmpSyncData != null) {
          final Integer _tmp_5;
          _tmp_5 = TypeConverters.fromSyncState(_tmpSyncData.getState());
          if (_tmp_5 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmp_5);
          }
          stmt.bindLong(15, _tmpSyncData.getRetryCount());
          if (_tmpSyncData.getHistory() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpSyncData.getHistory());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // Placeholder 17 is the WHERE id. With a null id no row matches, so updating an unsaved
        // entity silently changes nothing.
        if (value.id == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.id);
        }
      }
    };
    // Statement behind deleteAll: it removes every record of one tour, not the whole table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // tourID = ? with a NULL argument matches nothing, so rows without a tour cannot be
        // removed through this statement.
        final String _query = "DELETE FROM VorgangEntity WHERE tourID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSyncedAndFailed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the rows in state 3 and those in state 4, the two states countSynced and
        // countFailed report.
        final String _query = "DELETE FROM VorgangEntity WHERE state = 3 OR state = 4";
        return _query;
      }
    };
    this.__preparedStmtOfResetFailedVorgaenge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves every state 4 row back to state 1 and zeroes its retry counter, after which the
        // row is returned again by getPendingAndSyncincVorgaenge and counted by countQueued.
        final String _query = "UPDATE VorgangEntity SET state = 1, retryCount = 0 WHERE state = 4";
        return _query;
      }
    };
  }

  // Inserts one row in its own transaction and returns the row id the insert produced, which is
  // the new or replaced key.
  @Override
  public long insert(VorgangEntity vorgang) {
    __db.beginTransaction();
    try {
      // If binding or executing throws, setTransactionSuccessful is skipped and endTransaction in
      // the finally block rolls the insert back.
      long _result = __insertionAdapterOfVorgangEntity.insertAndReturnId(vorgang);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction must run on every path; leaving a transaction open would block other
      // writers on this database.
      __db.endTransaction();
    }
  }

  // All rows go in under one transaction: either every entity is stored or, on an exception, none
  // is. The returned ids are in argument order, one per entity.
  @Override
  public long[] insert(VorgangEntity... vorgang) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfVorgangEntity.insertAndReturnIdsArray(vorgang);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the batch insert with the same all-or-nothing transaction; the returned list
  // holds one id per input entity in input order.
  @Override
  public List<Long> insert(List<VorgangEntity> vorgang) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfVorgangEntity.insertAndReturnIdsList(vorgang);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row with the entity's id inside a transaction; the number of deleted rows that
  // handle reports is not passed on to the caller.
  @Override
  public void delete(VorgangEntity vorgang) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfVorgangEntity.handle(vorgang);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row that has the entity's id; the caller gets no signal whether a row
  // matched, so an entity with an unknown or null id is a silent no-op.
  @Override
  public void update(VorgangEntity vorgang) {
    __db.beginTransaction();
    try {
      __updateAdapterOfVorgangEntity.handle(vorgang);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The shared statement is taken before the transaction starts and given back only after the
  // transaction ends, so one compiled statement serves every call.
  @Override
  public void deleteAll(Long tourID) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // A null tourID binds NULL, and tourID = NULL is never true in SQL, so deleteAll(null)
      // deletes nothing.
      if (tourID == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, tourID);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the statement to the shared slot even when the delete throws;
      // skipping it would make later calls compile a new statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns how many rows were deleted, as reported by executeUpdateDelete; 0 when no row is in
  // state 3 or 4.
  @Override
  public int deleteSyncedAndFailed() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSyncedAndFailed.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSyncedAndFailed.release(_stmt);
    }
  }

  // Resets all failed rows in one statement and one transaction, so either all state 4 rows move
  // to state 1 or none do.
  @Override
  public void resetFailedVorgaenge() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetFailedVorgaenge.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetFailedVorgaenge.release(_stmt);
    }
  }

  // Returns a LiveData list of one tour's records, highest id first, which refreshes whenever
  // VorgangEntity changes. The tourID is bound once here, so the stream stays tied to that tour
  // for its whole life.
  @Override
  public LiveData<List<VorgangEntity>> getVorgaengeForTourLiveData(Long tourID) {
    final String _sql = "SELECT * FROM VorgangEntity WHERE tourID = ? ORDER BY VorgangEntity.id DESC";
    // The query object is acquired once and reused for every recompute, which is why it is
    // released in finalize and not after a run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tourID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tourID);
    }
    // compute runs on the database's query executor, not on the main thread, when the LiveData is
    // first observed and after each invalidation.
    return new ComputableLiveData<List<VorgangEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<VorgangEntity> compute() {
        // The observer is created and registered on the first compute only, so repeated recomputes
        // do not register it again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("VorgangEntity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate marks the cached list stale and schedules compute again, which reruns
              // the query and posts the new list to the observers.
              invalidate();
            }
          };
          // The tracker keeps only a weak reference to the observer, so it stays registered for as
          // long as this object holds it in the _observer field, and it can be collected together
          // with the LiveData.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is opened afresh on every compute and closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once per cursor rather than per row;
          // getColumnIndexOrThrow throws when a column is missing, which surfaces a schema
          // mismatch at once.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creationDate");
          final int _cursorIndexOfFinished = _cursor.getColumnIndexOrThrow("finished");
          final int _cursorIndexOfCustomerName = _cursor.getColumnIndexOrThrow("customerName");
          final int _cursorIndexOfCustomerInfo = _cursor.getColumnIndexOrThrow("customerInfo");
          final int _cursorIndexOfSignatureSVG = _cursor.getColumnIndexOrThrow("signatureSVG");
          final int _cursorIndexOfSignatureName = _cursor.getColumnIndexOrThrow("signatureName");
          final int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("refNumber");
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
          final int _cursorIndexOfTourID = _cursor.getColumnIndexOrThrow("tourID");
          final int _cursorIndexOfIsNonCustomer = _cursor.getColumnIndexOrThrow("nonCustomer");
          final int _cursorIndexOfIsCollect = _cursor.getColumnIndexOrThrow("isCollect");
          final int _cursorIndexOfLastScannedMillis = _cursor.getColumnIndexOrThrow("lastScannedMillis");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfRetryCount = _cursor.getColumnIndexOrThrow("retryCount");
          final int _cursorIndexOfHistory = _cursor.getColumnIndexOrThrow("history");
          // Presized to the row count so that adding every row does not make the list grow again.
          final List<VorgangEntity> _result = new ArrayList<VorgangEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VorgangEntity _item;
            final SyncData _tmpSyncData;
            // A SyncData object is built unless all three sync columns are NULL; that all-NULL
            // case is what binding a null SyncData writes, so null survives a write and read round
            // trip.
            if (!(_cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfRetryCount) && _cursor.isNull(_cursorIndexOfHistory))) {
              final SyncData.SyncState _tmpState;
              final Integer _tmp;
              // state alone may be NULL; the converter then gets null, and the row still gets a
              // SyncData built from whatever toSyncState returns.
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfState);
              }
              _tmpState = TypeConverters.toSyncState(_tmp);
              _tmpSyncData = new SyncData(_tmpState);
              _tmpSyncData.setRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
              _tmpSyncData.setHistory(_cursor.getString(_cursorIndexOfHistory));
            }  else  {
              _tmpSyncData = null;
            }
            _item = new VorgangEntity();
            // Reading id as a nullable Long keeps a NULL column from turning into 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            // A NULL creationDate reaches the converter as null, mirroring the write path where a
            // null conversion result was stored as NULL.
            _item.creationDate = TypeConverters.toDate(_tmp_1);
            final boolean _tmp_2;
            // Any nonzero stored value reads as true; for example 1 gives true and 0 gives false.
            _tmp_2 = _cursor.getInt(_cursorIndexOfFinished) != 0;
            _item.setFinished(_tmp_2);
            _item.setCustomerName(_cursor.getString(_cursorIndexOfCustomerName));
            _item.setCustomerInfo(_cursor.getString(_cursorIndexOfCustomerInfo));
            _item.setSignatureSVG(_cursor.getString(_cursorIndexOfSignatureSVG));
            _item.setSignatureName(_cursor.getString(_cursorIndexOfSignatureName));
            _item.setRefNumber(_cursor.getString(_cursorIndexOfRefNumber));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            // The stored String is converted back through TypeConverters.toLocation, the
            // counterpart of fromLocation used when writing.
            _item.setLocation(TypeConverters.toLocation(_tmp_3));
            if (_cursor.isNull(_cursorIndexOfTourID)) {
              _item.setTourID(null);
            } else {
              _item.setTourID(_cursor.getLong(_cursorIndexOfTourID));
            }
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsNonCustomer) != 0;
            _item.setNonCustomer(_tmp_4);
            final boolean _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsCollect) != 0;
            _item.setCollect(_tmp_5);
            _item.setLastScannedMillis(_cursor.getLong(_cursorIndexOfLastScannedMillis));
            // SyncData is attached last, after all plain columns; it was built first only because
            // its presence check comes before the entity exists.
            _item.setSyncData(_tmpSyncData);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each compute, while the query object stays alive for the
          // next one.
          _cursor.close();
        }
      }

      // Runs when the garbage collector reclaims this object, and only then hands the shared query
      // object back, since every recompute needed it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Same per-tour list as getVorgaengeForTourLiveData, with each record also carrying two counts
  // of its BuchungEntity rows.
  @Override
  public LiveData<List<VorgangWithBuchungsCount>> getVorgaengeWithBuchungsCountForTourLiveData(
      Long tourID) {
    // Two correlated subqueries count, for each record v, its BuchungEntity rows of type 3 as
    // collectCount and of type 2 as deliverCount. For example, a record with three type 3 rows,
    // one type 2 row and one type 1 row yields collectCount 3 and deliverCount 1; a record with no
    // bookings yields 0 for both.
    final String _sql = "SELECT *, (SELECT COUNT(*) FROM BuchungEntity b WHERE b.vorgangsID = v.id AND b.type == 3) collectCount, (SELECT COUNT(*) FROM BuchungEntity b WHERE b.vorgangsID = v.id AND b.type == 2) deliverCount FROM VorgangEntity v WHERE tourID = ? ORDER BY v.id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tourID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tourID);
    }
    return new ComputableLiveData<List<VorgangWithBuchungsCount>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<VorgangWithBuchungsCount> compute() {
        if (_observer == null) {
          // Watches both tables, because adding or removing a BuchungEntity row changes the counts
          // even when no VorgangEntity row changes.
          _observer = new InvalidationTracker.Observer("BuchungEntity","VorgangEntity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute reruns both subqueries for every record of the tour, so a change to any
        // booking recounts the whole list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creationDate");
          final int _cursorIndexOfFinished = _cursor.getColumnIndexOrThrow("finished");
          final int _cursorIndexOfCustomerName = _cursor.getColumnIndexOrThrow("customerName");
          final int _cursorIndexOfCustomerInfo = _cursor.getColumnIndexOrThrow("customerInfo");
          final int _cursorIndexOfSignatureSVG = _cursor.getColumnIndexOrThrow("signatureSVG");
          final int _cursorIndexOfSignatureName = _cursor.getColumnIndexOrThrow("signatureName");
          final int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("refNumber");
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
          final int _cursorIndexOfTourID = _cursor.getColumnIndexOrThrow("tourID");
          final int _cursorIndexOfIsNonCustomer = _cursor.getColumnIndexOrThrow("nonCustomer");
          final int _cursorIndexOfIsCollect = _cursor.getColumnIndexOrThrow("isCollect");
          final int _cursorIndexOfLastScannedMillis = _cursor.getColumnIndexOrThrow("lastScannedMillis");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfRetryCount = _cursor.getColumnIndexOrThrow("retryCount");
          final int _cursorIndexOfHistory = _cursor.getColumnIndexOrThrow("history");
          // The two count columns exist only in this query's result, under the aliases given in
          // the SQL above; renaming an alias there breaks these lookups.
          final int _cursorIndexOfCollectCount = _cursor.getColumnIndexOrThrow("collectCount");
          final int _cursorIndexOfDeliverCount = _cursor.getColumnIndexOrThrow("deliverCount");
          final List<VorgangWithBuchungsCount> _result = new ArrayList<VorgangWithBuchungsCount>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VorgangWithBuchungsCount _item;
            final SyncData _tmpSyncData;
            // Same rule as in the plain list: SyncData is null only when state, retryCount and
            // history are all NULL.
            if (!(_cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfRetryCount) && _cursor.isNull(_cursorIndexOfHistory))) {
              final SyncData.SyncState _tmpState;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfState);
              }
              _tmpState = TypeConverters.toSyncState(_tmp);
              _tmpSyncData = new SyncData(_tmpState);
              _tmpSyncData.setRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
              _tmpSyncData.setHistory(_cursor.getString(_cursorIndexOfHistory));
            }  else  {
              _tmpSyncData = null;
            }
            // VorgangWithBuchungsCount is filled with the same fields as a VorgangEntity, so this
            // mapping has to follow the one in getVorgaengeForTourLiveData.
            _item = new VorgangWithBuchungsCount();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            _item.creationDate = TypeConverters.toDate(_tmp_1);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFinished) != 0;
            _item.setFinished(_tmp_2);
            _item.setCustomerName(_cursor.getString(_cursorIndexOfCustomerName));
            _item.setCustomerInfo(_cursor.getString(_cursorIndexOfCustomerInfo));
            _item.setSignatureSVG(_cursor.getString(_cursorIndexOfSignatureSVG));
            _item.setSignatureName(_cursor.getString(_cursorIndexOfSignatureName));
            _item.setRefNumber(_cursor.getString(_cursorIndexOfRefNumber));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            _item.setLocation(TypeConverters.toLocation(_tmp_3));
            if (_cursor.isNull(_cursorIndexOfTourID)) {
              _item.setTourID(null);
            } else {
              _item.setTourID(_cursor.getLong(_cursorIndexOfTourID));
            }
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsNonCustomer) != 0;
            _item.setNonCustomer(_tmp_4);
            final boolean _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsCollect) != 0;
            _item.setCollect(_tmp_5);
            _item.setLastScannedMillis(_cursor.getLong(_cursorIndexOfLastScannedMillis));
            // COUNT(*) never yields NULL, so both counts are plain ints, 0 when no matching
            // booking exists.
            _item.setCollectCount(_cursor.getInt(_cursorIndexOfCollectCount));
            _item.setDeliverCount(_cursor.getInt(_cursorIndexOfDeliverCount));
            _item.setSyncData(_tmpSyncData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only on collection, for the same reason as in getVorgaengeForTourLiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Offers all records, highest id first, as a paging source, which lets a list load them page by
  // page instead of all at once.
  @Override
  public DataSource.Factory<Integer, VorgangEntity> getVorgaenge() {
    final String _sql = "SELECT * FROM VorgangEntity ORDER BY id DESC";
    // No arguments, so this one query object serves every data source the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, VorgangEntity>() {
      // Each call makes a new data source; once one is invalidated by a table change the paging
      // library asks the factory for a fresh one.
      @Override
      public LimitOffsetDataSource<VorgangEntity> create() {
        // LimitOffsetDataSource runs the query with LIMIT and OFFSET for each page and invalidates
        // itself when VorgangEntity changes, which leads to a new create call.
        return new LimitOffsetDataSource<VorgangEntity>(__db, _statement, false, "VorgangEntity") {
          @Override
          protected List<VorgangEntity> convertRows(Cursor cursor) {
            // The column positions are looked up again for every page, since each page comes on a
            // new cursor.
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCreationDate = cursor.getColumnIndexOrThrow("creationDate");
            final int _cursorIndexOfFinished = cursor.getColumnIndexOrThrow("finished");
            final int _cursorIndexOfCustomerName = cursor.getColumnIndexOrThrow("customerName");
            final int _cursorIndexOfCustomerInfo = cursor.getColumnIndexOrThrow("customerInfo");
            final int _cursorIndexOfSignatureSVG = cursor.getColumnIndexOrThrow("signatureSVG");
            final int _cursorIndexOfSignatureName = cursor.getColumnIndexOrThrow("signatureName");
            final int _cursorIndexOfRefNumber = cursor.getColumnIndexOrThrow("refNumber");
            final int _cursorIndexOfLocation = cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfTourID = cursor.getColumnIndexOrThrow("tourID");
            final int _cursorIndexOfIsNonCustomer = cursor.getColumnIndexOrThrow("nonCustomer");
            final int _cursorIndexOfIsCollect = cursor.getColumnIndexOrThrow("isCollect");
            final int _cursorIndexOfLastScannedMillis = cursor.getColumnIndexOrThrow("lastScannedMillis");
            final int _cursorIndexOfState = cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfRetryCount = cursor.getColumnIndexOrThrow("retryCount");
            final int _cursorIndexOfHistory = cursor.getColumnIndexOrThrow("history");
            final List<VorgangEntity> _result = new ArrayList<VorgangEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final VorgangEntity _item;
              final SyncData _tmpSyncData;
              // Same SyncData rule as the other readers: all three sync columns NULL gives a null
              // SyncData.
              if (!(cursor.isNull(_cursorIndexOfState) && cursor.isNull(_cursorIndexOfRetryCount) && cursor.isNull(_cursorIndexOfHistory))) {
                final SyncData.SyncState _tmpState;
                final Integer _tmp;
                if (cursor.isNull(_cursorIndexOfState)) {
                  _tmp = null;
                } else {
                  _tmp = cursor.getInt(_cursorIndexOfState);
                }
                _tmpState = TypeConverters.toSyncState(_tmp);
                _tmpSyncData = new SyncData(_tmpState);
                _tmpSyncData.setRetryCount(cursor.getInt(_cursorIndexOfRetryCount));
                _tmpSyncData.setHistory(cursor.getString(_cursorIndexOfHistory));
              }  else  {
                _tmpSyncData = null;
              }
              _item = new VorgangEntity();
              if (cursor.isNull(_cursorIndexOfId)) {
                _item.id = null;
              } else {
                _item.id = cursor.getLong(_cursorIndexOfId);
              }
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfCreationDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfCreationDate);
              }
              _item.creationDate = TypeConverters.toDate(_tmp_1);
              final boolean _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfFinished) != 0;
              _item.setFinished(_tmp_2);
              _item.setCustomerName(cursor.getString(_cursorIndexOfCustomerName));
              _item.setCustomerInfo(cursor.getString(_cursorIndexOfCustomerInfo));
              _item.setSignatureSVG(cursor.getString(_cursorIndexOfSignatureSVG));
              _item.setSignatureName(cursor.getString(_cursorIndexOfSignatureName));
              _item.setRefNumber(cursor.getString(_cursorIndexOfRefNumber));
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfLocation);
              _item.setLocation(TypeConverters.toLocation(_tmp_3));
              if (cursor.isNull(_cursorIndexOfTourID)) {
                _item.setTourID(null);
              } else {
                _item.setTourID(cursor.getLong(_cursorIndexOfTourID));
              }
              final boolean _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfIsNonCustomer) != 0;
              _item.setNonCustomer(_tmp_4);
              final boolean _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfIsCollect) != 0;
              _item.setCollect(_tmp_5);
              _item.setLastScannedMillis(cursor.getLong(_cursorIndexOfLastScannedMillis));
              // Every field mapped above must match the other readers, or paged items would differ
              // from items loaded elsewhere.
              _item.setSyncData(_tmpSyncData);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Total number of records as LiveData, recomputed after any change to VorgangEntity.
  @Override
  public LiveData<Integer> count() {
    final String _sql = "SELECT COUNT(*) FROM VorgangEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("VorgangEntity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The query object is reused across recomputes and released only in finalize.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY always returns exactly one non-NULL row, so the result is
          // the row count, and an empty table gives 0.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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

  // Live count of state 3 rows, the same rows deleteSyncedAndFailed removes together with the
  // state 4 rows.
  @Override
  public LiveData<Integer> countSynced() {
    // Rows with a NULL state fail state = 3 and are not counted.
    final String _sql = "SELECT COUNT(*) FROM VorgangEntity WHERE state = 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("VorgangEntity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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

  // Live count of state 4 rows, which resetFailedVorgaenge moves back to state 1.
  @Override
  public LiveData<Integer> countFailed() {
    // After resetFailedVorgaenge this count drops to 0, and countQueued rises by the same number.
    final String _sql = "SELECT COUNT(*) FROM VorgangEntity WHERE state = 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("VorgangEntity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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

  // Live count of rows in any state other than 3 or 4.
  @Override
  public LiveData<Integer> countQueued() {
    // Comparisons with NULL are not true, so rows with a NULL state are left out. For example,
    // states 1, 2, 3, 4 and NULL across five rows give a count of 2.
    final String _sql = "SELECT COUNT(*) FROM VorgangEntity WHERE state != 3 AND state != 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("VorgangEntity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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

  // Same shape as getVorgaengeWithBuchungsCountForTourLiveData but counts different booking types,
  // for the same tour filter and ordering.
  @Override
  public LiveData<List<VorgangWithBuchungsCount>> getVorgaengeWithBuchungsCountForCommissionTourLiveData(
      Long tourID) {
    // Here collectCount counts type 4 bookings and deliverCount counts type 1 bookings. For
    // example, two type 4 rows and one type 3 row give collectCount 2 and deliverCount 0.
    final String _sql = "SELECT *, (SELECT COUNT(*) FROM BuchungEntity b WHERE b.vorgangsID = v.id AND b.type == 4) collectCount, (SELECT COUNT(*) FROM BuchungEntity b WHERE b.vorgangsID = v.id AND b.type == 1) deliverCount FROM VorgangEntity v WHERE tourID = ? ORDER BY v.id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tourID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tourID);
    }
    return new ComputableLiveData<List<VorgangWithBuchungsCount>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<VorgangWithBuchungsCount> compute() {
        if (_observer == null) {
          // Both tables are watched, so new bookings update these counts just as in the other
          // counting query.
          _observer = new InvalidationTracker.Observer("BuchungEntity","VorgangEntity") {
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
          final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creationDate");
          final int _cursorIndexOfFinished = _cursor.getColumnIndexOrThrow("finished");
          final int _cursorIndexOfCustomerName = _cursor.getColumnIndexOrThrow("customerName");
          final int _cursorIndexOfCustomerInfo = _cursor.getColumnIndexOrThrow("customerInfo");
          final int _cursorIndexOfSignatureSVG = _cursor.getColumnIndexOrThrow("signatureSVG");
          final int _cursorIndexOfSignatureName = _cursor.getColumnIndexOrThrow("signatureName");
          final int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("refNumber");
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
          final int _cursorIndexOfTourID = _cursor.getColumnIndexOrThrow("tourID");
          final int _cursorIndexOfIsNonCustomer = _cursor.getColumnIndexOrThrow("nonCustomer");
          final int _cursorIndexOfIsCollect = _cursor.getColumnIndexOrThrow("isCollect");
          final int _cursorIndexOfLastScannedMillis = _cursor.getColumnIndexOrThrow("lastScannedMillis");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfRetryCount = _cursor.getColumnIndexOrThrow("retryCount");
          final int _cursorIndexOfHistory = _cursor.getColumnIndexOrThrow("history");
          // The aliases collectCount and deliverCount are shared with the other counting query, so
          // both fill the same VorgangWithBuchungsCount setters.
          final int _cursorIndexOfCollectCount = _cursor.getColumnIndexOrThrow("collectCount");
          final int _cursorIndexOfDeliverCount = _cursor.getColumnIndexOrThrow("deliverCount");
          final List<VorgangWithBuchungsCount> _result = new ArrayList<VorgangWithBuchungsCount>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VorgangWithBuchungsCount _item;
            final SyncData _tmpSyncData;
            if (!(_cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfRetryCount) && _cursor.isNull(_cursorIndexOfHistory))) {
              final SyncData.SyncState _tmpState;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfState);
              }
              _tmpState = TypeConverters.toSyncState(_tmp);
              _tmpSyncData = new SyncData(_tmpState);
              _tmpSyncData.setRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
              _tmpSyncData.setHistory(_cursor.getString(_cursorIndexOfHistory));
            }  else  {
              _tmpSyncData = null;
            }
            _item = new VorgangWithBuchungsCount();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            _item.creationDate = TypeConverters.toDate(_tmp_1);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFinished) != 0;
            _item.setFinished(_tmp_2);
            _item.setCustomerName(_cursor.getString(_cursorIndexOfCustomerName));
            _item.setCustomerInfo(_cursor.getString(_cursorIndexOfCustomerInfo));
            _item.setSignatureSVG(_cursor.getString(_cursorIndexOfSignatureSVG));
            _item.setSignatureName(_cursor.getString(_cursorIndexOfSignatureName));
            _item.setRefNumber(_cursor.getString(_cursorIndexOfRefNumber));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            _item.setLocation(TypeConverters.toLocation(_tmp_3));
            if (_cursor.isNull(_cursorIndexOfTourID)) {
              _item.setTourID(null);
            } else {
              _item.setTourID(_cursor.getLong(_cursorIndexOfTourID));
            }
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsNonCustomer) != 0;
            _item.setNonCustomer(_tmp_4);
            final boolean _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsCollect) != 0;
            _item.setCollect(_tmp_5);
            _item.setLastScannedMillis(_cursor.getLong(_cursorIndexOfLastScannedMillis));
            // The two counts are read as ints; the subqueries give 0 when no booking matches.
            _item.setCollectCount(_cursor.getInt(_cursorIndexOfCollectCount));
            _item.setDeliverCount(_cursor.getInt(_cursorIndexOfDeliverCount));
            _item.setSyncData(_tmpSyncData);
            _result.add(_item);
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

  // One-time read of a tour's records on the calling thread, highest id first; unlike the LiveData
  // version, the list does not follow later changes.
  @Override
  public List<VorgangEntity> getVorgaengeForTour(Long tourID) {
    final String _sql = "SELECT * FROM VorgangEntity WHERE tourID = ? ORDER BY VorgangEntity.id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tourID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tourID);
    }
    // The query runs at once on this thread, so the caller must not be on a thread that may not
    // block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creationDate");
      final int _cursorIndexOfFinished = _cursor.getColumnIndexOrThrow("finished");
      final int _cursorIndexOfCustomerName = _cursor.getColumnIndexOrThrow("customerName");
      final int _cursorIndexOfCustomerInfo = _cursor.getColumnIndexOrThrow("customerInfo");
      final int _cursorIndexOfSignatureSVG = _cursor.getColumnIndexOrThrow("signatureSVG");
      final int _cursorIndexOfSignatureName = _cursor.getColumnIndexOrThrow("signatureName");
      final int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("refNumber");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfTourID = _cursor.getColumnIndexOrThrow("tourID");
      final int _cursorIndexOfIsNonCustomer = _cursor.getColumnIndexOrThrow("nonCustomer");
      final int _cursorIndexOfIsCollect = _cursor.getColumnIndexOrThrow("isCollect");
      final int _cursorIndexOfLastScannedMillis = _cursor.getColumnIndexOrThrow("lastScannedMillis");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfRetryCount = _cursor.getColumnIndexOrThrow("retryCount");
      final int _cursorIndexOfHistory = _cursor.getColumnIndexOrThrow("history");
      final List<VorgangEntity> _result = new ArrayList<VorgangEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VorgangEntity _item;
        final SyncData _tmpSyncData;
        // SyncData is null only when all three sync columns are NULL, as in the LiveData readers.
        if (!(_cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfRetryCount) && _cursor.isNull(_cursorIndexOfHistory))) {
          final SyncData.SyncState _tmpState;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfState)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfState);
          }
          _tmpState = TypeConverters.toSyncState(_tmp);
          _tmpSyncData = new SyncData(_tmpState);
          _tmpSyncData.setRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
          _tmpSyncData.setHistory(_cursor.getString(_cursorIndexOfHistory));
        }  else  {
          _tmpSyncData = null;
        }
        _item = new VorgangEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        _item.creationDate = TypeConverters.toDate(_tmp_1);
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFinished) != 0;
        _item.setFinished(_tmp_2);
        _item.setCustomerName(_cursor.getString(_cursorIndexOfCustomerName));
        _item.setCustomerInfo(_cursor.getString(_cursorIndexOfCustomerInfo));
        _item.setSignatureSVG(_cursor.getString(_cursorIndexOfSignatureSVG));
        _item.setSignatureName(_cursor.getString(_cursorIndexOfSignatureName));
        _item.setRefNumber(_cursor.getString(_cursorIndexOfRefNumber));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(TypeConverters.toLocation(_tmp_3));
        if (_cursor.isNull(_cursorIndexOfTourID)) {
          _item.setTourID(null);
        } else {
          _item.setTourID(_cursor.getLong(_cursorIndexOfTourID));
        }
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsNonCustomer) != 0;
        _item.setNonCustomer(_tmp_4);
        final boolean _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsCollect) != 0;
        _item.setCollect(_tmp_5);
        _item.setLastScannedMillis(_cursor.getLong(_cursorIndexOfLastScannedMillis));
        _item.setSyncData(_tmpSyncData);
        _result.add(_item);
      }
      // An empty list, never null, is returned when the tour has no records or tourID is null.
      return _result;
    } finally {
      _cursor.close();
      // Released right after use, because this query object serves only this single call.
      _statement.release();
    }
  }

  // Loads one record by id on the calling thread and returns null when no row has that id,
  // including a null vorgangsID, since id = NULL matches nothing.
  @Override
  public VorgangEntity getVorgang(Long vorgangsID) {
    final String _sql = "SELECT * FROM VorgangEntity WHERE id = ?";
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
      final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creationDate");
      final int _cursorIndexOfFinished = _cursor.getColumnIndexOrThrow("finished");
      final int _cursorIndexOfCustomerName = _cursor.getColumnIndexOrThrow("customerName");
      final int _cursorIndexOfCustomerInfo = _cursor.getColumnIndexOrThrow("customerInfo");
      final int _cursorIndexOfSignatureSVG = _cursor.getColumnIndexOrThrow("signatureSVG");
      final int _cursorIndexOfSignatureName = _cursor.getColumnIndexOrThrow("signatureName");
      final int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("refNumber");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfTourID = _cursor.getColumnIndexOrThrow("tourID");
      final int _cursorIndexOfIsNonCustomer = _cursor.getColumnIndexOrThrow("nonCustomer");
      final int _cursorIndexOfIsCollect = _cursor.getColumnIndexOrThrow("isCollect");
      final int _cursorIndexOfLastScannedMillis = _cursor.getColumnIndexOrThrow("lastScannedMillis");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfRetryCount = _cursor.getColumnIndexOrThrow("retryCount");
      final int _cursorIndexOfHistory = _cursor.getColumnIndexOrThrow("history");
      final VorgangEntity _result;
      // Only the first row is read; with no row at all the result is null rather than an
      // exception.
      if(_cursor.moveToFirst()) {
        final SyncData _tmpSyncData;
        // The same three-column test decides whether the loaded record carries SyncData.
        if (!(_cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfRetryCount) && _cursor.isNull(_cursorIndexOfHistory))) {
          final SyncData.SyncState _tmpState;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfState)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfState);
          }
          _tmpState = TypeConverters.toSyncState(_tmp);
          _tmpSyncData = new SyncData(_tmpState);
          _tmpSyncData.setRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
          _tmpSyncData.setHistory(_cursor.getString(_cursorIndexOfHistory));
        }  else  {
          _tmpSyncData = null;
        }
        _result = new VorgangEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        _result.creationDate = TypeConverters.toDate(_tmp_1);
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFinished) != 0;
        _result.setFinished(_tmp_2);
        _result.setCustomerName(_cursor.getString(_cursorIndexOfCustomerName));
        _result.setCustomerInfo(_cursor.getString(_cursorIndexOfCustomerInfo));
        _result.setSignatureSVG(_cursor.getString(_cursorIndexOfSignatureSVG));
        _result.setSignatureName(_cursor.getString(_cursorIndexOfSignatureName));
        _result.setRefNumber(_cursor.getString(_cursorIndexOfRefNumber));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
        _result.setLocation(TypeConverters.toLocation(_tmp_3));
        if (_cursor.isNull(_cursorIndexOfTourID)) {
          _result.setTourID(null);
        } else {
          _result.setTourID(_cursor.getLong(_cursorIndexOfTourID));
        }
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsNonCustomer) != 0;
        _result.setNonCustomer(_tmp_4);
        final boolean _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsCollect) != 0;
        _result.setCollect(_tmp_5);
        _result.setLastScannedMillis(_cursor.getLong(_cursorIndexOfLastScannedMillis));
        _result.setSyncData(_tmpSyncData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is released once the cursor is closed, on success or failure.
      _statement.release();
    }
  }

  // LiveData of one record by id; it recomputes after any VorgangEntity change, not just changes
  // to this row.
  @Override
  public LiveData<VorgangEntity> getVorgangsLiveData(Long vorgangsID) {
    final String _sql = "SELECT * FROM VorgangEntity WHERE id = ?";
    // The id is bound once here, so this LiveData always follows the same row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vorgangsID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, vorgangsID);
    }
    return new ComputableLiveData<VorgangEntity>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected VorgangEntity compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("VorgangEntity") {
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
          final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creationDate");
          final int _cursorIndexOfFinished = _cursor.getColumnIndexOrThrow("finished");
          final int _cursorIndexOfCustomerName = _cursor.getColumnIndexOrThrow("customerName");
          final int _cursorIndexOfCustomerInfo = _cursor.getColumnIndexOrThrow("customerInfo");
          final int _cursorIndexOfSignatureSVG = _cursor.getColumnIndexOrThrow("signatureSVG");
          final int _cursorIndexOfSignatureName = _cursor.getColumnIndexOrThrow("signatureName");
          final int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("refNumber");
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
          final int _cursorIndexOfTourID = _cursor.getColumnIndexOrThrow("tourID");
          final int _cursorIndexOfIsNonCustomer = _cursor.getColumnIndexOrThrow("nonCustomer");
          final int _cursorIndexOfIsCollect = _cursor.getColumnIndexOrThrow("isCollect");
          final int _cursorIndexOfLastScannedMillis = _cursor.getColumnIndexOrThrow("lastScannedMillis");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfRetryCount = _cursor.getColumnIndexOrThrow("retryCount");
          final int _cursorIndexOfHistory = _cursor.getColumnIndexOrThrow("history");
          final VorgangEntity _result;
          // moveToFirst is false when the row is missing, for example after it was deleted.
          if(_cursor.moveToFirst()) {
            final SyncData _tmpSyncData;
            if (!(_cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfRetryCount) && _cursor.isNull(_cursorIndexOfHistory))) {
              final SyncData.SyncState _tmpState;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfState);
              }
              _tmpState = TypeConverters.toSyncState(_tmp);
              _tmpSyncData = new SyncData(_tmpState);
              _tmpSyncData.setRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
              _tmpSyncData.setHistory(_cursor.getString(_cursorIndexOfHistory));
            }  else  {
              _tmpSyncData = null;
            }
            _result = new VorgangEntity();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getLong(_cursorIndexOfId);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            _result.creationDate = TypeConverters.toDate(_tmp_1);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFinished) != 0;
            _result.setFinished(_tmp_2);
            _result.setCustomerName(_cursor.getString(_cursorIndexOfCustomerName));
            _result.setCustomerInfo(_cursor.getString(_cursorIndexOfCustomerInfo));
            _result.setSignatureSVG(_cursor.getString(_cursorIndexOfSignatureSVG));
            _result.setSignatureName(_cursor.getString(_cursorIndexOfSignatureName));
            _result.setRefNumber(_cursor.getString(_cursorIndexOfRefNumber));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            _result.setLocation(TypeConverters.toLocation(_tmp_3));
            if (_cursor.isNull(_cursorIndexOfTourID)) {
              _result.setTourID(null);
            } else {
              _result.setTourID(_cursor.getLong(_cursorIndexOfTourID));
            }
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsNonCustomer) != 0;
            _result.setNonCustomer(_tmp_4);
            final boolean _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsCollect) != 0;
            _result.setCollect(_tmp_5);
            _result.setLastScannedMillis(_cursor.getLong(_cursorIndexOfLastScannedMillis));
            _result.setSyncData(_tmpSyncData);
          } else {
            // Observers then receive null, which lets them react to the row being removed.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the LiveData wrapper is collected, since every recompute reuses this
        // query.
        _statement.release();
      }
    }.getLiveData();
  }

  // Synchronous list of rows in state 1 or 2; resetFailedVorgaenge adds rows to this set by moving
  // state 4 rows to state 1.
  @Override
  public List<VorgangEntity> getPendingAndSyncincVorgaenge() {
    // There is no ORDER BY, so SQL leaves the row order open; a caller that needs an order must
    // sort the list itself.
    final String _sql = "SELECT * FROM VorgangEntity WHERE state = 1 OR state = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creationDate");
      final int _cursorIndexOfFinished = _cursor.getColumnIndexOrThrow("finished");
      final int _cursorIndexOfCustomerName = _cursor.getColumnIndexOrThrow("customerName");
      final int _cursorIndexOfCustomerInfo = _cursor.getColumnIndexOrThrow("customerInfo");
      final int _cursorIndexOfSignatureSVG = _cursor.getColumnIndexOrThrow("signatureSVG");
      final int _cursorIndexOfSignatureName = _cursor.getColumnIndexOrThrow("signatureName");
      final int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("refNumber");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfTourID = _cursor.getColumnIndexOrThrow("tourID");
      final int _cursorIndexOfIsNonCustomer = _cursor.getColumnIndexOrThrow("nonCustomer");
      final int _cursorIndexOfIsCollect = _cursor.getColumnIndexOrThrow("isCollect");
      final int _cursorIndexOfLastScannedMillis = _cursor.getColumnIndexOrThrow("lastScannedMillis");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfRetryCount = _cursor.getColumnIndexOrThrow("retryCount");
      final int _cursorIndexOfHistory = _cursor.getColumnIndexOrThrow("history");
      // The list is sized to the cursor's row count; an empty list comes back when no row is in
      // state 1 or 2.
      final List<VorgangEntity> _result = new ArrayList<VorgangEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VorgangEntity _item;
        final SyncData _tmpSyncData;
        // Rows matched here have a non-NULL state, so each of them gets a SyncData object.
        if (!(_cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfRetryCount) && _cursor.isNull(_cursorIndexOfHistory))) {
          final SyncData.SyncState _tmpState;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfState)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfState);
          }
          _tmpState = TypeConverters.toSyncState(_tmp);
          _tmpSyncData = new SyncData(_tmpState);
          _tmpSyncData.setRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
          _tmpSyncData.setHistory(_cursor.getString(_cursorIndexOfHistory));
        }  else  {
          _tmpSyncData = null;
        }
        _item = new VorgangEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        _item.creationDate = TypeConverters.toDate(_tmp_1);
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFinished) != 0;
        _item.setFinished(_tmp_2);
        _item.setCustomerName(_cursor.getString(_cursorIndexOfCustomerName));
        _item.setCustomerInfo(_cursor.getString(_cursorIndexOfCustomerInfo));
        _item.setSignatureSVG(_cursor.getString(_cursorIndexOfSignatureSVG));
        _item.setSignatureName(_cursor.getString(_cursorIndexOfSignatureName));
        _item.setRefNumber(_cursor.getString(_cursorIndexOfRefNumber));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(TypeConverters.toLocation(_tmp_3));
        if (_cursor.isNull(_cursorIndexOfTourID)) {
          _item.setTourID(null);
        } else {
          _item.setTourID(_cursor.getLong(_cursorIndexOfTourID));
        }
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsNonCustomer) != 0;
        _item.setNonCustomer(_tmp_4);
        final boolean _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsCollect) != 0;
        _item.setCollect(_tmp_5);
        _item.setLastScannedMillis(_cursor.getLong(_cursorIndexOfLastScannedMillis));
        _item.setSyncData(_tmpSyncData);
        _result.add(_item);
      }
      // The list holds new objects, and changing them does not touch the database until update or
      // insert is called with them.
      return _result;
    } finally {
      _cursor.close();
      // The query object is released together with the cursor, since it served only this call.
      _statement.release();
    }
  }
}
