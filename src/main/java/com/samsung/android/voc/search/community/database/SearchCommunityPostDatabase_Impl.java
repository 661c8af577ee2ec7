/*
 * Room database with a single table, SearchCommunityPost. createOpenHelper plugs a schema delegate
 * into Room's open helper. On first creation the delegate builds the table, its searchIndex index
 * and Room's master table. On open it records the database and starts the invalidation tracker,
 * and it checks the live table against the expected schema. Registered callbacks are passed the
 * create, open and destructive-drop events, and getPostDao lazily builds one DAO bound to this
 * database that is shared across threads.
 */
package com.samsung.android.voc.search.community.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SearchCommunityPostDatabase_Impl extends SearchCommunityPostDatabase {
    private volatile SearchCommunityPostDao _searchCommunityPostDao;

    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate argument 1 is the schema version, and the two hash strings after the
        // delegate let Room tell whether the stored schema matches this code.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {

            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The composite primary key on searchType and id stores the same post id once per
                // search type. Any column change here must be matched in onValidateSchema and in
                // the identity hash.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `SearchCommunityPost` (`searchType` INTEGER NOT NULL, `searchIndex` INTEGER NOT NULL, `userInfo` TEXT, `myLikeFlag` INTEGER NOT NULL, `boardTitle` TEXT, `favoriteFlag` INTEGER NOT NULL, `created` TEXT, `readFlag` INTEGER NOT NULL, `subject` TEXT, `hasAcceptedSolution` INTEGER NOT NULL, `myReportFlag` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, `body` TEXT, `readCount` INTEGER NOT NULL, `readOnly` INTEGER NOT NULL, `parentId` TEXT, `commentCount` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, `depth` INTEGER NOT NULL, `winner` INTEGER NOT NULL, `readableUrl` TEXT, `meta` TEXT, `featuredFlag` INTEGER NOT NULL, `pinnedFlag` INTEGER NOT NULL, `boardId` TEXT, `id` INTEGER NOT NULL, `likedUsers` TEXT, `thumbnailInfo` TEXT, `ModeratorFlag` TEXT, `msglabels` TEXT, `coverImage` TEXT, `updated` INTEGER NOT NULL, PRIMARY KEY(`searchType`, `id`))");
                // Non-unique index on searchIndex, matching the Index entry built in
                // onValidateSchema.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_SearchCommunityPost_searchIndex` ON `SearchCommunityPost` (`searchIndex`)");
                // Room's bookkeeping table holds one row with the identity hash, which Room reads
                // on later opens and compares against the hash given to RoomOpenHelper.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '55fddfff7e4fca990f24363e9424cf80')");
            }

            // Runs on a destructive migration: it drops the only table, then tells each registered
            // callback, and Room rebuilds the schema afterwards through createAllTables.
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `SearchCommunityPost`");
                // Every forwarding loop in this delegate checks for a null callback list before
                // iterating.
                if (SearchCommunityPostDatabase_Impl.this.mCallbacks != null) {
                    int size = SearchCommunityPostDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SearchCommunityPostDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            protected void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (SearchCommunityPostDatabase_Impl.this.mCallbacks != null) {
                    int size = SearchCommunityPostDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SearchCommunityPostDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database reference and the invalidation tracker are set up before the
                // callbacks run, so callbacks see an initialized database.
                SearchCommunityPostDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                SearchCommunityPostDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (SearchCommunityPostDatabase_Impl.this.mCallbacks != null) {
                    int size = SearchCommunityPostDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SearchCommunityPostDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            // Removes any full-text-search sync triggers Room maintains before the migration steps
            // run.
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // Nothing to restore after migration, since this schema has no FTS tables or views.
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // Builds the expected table description and compares it with what TableInfo.read finds
            // in the database file. On a mismatch, validation fails with both descriptions in the
            // message.
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(32);
                // The first five Column arguments are name, type affinity, not-null, primary-key
                // position and default value. searchType has position 1 and id has position 2,
                // matching PRIMARY KEY(searchType, id), and every other column uses 0.
                hashMap.put("searchType", new TableInfo.Column("searchType", "INTEGER", true, 1, null, 1));
                hashMap.put("searchIndex", new TableInfo.Column("searchIndex", "INTEGER", true, 0, null, 1));
                hashMap.put("userInfo", new TableInfo.Column("userInfo", "TEXT", false, 0, null, 1));
                hashMap.put("myLikeFlag", new TableInfo.Column("myLikeFlag", "INTEGER", true, 0, null, 1));
                hashMap.put("boardTitle", new TableInfo.Column("boardTitle", "TEXT", false, 0, null, 1));
                hashMap.put("favoriteFlag", new TableInfo.Column("favoriteFlag", "INTEGER", true, 0, null, 1));
                hashMap.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, 1));
                hashMap.put("readFlag", new TableInfo.Column("readFlag", "INTEGER", true, 0, null, 1));
                hashMap.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, 1));
                hashMap.put("hasAcceptedSolution", new TableInfo.Column("hasAcceptedSolution", "INTEGER", true, 0, null, 1));
                hashMap.put("myReportFlag", new TableInfo.Column("myReportFlag", "INTEGER", true, 0, null, 1));
                hashMap.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", true, 0, null, 1));
                hashMap.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
                hashMap.put("readCount", new TableInfo.Column("readCount", "INTEGER", true, 0, null, 1));
                hashMap.put("readOnly", new TableInfo.Column("readOnly", "INTEGER", true, 0, null, 1));
                hashMap.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, 1));
                hashMap.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, 1));
                hashMap.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 0, null, 1));
                hashMap.put("depth", new TableInfo.Column("depth", "INTEGER", true, 0, null, 1));
                hashMap.put("winner", new TableInfo.Column("winner", "INTEGER", true, 0, null, 1));
                hashMap.put("readableUrl", new TableInfo.Column("readableUrl", "TEXT", false, 0, null, 1));
                hashMap.put("meta", new TableInfo.Column("meta", "TEXT", false, 0, null, 1));
                hashMap.put("featuredFlag", new TableInfo.Column("featuredFlag", "INTEGER", true, 0, null, 1));
                hashMap.put("pinnedFlag", new TableInfo.Column("pinnedFlag", "INTEGER", true, 0, null, 1));
                hashMap.put("boardId", new TableInfo.Column("boardId", "TEXT", false, 0, null, 1));
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, 1));
                hashMap.put("likedUsers", new TableInfo.Column("likedUsers", "TEXT", false, 0, null, 1));
                hashMap.put("thumbnailInfo", new TableInfo.Column("thumbnailInfo", "TEXT", false, 0, null, 1));
                hashMap.put("ModeratorFlag", new TableInfo.Column("ModeratorFlag", "TEXT", false, 0, null, 1));
                hashMap.put("msglabels", new TableInfo.Column("msglabels", "TEXT", false, 0, null, 1));
                hashMap.put("coverImage", new TableInfo.Column("coverImage", "TEXT", false, 0, null, 1));
                hashMap.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
                // No foreign keys, and one index that matches the CREATE INDEX statement in
                // createAllTables.
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet2 = new HashSet<>(1);
                hashSet2.add(new TableInfo.Index("index_SearchCommunityPost_searchIndex", false, Arrays.asList("searchIndex")));
                TableInfo tableInfo = new TableInfo("SearchCommunityPost", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "SearchCommunityPost");
                // TableInfo equality compares columns, foreign keys and indices, so an added
                // column, a changed nullability or a missing index all fail here.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "SearchCommunityPost(com.samsung.android.voc.search.community.database.SearchCommunityPost).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "55fddfff7e4fca990f24363e9424cf80", "0a546884f30e1f23d6492240baa4bb15");
        // The helper is created through the configured factory, with the configured name and the
        // Room helper as its callback, so Room's create, upgrade and open hooks run when the
        // database is first accessed.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, and SearchCommunityPost is the only table that
        // observers can watch for changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "SearchCommunityPost");
    }

    @Override
    public SearchCommunityPostDao getPostDao() {
        SearchCommunityPostDao searchCommunityPostDao;
        // Double-checked locking: the volatile field lets the fast path skip the lock once the DAO
        // is set, and the synchronized block creates only one DAO even when threads race.
        if (this._searchCommunityPostDao != null) {
            return this._searchCommunityPostDao;
        }
        synchronized (this) {
            if (this._searchCommunityPostDao == null) {
                this._searchCommunityPostDao = new SearchCommunityPostDao_Impl(this);
            }
            searchCommunityPostDao = this._searchCommunityPostDao;
        }
        return searchCommunityPostDao;
    }
}
