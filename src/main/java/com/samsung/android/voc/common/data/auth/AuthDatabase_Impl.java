/*
 * Room database implementation with one table, SaAuth, keyed by user_id. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops, opens and validates the schema at version 5. The
 * configured SQLite helper factory then builds the actual helper from that callback. The
 * invalidation tracker watches SaAuth so that query observers learn of writes. saAuthDataDao hands
 * out one lazily created DAO per database instance, and clearAllTables empties the table and then
 * compacts the file.
 */
package com.samsung.android.voc.common.data.auth;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.samsung.android.voc.common.account.auth.SaAuthDataDao;
import com.samsung.android.voc.common.account.auth.SaAuthDataDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthDatabase_Impl extends AuthDatabase {
  // Volatile for the double-checked creation in saAuthDataDao.
  private volatile SaAuthDataDao _saAuthDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 5 is the schema version. The two strings passed after the delegate are the identity hash,
    // also written into room_master_table below, and a legacy hash; RoomOpenHelper checks them
    // against the stored hash when opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and nullability here must match onValidateSchema exactly, or opening
        // an existing file fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SaAuth` (`access_token` TEXT NOT NULL, `login_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `api_server_url` TEXT NOT NULL, `auth_server_url` TEXT NOT NULL, `birthday` TEXT, `imei` TEXT, `country_code` TEXT, `login_id_type` TEXT, PRIMARY KEY(`user_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SaAuth_user_id` ON `SaAuth` (`user_id`)");
        // The single row in room_master_table holds the identity hash that later opens compare
        // against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f7bd32accd2e65934440b9fc8418425a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: only SaAuth is dropped, and registered callbacks are
        // told afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `SaAuth`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before user callbacks run, so
        // callbacks that query or observe find a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected table description and compares it with what TableInfo.read finds in
        // the file. Any difference in columns, types, nullability, primary-key position or indices
        // yields a failed result carrying both descriptions.
        final HashMap<String, TableInfo.Column> _columnsSaAuth = new HashMap<String, TableInfo.Column>(9);
        _columnsSaAuth.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaAuth.put("login_id", new TableInfo.Column("login_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // user_id is the only primary-key column (position 1). The first five columns are NOT NULL
        // and the last four are nullable.
        _columnsSaAuth.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaAuth.put("api_server_url", new TableInfo.Column("api_server_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaAuth.put("auth_server_url", new TableInfo.Column("auth_server_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaAuth.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaAuth.put("imei", new TableInfo.Column("imei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaAuth.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaAuth.put("login_id_type", new TableInfo.Column("login_id_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaAuth = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSaAuth = new HashSet<TableInfo.Index>(1);
        // Non-unique ascending index on user_id, matching the CREATE INDEX statement in
        // createAllTables.
        _indicesSaAuth.add(new TableInfo.Index("index_SaAuth_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoSaAuth = new TableInfo("SaAuth", _columnsSaAuth, _foreignKeysSaAuth, _indicesSaAuth);
        final TableInfo _existingSaAuth = TableInfo.read(_db, "SaAuth");
        if (! _infoSaAuth.equals(_existingSaAuth)) {
          return new RoomOpenHelper.ValidationResult(false, "SaAuth(com.samsung.android.voc.common.account.auth.AccountCachedData).\n"
                  + " Expected:\n" + _infoSaAuth + "\n"
                  + " Found:\n" + _existingSaAuth);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f7bd32accd2e65934440b9fc8418425a", "2b4d436e61d899e787df0cd16194eba8");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views, so SaAuth is the only name tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SaAuth");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread; the delete runs inside its own transaction.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SaAuth`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint flushes the log into the main file.
      // VACUUM runs only outside a transaction because SQLite rejects it inside one, for instance
      // when the caller already holds an outer transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converter classes it requires, so Room can check that each one was
    // supplied.
    _typeConvertersMap.put(SaAuthDataDao.class, SaAuthDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto migrations are declared, so Room receives empty collections.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public SaAuthDataDao saAuthDataDao() {
    // Double-checked: the fast path skips the lock once the DAO exists, and the check inside the
    // lock makes sure only one DAO is ever created per database.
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
