/*
 * Room's concrete database for the PostDraft table at schema version 1, wiring table creation,
 * schema validation, invalidation tracking and DAO creation. createOpenHelper gives Room a
 * delegate whose callbacks create or drop the table, check the existing schema on open, and
 * forward lifecycle events to any registered callbacks. The invalidation tracker watches the
 * PostDraft table so that observing queries can be told about changes. postDraftDao lazily builds
 * one PostDraftDao_Impl shared by all callers, and clearAllTables empties the table and then
 * compacts the file.
 */
package com.samsung.android.voc.club.ui.post;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PostDraftDataBase_Impl extends PostDraftDataBase {
  // volatile so that a DAO published inside the synchronized block is seen fully built by threads
  // that read it without the lock.
  private volatile PostDraftDao _postDraftDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version Room compares with the stored one to
    // decide whether to open, migrate or recreate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only draftData is nullable; the other four columns are NOT NULL, and draftID
        // autoincrements as the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PostDraft` (`draftID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userID` INTEGER NOT NULL, `draftType` INTEGER NOT NULL, `draftModifyTime` TEXT NOT NULL, `draftData` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash, which Room compares with the expected hash passed
        // below when the file is opened again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3bcefc7bf03ec64efd366ba411b2d10f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `PostDraft`");
        // Lets registered callbacks react after the table has been dropped for a destructive
        // migration.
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
        // mDatabase is set and the invalidation tracker initialised before the callbacks run, so a
        // callback that queries sees a ready database.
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
        // Removes FTS sync triggers before a migration; this schema declares no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPostDraft = new HashMap<String, TableInfo.Column>(5);
        // The arguments are name, SQL type, NOT NULL flag and primary-key position. The 1 marks
        // draftID as the only key column, and the other columns use 0.
        _columnsPostDraft.put("draftID", new TableInfo.Column("draftID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDraft.put("userID", new TableInfo.Column("userID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDraft.put("draftType", new TableInfo.Column("draftType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDraft.put("draftModifyTime", new TableInfo.Column("draftModifyTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDraft.put("draftData", new TableInfo.Column("draftData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostDraft = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPostDraft = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostDraft = new TableInfo("PostDraft", _columnsPostDraft, _foreignKeysPostDraft, _indicesPostDraft);
        final TableInfo _existingPostDraft = TableInfo.read(_db, "PostDraft");
        // Any difference in columns, foreign keys or indices from the real table fails validation,
        // and the message shows the expected and found schemas side by side.
        if (! _infoPostDraft.equals(_existingPostDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "PostDraft(com.samsung.android.voc.club.ui.post.PostDraft).\n"
                  + " Expected:\n" + _infoPostDraft + "\n"
                  + " Found:\n" + _existingPostDraft);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3bcefc7bf03ec64efd366ba411b2d10f", "7cc105c42f386d5d0882c52684f9ec6d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PostDraft");
  }

  @Override
  public void clearAllTables() {
    // Must not run on the main thread, because it deletes and vacuums synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PostDraft`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint writes the deleted pages back into the main file so the VACUUM
      // that follows can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PostDraftDao.class, PostDraftDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Version 1 has no auto migrations, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public PostDraftDao postDraftDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock, and the re-check
    // inside the lock stops two threads from each creating one.
    if (_postDraftDao != null) {
      return _postDraftDao;
    } else {
      synchronized(this) {
        if(_postDraftDao == null) {
          _postDraftDao = new PostDraftDao_Impl(this);
        }
        return _postDraftDao;
      }
    }
  }
}
