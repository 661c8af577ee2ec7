/*
 * Room database implementation that backs two tables, UsAuth and SaAuth, and hands out one DAO for
 * each. Room builds the schema through AuthDatabaseOpenDelegate, and the invalidation tracker
 * watches both tables so that observers of either DAO's queries are notified on writes. Each DAO
 * is created on first request and then cached in a volatile field, and later calls reuse it. The
 * database declares no type converters and no auto-migrations, so schema changes must come through
 * migrations supplied elsewhere.
 */
package com.samsung.android.voc.data.auth;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.samsung.android.voc.data.account.auth.SaAuthDataDao;
import com.samsung.android.voc.data.account.auth.SaAuthDataDao_Impl;
import com.samsung.android.voc.data.ussm.auth.UsAuthDataDao;
import com.samsung.android.voc.data.ussm.auth.UsAuthDataDao_Impl;

import unnamed.AuthDatabaseOpenDelegate;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthDatabase_Impl extends AuthDatabase {
  public static final int INITIAL_VALUE;
  public volatile UsAuthDataDao _authDao;
  private volatile SaAuthDataDao _saAuthDataDao;

  static {
    INITIAL_VALUE = 0;
  }

  // Static entry point that lets code outside this class start the tracker on a given connection;
  // it forwards to the inherited internal method.
  public static void initInvalidationTracker(AuthDatabase_Impl impl, SQLiteConnection connection) {
    impl.internalInitInvalidationTracker(connection);
  }

  @Override
  public final RoomOpenDelegateMarker createOpenDelegate() {
    // The delegate receives this database instance and handles creating and validating the schema
    // when a connection is opened.
    return new AuthDatabaseOpenDelegate(this);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views; only the
    // two named tables are tracked.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UsAuth","SaAuth");
  }

  @Override
  public final void clearAllTables() {
    // Clears rows from both tables in one call; the table list must match the one passed to the
    // tracker above.
    super.performClear(false, "UsAuth","SaAuth");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO is mapped to an empty list because neither needs a type converter.
    final List<Class<?>> _noConverters = Collections.emptyList();
    _typeConvertersMap.put(UsAuthDataDao.class, _noConverters);
    _typeConvertersMap.put(SaAuthDataDao.class, _noConverters);
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returned empty because no auto-migration specs exist.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty as well, so an open never runs an auto-migration step.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public final UsAuthDataDao usAuthDataDao() {
    // Double-checked locking: the unlocked read serves the common case, and the check repeated
    // under the lock stops two threads from each creating an instance.
    if (_authDao != null) {
      return _authDao;
    } else {
      synchronized(this) {
        if(_authDao == null) {
          _authDao = new UsAuthDataDao_Impl(this);
        }
        return _authDao;
      }
    }
  }

  @Override
  public final SaAuthDataDao saAuthDataDao() {
    // Same lazy, lock-guarded creation as usAuthDataDao, using its own volatile field.
    if (_saAuthDataDao != null) {
      return _saAuthDataDao;
    } else {
      synchronized(this) {
        if(_saAuthDataDao == null) {
          _saAuthDataDao = new SaAuthDataDao_Impl(this);
        }
        return _saAuthDataDao;
      }
    }
  }
}
