/*
 * Builds the SQLite open helper for a one-table Room database of banner video state, and hands out
 * a single BannerVideoDao for it. On first creation the delegate creates the table, its unique URL
 * index and Room's master table. On each open it stores the database and starts the invalidation
 * tracker that drives the DAO's LiveData. The schema found on disk is checked against the expected
 * one column by column.
 */
package com.samsung.android.voc.home.banner.video;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class BannerVideoDatabase_Impl extends BannerVideoDatabase {
  /**
   * Volatile so that the double-checked lock in bannerVideoDao sees a fully built instance.
   */
  private volatile BannerVideoDao _bannerVideoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The first hash string passed after the delegate is the one that
    // createAllTables writes into room_master_table, which lets the helper detect a database built
    // with another schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BannerVideos` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_url` TEXT NOT NULL, `mute_state` INTEGER NOT NULL, `playback_position` INTEGER NOT NULL, `play_state` INTEGER NOT NULL)");
        // This unique index is what makes the DAO's INSERT OR REPLACE replace rows by URL.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_BannerVideos_video_url` ON `BannerVideos` (`video_url`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c94887d84c2e4c93981506d76186b74a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `BannerVideos`");
        // After the table is dropped, each registered callback is told of the destructive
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
        // The database is stored and the invalidation tracker set up on it before any callback's
        // onOpen runs.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBannerVideos = new HashMap<String, TableInfo.Column>(5);
        // Every column is expected to be NOT NULL; the number is the column's place in the primary
        // key, 1 for _id and 0 for columns outside it.
        _columnsBannerVideos.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerVideos.put("video_url", new TableInfo.Column("video_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerVideos.put("mute_state", new TableInfo.Column("mute_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerVideos.put("playback_position", new TableInfo.Column("playback_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerVideos.put("play_state", new TableInfo.Column("play_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBannerVideos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBannerVideos = new HashSet<TableInfo.Index>(1);
        _indicesBannerVideos.add(new TableInfo.Index("index_BannerVideos_video_url", true, Arrays.asList("video_url")));
        final TableInfo _infoBannerVideos = new TableInfo("BannerVideos", _columnsBannerVideos, _foreignKeysBannerVideos, _indicesBannerVideos);
        final TableInfo _existingBannerVideos = TableInfo.read(_db, "BannerVideos");
        // TableInfo.read loads the table as it exists on disk. Any difference in columns, keys or
        // indices fails validation, and the message carries both descriptions.
        if (! _infoBannerVideos.equals(_existingBannerVideos)) {
          return new RoomOpenHelper.ValidationResult(false, "BannerVideos(com.samsung.android.voc.home.banner.video.BannerVideo).\n"
                  + " Expected:\n" + _infoBannerVideos + "\n"
                  + " Found:\n" + _existingBannerVideos);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c94887d84c2e4c93981506d76186b74a", "5f1e784ff4598d2223c62a4d36212b02");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // The false argument says there are no foreign keys, which matches the empty foreign-key set
    // declared in validation.
    performClear(false, "BannerVideos");
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only BannerVideos is tracked; there are no shadow or view tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BannerVideos");
  }

  @Override
  public BannerVideoDao bannerVideoDao() {
    // Double-checked locking: the read without the lock serves the usual case, and the second
    // check inside the lock keeps two threads from each building a DAO.
    if (_bannerVideoDao != null) {
      return _bannerVideoDao;
    } else {
      synchronized(this) {
        if(_bannerVideoDao == null) {
          _bannerVideoDao = new BannerVideoDao_Impl(this);
        }
        return _bannerVideoDao;
      }
    }
  }
}
