/*
 * Implements the GestellTyp data access interface on a RoomDatabase. Insert, update and delete go
 * through adapters built once in the constructor, which bind an entity's fields to SQL statements.
 * Each query method binds its arguments, reads a Cursor row by row into new GestellTyp objects,
 * and frees the cursor and statement in finally blocks. Every write runs in its own transaction
 * that commits only when no exception is thrown. The favourite flag is stored as 1 or 0 and read
 * back as true for any non-zero value.
 */
package com.elvonor.android.driver.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvonor.android.driver.data.entity.GestellTyp;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GestellTypDao_Impl implements GestellTypDao {
  // Database that every adapter and query here runs against, and whose transactions wrap each
  // write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfGestellTyp;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGestellTyp;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGestellTyp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGestellTypen;

  public GestellTypDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGestellTyp = new EntityInsertionAdapter<GestellTyp>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key be replaced rather than
        // fail. nullif turns a bound id of 0 into NULL, so an entity whose id is 0 is not written
        // with the literal key 0.
        return "INSERT OR REPLACE INTO `GestellTyp`(`id`,`gestelltypnummer`,`bezeichnung`,`beschreibung`,`isFavourite`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GestellTyp value) {
        // Parameter order must match the column list in createQuery: 1 id, 2 gestelltypnummer, 3
        // bezeichnung, 4 beschreibung, 5 isFavourite.
        stmt.bindLong(1, value.id);
        // A null string is bound through bindNull so the column becomes SQL NULL, and bindString
        // only ever receives non-null values.
        if (value.getGestelltypnummer() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGestelltypnummer());
        }
        if (value.getBezeichnung() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBezeichnung());
        }
        if (value.getBeschreibung() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBeschreibung());
        }
        final int _tmp;
        // Stored as an integer, true as 1 and false as 0, matching the isFavourite = 1 and = 0
        // filters of the list queries.
        _tmp = value.isFavourite() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__deletionAdapterOfGestellTyp = new EntityDeletionOrUpdateAdapter<GestellTyp>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, so the entity's other fields play no part in which row is
        // deleted.
        return "DELETE FROM `GestellTyp` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GestellTyp value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfGestellTyp = new EntityDeletionOrUpdateAdapter<GestellTyp>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement with an error, which in
        // update() skips setTransactionSuccessful and so rolls the change back.
        return "UPDATE OR ABORT `GestellTyp` SET `id` = ?,`gestelltypnummer` = ?,`bezeichnung` = ?,`beschreibung` = ?,`isFavourite` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GestellTyp value) {
        // Parameters 1 to 5 follow the insert adapter's order, and parameter 6 is the WHERE id.
        // The id is therefore bound twice with the same value, so the row keeps its key.
        stmt.bindLong(1, value.id);
        if (value.getGestelltypnummer() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGestelltypnummer());
        }
        if (value.getBezeichnung() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBezeichnung());
        }
        if (value.getBeschreibung() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBeschreibung());
        }
        final int _tmp;
        _tmp = value.isFavourite() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.id);
      }
    };
    // Shared statement that deletes all rows; deleteAllGestellTypen acquires and releases it on
    // each call.
    this.__preparedStmtOfDeleteAllGestellTypen = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM gestelltyp";
        return _query;
      }
    };
  }

  @Override
  public long insert(GestellTyp entity) {
    // Begin, mark successful, end: if the adapter throws, setTransactionSuccessful is skipped and
    // endTransaction in finally rolls the insert back.
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row.
      long _result = __insertionAdapterOfGestellTyp.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(GestellTyp... entities) {
    __db.beginTransaction();
    try {
      // All entities go in under one transaction, so a single failure rolls back the whole batch.
      // The returned ids follow the order of the arguments.
      long[] _result =__insertionAdapterOfGestellTyp.insertAndReturnIdsArray(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<GestellTyp> entities) {
    __db.beginTransaction();
    try {
      // List form of the batch insert, with one transaction for the whole list and one id per
      // entity in list order.
      List<Long> _result =__insertionAdapterOfGestellTyp.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(GestellTyp entity) {
    __db.beginTransaction();
    try {
      // Deletes the row whose id equals entity.id; when no row has that id, nothing changes and no
      // error is raised.
      __deletionAdapterOfGestellTyp.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(GestellTyp entity) {
    __db.beginTransaction();
    try {
      // Updates the row whose id equals entity.id; when no row has that id, nothing changes and no
      // row is inserted.
      __updateAdapterOfGestellTyp.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllGestellTypen() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared statement even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGestellTypen.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of the table; on an empty table it affects no rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGestellTypen.release(_stmt);
    }
  }

  @Override
  public List<GestellTyp> getFavoriteGestellTypen() {
    final String _sql = "SELECT * FROM gestelltyp WHERE isFavourite = 1";
    // Pooled query object with no bind arguments; it must be released after use, which happens in
    // finally together with closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if the
      // result lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGestelltypnummer = _cursor.getColumnIndexOrThrow("gestelltypnummer");
      final int _cursorIndexOfBezeichnung = _cursor.getColumnIndexOrThrow("bezeichnung");
      final int _cursorIndexOfBeschreibung = _cursor.getColumnIndexOrThrow("beschreibung");
      final int _cursorIndexOfIsFavourite = _cursor.getColumnIndexOrThrow("isFavourite");
      // Sized to the cursor's row count; no matching rows yields an empty list, never null.
      final List<GestellTyp> _result = new ArrayList<GestellTyp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GestellTyp _item;
        _item = new GestellTyp();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        final String _tmpGestelltypnummer;
        _tmpGestelltypnummer = _cursor.getString(_cursorIndexOfGestelltypnummer);
        _item.setGestelltypnummer(_tmpGestelltypnummer);
        final String _tmpBezeichnung;
        _tmpBezeichnung = _cursor.getString(_cursorIndexOfBezeichnung);
        _item.setBezeichnung(_tmpBezeichnung);
        final String _tmpBeschreibung;
        _tmpBeschreibung = _cursor.getString(_cursorIndexOfBeschreibung);
        _item.setBeschreibung(_tmpBeschreibung);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
        // Any non-zero stored value reads as true. A row holding 2 would come back as a favourite
        // here, yet the isFavourite = 1 filter never selects it.
        _item.setFavourite(_tmp != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GestellTyp> getOtherGestellTypen() {
    // Same row mapping as getFavoriteGestellTypen, but for rows whose isFavourite is 0. The insert
    // and update adapters here only store 0 or 1, so together the two lists cover every row they
    // write.
    final String _sql = "SELECT * FROM gestelltyp WHERE isFavourite = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGestelltypnummer = _cursor.getColumnIndexOrThrow("gestelltypnummer");
      final int _cursorIndexOfBezeichnung = _cursor.getColumnIndexOrThrow("bezeichnung");
      final int _cursorIndexOfBeschreibung = _cursor.getColumnIndexOrThrow("beschreibung");
      final int _cursorIndexOfIsFavourite = _cursor.getColumnIndexOrThrow("isFavourite");
      final List<GestellTyp> _result = new ArrayList<GestellTyp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GestellTyp _item;
        _item = new GestellTyp();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        final String _tmpGestelltypnummer;
        _tmpGestelltypnummer = _cursor.getString(_cursorIndexOfGestelltypnummer);
        _item.setGestelltypnummer(_tmpGestelltypnummer);
        final String _tmpBezeichnung;
        _tmpBezeichnung = _cursor.getString(_cursorIndexOfBezeichnung);
        _item.setBezeichnung(_tmpBezeichnung);
        final String _tmpBeschreibung;
        _tmpBeschreibung = _cursor.getString(_cursorIndexOfBeschreibung);
        _item.setBeschreibung(_tmpBeschreibung);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
        _item.setFavourite(_tmp != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public GestellTyp getGestellTyp(final String gestellTypNummer) {
    final String _sql = "SELECT * FROM gestelltyp WHERE gestelltypnummer = ?";
    // One bind argument, the type number, at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL. Because "= NULL" is never true in SQL, a null type number
    // always gets null back.
    if (gestellTypNummer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gestellTypNummer);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGestelltypnummer = _cursor.getColumnIndexOrThrow("gestelltypnummer");
      final int _cursorIndexOfBezeichnung = _cursor.getColumnIndexOrThrow("bezeichnung");
      final int _cursorIndexOfBeschreibung = _cursor.getColumnIndexOrThrow("beschreibung");
      final int _cursorIndexOfIsFavourite = _cursor.getColumnIndexOrThrow("isFavourite");
      final GestellTyp _result;
      // Only the first matching row is read, and further rows with the same type number are
      // ignored; when no row matches, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new GestellTyp();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        final String _tmpGestelltypnummer;
        _tmpGestelltypnummer = _cursor.getString(_cursorIndexOfGestelltypnummer);
        _result.setGestelltypnummer(_tmpGestelltypnummer);
        final String _tmpBezeichnung;
        _tmpBezeichnung = _cursor.getString(_cursorIndexOfBezeichnung);
        _result.setBezeichnung(_tmpBezeichnung);
        final String _tmpBeschreibung;
        _tmpBeschreibung = _cursor.getString(_cursorIndexOfBeschreibung);
        _result.setBeschreibung(_tmpBeschreibung);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
        _result.setFavourite(_tmp != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
