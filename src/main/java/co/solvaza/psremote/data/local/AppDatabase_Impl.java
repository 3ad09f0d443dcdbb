package co.solvaza.psremote.data.local;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppDatabaseOpenHelper;
import unnamed.FontProviderResult;
import unnamed.InvalidationTracker;
import unnamed.ManualHostDao;
import unnamed.RegisteredHostDao;

/**
 * Database with two lazily created DAOs and change tracking over the registered_host and
 * manual_host tables.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile lets the unlocked null check in the getters see a fully constructed DAO that another
   * thread published.
   */
  public volatile RegisteredHostDao _registeredHostDao;

  public volatile ManualHostDao _manualHostDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are tracked; no shadow tables or views are mapped, so both maps stay
    // empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "registered_host","manual_host");
  }

  @Override
  public final FontProviderResult createOpenHelper() {
    return new AppDatabaseOpenHelper(this);
  }

  @Override
  public final List createAutoMigrations(final LinkedHashMap autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList<>();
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
  public final ManualHostDao getPrimaryDao() {
    if (_manualHostDao != null) {
      return _manualHostDao;
    } else {
      synchronized(this) {
        // The second check under the lock stops two racing threads from each creating a DAO; the
        // first one stored is returned to both.
        if(_manualHostDao == null) {
          _manualHostDao = new ManualHostDao(this);
        }
        return _manualHostDao;
      }
    }
  }

  @Override
  public final RegisteredHostDao getSecondaryDao() {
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
