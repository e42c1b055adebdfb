/*
 * Sets up the app's SQLite store through Room: it creates six tables on first open and checks an
 * existing file's schema against the expected shape after a migration. It also empties every table
 * on request and hands out one DAO instance per kind. Control runs from createOpenHelper, which
 * wraps a RoomOpenHelper delegate in the factory's open helper, to the delegate's callbacks as the
 * file is created, opened or migrated. onOpen stores the connection, turns on foreign keys and
 * starts invalidation tracking over the tables named in createInvalidationTracker. All DAO getters
 * lock on this object and build their implementation once, passing this database in.
 */
package com.elvonor.android.driver.data;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elvonor.android.driver.data.dao.BuchungsDao;
import com.elvonor.android.driver.data.dao.BuchungsDao_Impl;
import com.elvonor.android.driver.data.dao.DokumentDao;
import com.elvonor.android.driver.data.dao.DokumentDao_Impl;
import com.elvonor.android.driver.data.dao.GestellDao;
import com.elvonor.android.driver.data.dao.GestellDao_Impl;
import com.elvonor.android.driver.data.dao.GestellTypDao;
import com.elvonor.android.driver.data.dao.GestellTypDao_Impl;
import com.elvonor.android.driver.data.dao.TourDao;
import com.elvonor.android.driver.data.dao.TourDao_Impl;
import com.elvonor.android.driver.data.dao.VorgangsDao;
import com.elvonor.android.driver.data.dao.VorgangsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database behind AppDatabase. The table set appears in five places that must stay in
 * step: createAllTables, dropAllTables, validateMigration, createInvalidationTracker and
 * clearAllTables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is assigned at most once, inside its getter's synchronized
  // block. Being volatile lets the getter's unlocked first read see an instance that another
  // thread has fully built.
  private volatile BuchungsDao _buchungsDao;

  private volatile DokumentDao _dokumentDao;

  private volatile GestellDao _gestellDao;

  private volatile GestellTypDao _gestellTypDao;

  private volatile TourDao _tourDao;

  private volatile VorgangsDao _vorgangsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 1. The first string passed after the delegate is
    // the same one that createAllTables writes into room_master_table, so the two must always
    // change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Tour's id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite assigns a
        // rowid when null is inserted and may reuse the id of a deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tour` (`id` INTEGER, `date` INTEGER, `finished` INTEGER NOT NULL, `isComission` INTEGER NOT NULL, `lastSyncMillis` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VorgangEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `creationDate` INTEGER, `finished` INTEGER NOT NULL, `customerName` TEXT, `customerInfo` TEXT, `signatureSVG` TEXT, `signatureName` TEXT, `refNumber` TEXT, `location` TEXT, `tourID` INTEGER, `nonCustomer` INTEGER NOT NULL, `isCollect` INTEGER NOT NULL, `lastScannedMillis` INTEGER NOT NULL, `state` INTEGER, `retryCount` INTEGER, `history` TEXT, FOREIGN KEY(`tourID`) REFERENCES `Tour`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the child key, so cascading deletes from Tour and lookups by tourID do not scan
        // the whole table.
        _db.execSQL("CREATE  INDEX `index_VorgangEntity_tourID` ON `VorgangEntity` (`tourID`)");
        // BuchungEntity also stores a tourID, but only vorgangsID is a foreign key, so deleting a
        // Tour reaches these rows only through their VorgangEntity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BuchungEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `barCode` TEXT, `vorgangsID` INTEGER, `date` INTEGER, `type` INTEGER, `tourID` INTEGER, `failedPickupReason` TEXT, FOREIGN KEY(`vorgangsID`) REFERENCES `VorgangEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_BuchungEntity_vorgangsID` ON `BuchungEntity` (`vorgangsID`)");
        // Unlike the three tables above, Dokument declares its id NOT NULL; validateMigration
        // mirrors this with notNull true.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Dokument` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `baseDir` TEXT, `typeDir` TEXT, `entityDir` TEXT, `fileName` TEXT, `externalStorage` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `lastModified` INTEGER NOT NULL, `state` INTEGER, `retryCount` INTEGER, `history` TEXT)");
        // Gestell holds gestelltyp_-prefixed copies of GestellTyp's columns rather than a
        // reference to it. Here gestelltyp_isFavourite is nullable, while GestellTyp.isFavourite
        // is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Gestell` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `barcode` TEXT, `creationDate` INTEGER, `notice` TEXT, `entered` TEXT, `gestelltyp_id` INTEGER, `gestelltyp_gestelltypnummer` TEXT, `gestelltyp_bezeichnung` TEXT, `gestelltyp_beschreibung` TEXT, `gestelltyp_isFavourite` INTEGER, `state` INTEGER, `retryCount` INTEGER, `history` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GestellTyp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gestelltypnummer` TEXT, `bezeichnung` TEXT, `beschreibung` TEXT, `isFavourite` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE under a fixed id keeps a single row, so re-running creation overwrites
        // the stored identity string instead of adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"983e5aeb5fc7e357e316c45a6534651a\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the six entity tables but leaves room_master_table in place.
        _db.execSQL("DROP TABLE IF EXISTS `Tour`");
        _db.execSQL("DROP TABLE IF EXISTS `VorgangEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `BuchungEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `Dokument`");
        _db.execSQL("DROP TABLE IF EXISTS `Gestell`");
        _db.execSQL("DROP TABLE IF EXISTS `GestellTyp`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables exist and passes the new database to each registered callback in
        // list order; mCallbacks is null when none were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text sync triggers before any migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected TableInfo for each table in turn and compares it with TableInfo.read
        // from the live file, throwing at the first table that differs and printing both shapes. A
        // Column takes name, SQL type, notNull and primary key position, where 0 means not part of
        // the key. For example, id gets 1 as the first and only key column, and finished gets true
        // because it is declared NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTour = new HashMap<String, TableInfo.Column>(5);
        _columnsTour.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTour.put("date", new TableInfo.Column("date", "INTEGER", false, 0));
        _columnsTour.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0));
        _columnsTour.put("isComission", new TableInfo.Column("isComission", "INTEGER", true, 0));
        _columnsTour.put("lastSyncMillis", new TableInfo.Column("lastSyncMillis", "INTEGER", true, 0));
        // Tour is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTour = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTour = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTour = new TableInfo("Tour", _columnsTour, _foreignKeysTour, _indicesTour);
        final TableInfo _existingTour = TableInfo.read(_db, "Tour");
        // A mismatch throws IllegalStateException out of the open or migration, so the database is
        // not handed to callers with a schema that disagrees with this one.
        if (!_infoTour.equals(_existingTour)) {
          throw new IllegalStateException("Migration didn't properly handle Tour(com.elvonor.android.driver.data.entity.Tour).\n"
                  + " Expected:\n" + _infoTour + "\n"
                  + " Found:\n" + _existingTour);
        }
        // The map capacity of 16 matches the sixteen columns in the CREATE TABLE statement.
        final HashMap<String, TableInfo.Column> _columnsVorgangEntity = new HashMap<String, TableInfo.Column>(16);
        _columnsVorgangEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsVorgangEntity.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0));
        _columnsVorgangEntity.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0));
        _columnsVorgangEntity.put("customerName", new TableInfo.Column("customerName", "TEXT", false, 0));
        _columnsVorgangEntity.put("customerInfo", new TableInfo.Column("customerInfo", "TEXT", false, 0));
        _columnsVorgangEntity.put("signatureSVG", new TableInfo.Column("signatureSVG", "TEXT", false, 0));
        _columnsVorgangEntity.put("signatureName", new TableInfo.Column("signatureName", "TEXT", false, 0));
        _columnsVorgangEntity.put("refNumber", new TableInfo.Column("refNumber", "TEXT", false, 0));
        _columnsVorgangEntity.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsVorgangEntity.put("tourID", new TableInfo.Column("tourID", "INTEGER", false, 0));
        _columnsVorgangEntity.put("nonCustomer", new TableInfo.Column("nonCustomer", "INTEGER", true, 0));
        _columnsVorgangEntity.put("isCollect", new TableInfo.Column("isCollect", "INTEGER", true, 0));
        _columnsVorgangEntity.put("lastScannedMillis", new TableInfo.Column("lastScannedMillis", "INTEGER", true, 0));
        _columnsVorgangEntity.put("state", new TableInfo.Column("state", "INTEGER", false, 0));
        _columnsVorgangEntity.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", false, 0));
        _columnsVorgangEntity.put("history", new TableInfo.Column("history", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVorgangEntity = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, child
        // columns and parent columns. They must match the CREATE TABLE clause: CASCADE on delete,
        // NO ACTION on update, tourID to Tour.id.
        _foreignKeysVorgangEntity.add(new TableInfo.ForeignKey("Tour", "CASCADE", "NO ACTION",Arrays.asList("tourID"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesVorgangEntity = new HashSet<TableInfo.Index>(1);
        // Index name, the non-unique flag and the column list must match the CREATE INDEX
        // statement in createAllTables.
        _indicesVorgangEntity.add(new TableInfo.Index("index_VorgangEntity_tourID", false, Arrays.asList("tourID")));
        final TableInfo _infoVorgangEntity = new TableInfo("VorgangEntity", _columnsVorgangEntity, _foreignKeysVorgangEntity, _indicesVorgangEntity);
        final TableInfo _existingVorgangEntity = TableInfo.read(_db, "VorgangEntity");
        if (!_infoVorgangEntity.equals(_existingVorgangEntity)) {
          throw new IllegalStateException("Migration didn't properly handle VorgangEntity(com.elvonor.android.driver.data.entity.VorgangEntity).\n"
                  + " Expected:\n" + _infoVorgangEntity + "\n"
                  + " Found:\n" + _existingVorgangEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsBuchungEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsBuchungEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsBuchungEntity.put("barCode", new TableInfo.Column("barCode", "TEXT", false, 0));
        _columnsBuchungEntity.put("vorgangsID", new TableInfo.Column("vorgangsID", "INTEGER", false, 0));
        _columnsBuchungEntity.put("date", new TableInfo.Column("date", "INTEGER", false, 0));
        _columnsBuchungEntity.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        _columnsBuchungEntity.put("tourID", new TableInfo.Column("tourID", "INTEGER", false, 0));
        _columnsBuchungEntity.put("failedPickupReason", new TableInfo.Column("failedPickupReason", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBuchungEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Only vorgangsID is expected as a foreign key here; BuchungEntity's tourID column carries
        // no key or index entry.
        _foreignKeysBuchungEntity.add(new TableInfo.ForeignKey("VorgangEntity", "CASCADE", "NO ACTION",Arrays.asList("vorgangsID"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBuchungEntity = new HashSet<TableInfo.Index>(1);
        _indicesBuchungEntity.add(new TableInfo.Index("index_BuchungEntity_vorgangsID", false, Arrays.asList("vorgangsID")));
        final TableInfo _infoBuchungEntity = new TableInfo("BuchungEntity", _columnsBuchungEntity, _foreignKeysBuchungEntity, _indicesBuchungEntity);
        final TableInfo _existingBuchungEntity = TableInfo.read(_db, "BuchungEntity");
        if (!_infoBuchungEntity.equals(_existingBuchungEntity)) {
          throw new IllegalStateException("Migration didn't properly handle BuchungEntity(com.elvonor.android.driver.data.entity.BuchungEntity).\n"
                  + " Expected:\n" + _infoBuchungEntity + "\n"
                  + " Found:\n" + _existingBuchungEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsDokument = new HashMap<String, TableInfo.Column>(12);
        // notNull is true because Dokument declares its id NOT NULL, whereas the ids of Tour,
        // VorgangEntity and BuchungEntity are expected with false.
        _columnsDokument.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDokument.put("baseDir", new TableInfo.Column("baseDir", "TEXT", false, 0));
        _columnsDokument.put("typeDir", new TableInfo.Column("typeDir", "TEXT", false, 0));
        _columnsDokument.put("entityDir", new TableInfo.Column("entityDir", "TEXT", false, 0));
        _columnsDokument.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
        _columnsDokument.put("externalStorage", new TableInfo.Column("externalStorage", "INTEGER", true, 0));
        _columnsDokument.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsDokument.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsDokument.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0));
        _columnsDokument.put("state", new TableInfo.Column("state", "INTEGER", false, 0));
        _columnsDokument.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", false, 0));
        _columnsDokument.put("history", new TableInfo.Column("history", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDokument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDokument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDokument = new TableInfo("Dokument", _columnsDokument, _foreignKeysDokument, _indicesDokument);
        final TableInfo _existingDokument = TableInfo.read(_db, "Dokument");
        if (!_infoDokument.equals(_existingDokument)) {
          throw new IllegalStateException("Migration didn't properly handle Dokument(com.elvonor.android.driver.data.entity.Dokument).\n"
                  + " Expected:\n" + _infoDokument + "\n"
                  + " Found:\n" + _existingDokument);
        }
        final HashMap<String, TableInfo.Column> _columnsGestell = new HashMap<String, TableInfo.Column>(13);
        _columnsGestell.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGestell.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0));
        _columnsGestell.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0));
        _columnsGestell.put("notice", new TableInfo.Column("notice", "TEXT", false, 0));
        _columnsGestell.put("entered", new TableInfo.Column("entered", "TEXT", false, 0));
        _columnsGestell.put("gestelltyp_id", new TableInfo.Column("gestelltyp_id", "INTEGER", false, 0));
        _columnsGestell.put("gestelltyp_gestelltypnummer", new TableInfo.Column("gestelltyp_gestelltypnummer", "TEXT", false, 0));
        _columnsGestell.put("gestelltyp_bezeichnung", new TableInfo.Column("gestelltyp_bezeichnung", "TEXT", false, 0));
        _columnsGestell.put("gestelltyp_beschreibung", new TableInfo.Column("gestelltyp_beschreibung", "TEXT", false, 0));
        // Expected as nullable (false), matching Gestell's schema, although GestellTyp's own
        // isFavourite below is expected NOT NULL (true).
        _columnsGestell.put("gestelltyp_isFavourite", new TableInfo.Column("gestelltyp_isFavourite", "INTEGER", false, 0));
        _columnsGestell.put("state", new TableInfo.Column("state", "INTEGER", false, 0));
        _columnsGestell.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", false, 0));
        _columnsGestell.put("history", new TableInfo.Column("history", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGestell = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGestell = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGestell = new TableInfo("Gestell", _columnsGestell, _foreignKeysGestell, _indicesGestell);
        final TableInfo _existingGestell = TableInfo.read(_db, "Gestell");
        if (!_infoGestell.equals(_existingGestell)) {
          throw new IllegalStateException("Migration didn't properly handle Gestell(com.elvonor.android.driver.data.entity.Gestell).\n"
                  + " Expected:\n" + _infoGestell + "\n"
                  + " Found:\n" + _existingGestell);
        }
        final HashMap<String, TableInfo.Column> _columnsGestellTyp = new HashMap<String, TableInfo.Column>(5);
        _columnsGestellTyp.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGestellTyp.put("gestelltypnummer", new TableInfo.Column("gestelltypnummer", "TEXT", false, 0));
        _columnsGestellTyp.put("bezeichnung", new TableInfo.Column("bezeichnung", "TEXT", false, 0));
        _columnsGestellTyp.put("beschreibung", new TableInfo.Column("beschreibung", "TEXT", false, 0));
        _columnsGestellTyp.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGestellTyp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGestellTyp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGestellTyp = new TableInfo("GestellTyp", _columnsGestellTyp, _foreignKeysGestellTyp, _indicesGestellTyp);
        final TableInfo _existingGestellTyp = TableInfo.read(_db, "GestellTyp");
        if (!_infoGestellTyp.equals(_existingGestellTyp)) {
          throw new IllegalStateException("Migration didn't properly handle GestellTyp(com.elvonor.android.driver.data.entity.GestellTyp).\n"
                  + " Expected:\n" + _infoGestellTyp + "\n"
                  + " Found:\n" + _existingGestellTyp);
        }
      }
    }, "983e5aeb5fc7e357e316c45a6534651a", "41fb0252521e3b62afebe22d1585fcbf");
    // The open helper is configured with the app context, the database name from the configuration
    // and the RoomOpenHelper callback. The factory supplied in the configuration then decides
    // which helper implementation is created.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so both maps are empty, and the tracker
    // observes exactly the six entity tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Tour","VorgangEntity","BuchungEntity","Dokument","Gestell","GestellTyp");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Below API level LOLLIPOP, foreign keys are switched off for the connection; from LOLLIPOP
    // on, their checks are instead deferred inside the transaction.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferral postpones constraint checks to commit time, when every table is already empty,
        // so the order of the DELETE statements cannot trigger a violation.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With foreign keys active, deleting Tour rows first cascades into VorgangEntity and
      // BuchungEntity. The later DELETEs clear whatever remains, such as VorgangEntity rows with a
      // null tourID.
      _db.execSQL("DELETE FROM `Tour`");
      _db.execSQL("DELETE FROM `VorgangEntity`");
      _db.execSQL("DELETE FROM `BuchungEntity`");
      _db.execSQL("DELETE FROM `Dokument`");
      _db.execSQL("DELETE FROM `Gestell`");
      _db.execSQL("DELETE FROM `GestellTyp`");
      // Without this call, endTransaction in the finally block rolls back every deletion, which is
      // what happens when any DELETE throws.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so the transaction is always closed and, on old API
      // levels, foreign key enforcement is always restored.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // The checkpoint copies write-ahead log content into the main file before VACUUM rebuilds
      // it. VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TourDao tourDao() {
    // Fast path without locking once the DAO exists. The second null check inside the lock stops
    // two threads that both saw null from each building an instance: the first builds it, and the
    // second finds it set and returns the same object.
    if (_tourDao != null) {
      return _tourDao;
    } else {
      synchronized(this) {
        if(_tourDao == null) {
          _tourDao = new TourDao_Impl(this);
        }
        return _tourDao;
      }
    }
  }

  @Override
  public VorgangsDao vorgangsDao() {
    if (_vorgangsDao != null) {
      return _vorgangsDao;
    } else {
      // Shares the lock on this with the other getters, so first calls to different DAOs briefly
      // serialise against each other.
      synchronized(this) {
        if(_vorgangsDao == null) {
          _vorgangsDao = new VorgangsDao_Impl(this);
        }
        return _vorgangsDao;
      }
    }
  }

  @Override
  public BuchungsDao buchungsDao() {
    if (_buchungsDao != null) {
      return _buchungsDao;
    } else {
      synchronized(this) {
        // Each implementation receives this database, so all DAOs share its open helper,
        // transactions and invalidation tracker.
        if(_buchungsDao == null) {
          _buchungsDao = new BuchungsDao_Impl(this);
        }
        return _buchungsDao;
      }
    }
  }

  @Override
  public GestellDao gestellDao() {
    if (_gestellDao != null) {
      return _gestellDao;
    } else {
      synchronized(this) {
        if(_gestellDao == null) {
          _gestellDao = new GestellDao_Impl(this);
        }
        return _gestellDao;
      }
    }
  }

  @Override
  public DokumentDao dokumentDao() {
    if (_dokumentDao != null) {
      return _dokumentDao;
    } else {
      synchronized(this) {
        // Built lazily, so a Dokument DAO costs nothing until something first asks for it.
        if(_dokumentDao == null) {
          _dokumentDao = new DokumentDao_Impl(this);
        }
        return _dokumentDao;
      }
    }
  }

  @Override
  public GestellTypDao gestellTypDao() {
    if (_gestellTypDao != null) {
      return _gestellTypDao;
    } else {
      synchronized(this) {
        if(_gestellTypDao == null) {
          // Once assigned, this field is never reset, so every later call returns the same
          // GestellTyp DAO for the lifetime of this database object.
          _gestellTypDao = new GestellTypDao_Impl(this);
        }
        return _gestellTypDao;
      }
    }
  }
}
