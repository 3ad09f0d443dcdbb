/*
 * Implements the Room database over the registered_host and manual_host tables. It builds the open
 * helper and the invalidation tracker that Room asks for, empties both tables on demand, and hands
 * out one DAO of each kind per database instance. Once the open helper reports the database open,
 * onDatabaseOpened stores it and starts change tracking, so DAO queries and the tracker work on
 * that same SupportSQLiteDatabase.
 */
package co.solvaza.psremote.data.local;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.AppDatabaseOpenHelper;
import unnamed.ManualHostDao;
import unnamed.RegisteredHostDao;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Written once, under the lock in registeredHostDao; volatile so a thread on the unlocked fast
   * path never sees a half-built DAO.
   */
  public volatile RegisteredHostDao _registeredHostDao;

  public volatile ManualHostDao _manualHostDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty, so no shadow tables or views are tracked; writes to the two named
    // tables are what notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "registered_host","manual_host");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The same hash serves as identity and legacy hash; RoomOpenHelper checks it against the hash
    // stored in the file when it opens a database.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new AppDatabaseOpenHelper(this), AppDatabaseOpenHelper.IDENTITY_HASH, AppDatabaseOpenHelper.IDENTITY_HASH);
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build());
  }

  /**
   * Called by the open helper once the database is open: Room's invalidation tracker starts here.
   */
  public void onDatabaseOpened(final SupportSQLiteDatabase db) {
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }

  @Override
  public void clearAllTables() {
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // With foreign key checks deferred to commit, the two deletes can run in this order without
      // a constraint between the tables failing halfway.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `manual_host`");
      _db.execSQL("DELETE FROM `registered_host`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it runs even when a delete failed; a full checkpoint moves
      // write-ahead-log pages into the main file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList<>();
    // No auto-migrations are declared, so Room gets an empty list and a fresh empty set below.
    return _autoMigrations;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final Set _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map getRequiredTypeConverters() {
    final HashMap _typeConvertersMap = new HashMap<>();
    // Neither DAO needs a type converter, so each maps to an empty list.
    _typeConvertersMap.put(RegisteredHostDao.class, Collections.emptyList());
    _typeConvertersMap.put(ManualHostDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final ManualHostDao manualHostDao() {
    // Double-checked locking: the volatile read avoids the lock once the DAO exists, and the
    // second check inside the lock stops two racing threads from each building one.
    if (_manualHostDao != null) {
      return _manualHostDao;
    } else {
      synchronized(this) {
        if(_manualHostDao == null) {
          _manualHostDao = new ManualHostDao(this);
        }
        return _manualHostDao;
      }
    }
  }

  @Override
  public final RegisteredHostDao registeredHostDao() {
    if (_registeredHostDao != null) {
      return _registeredHostDao;
    } else {
      synchronized(this) {
        if(_registeredHostDao == null) {
          _registeredHostDao = new RegisteredHostDao(this);
        }
        return _registeredHostDao;
      }
    }
  }
}
