/*
 * Stores one cached response text per request key in a single SQLite table, with the time it was
 * written. A process-wide instance is shared, and every read and write is synchronized on it.
 * Reads and writes each get the database from the helper, so open and close are not needed for
 * them. Writing the same key again replaces the row.
 */
package com.samsung.android.voc.common.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.samsung.android.voc.common.database.table.NetworkCacheColumn;

/**
 * Cache of network responses by request key, with the time each was stored.
 */
public class NetworkCacheDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "network_cache.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "network_cache";
    private static volatile NetworkCacheDatabase instance;
    /**
     * Set by open and cleared by close; only recreateTable reads it, falling back to the helper.
     */
    private SQLiteDatabase database;

    private NetworkCacheDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static NetworkCacheDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkCacheDatabase.class) {
                if (instance == null) {
                    // Application context, so the shared instance holds no activity; the first
                    // caller's context is the one used.
                    instance = new NetworkCacheDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // KEY is the primary key, so there is at most one row per request.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + "(" + NetworkCacheColumn.KEY + " TEXT PRIMARY KEY, "
                + NetworkCacheColumn.RESPONSE + " TEXT, " + NetworkCacheColumn.TIME_STAMP + " INTEGER);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public synchronized void open() {
        database = getWritableDatabase();
    }

    @Override
    public synchronized void close() {
        super.close();
        database = null;
    }

    /**
     * Drops the cache table and creates it empty.
     */
    public synchronized void recreateTable() {
        SQLiteDatabase db = database != null ? database : getWritableDatabase();
        // Reuses onUpgrade, which drops the table and creates it again, so all cached rows are
        // lost.
        onUpgrade(db, DATABASE_VERSION, DATABASE_VERSION);
    }

    public synchronized String queryNetworkCache(String key) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{NetworkCacheColumn.RESPONSE},
                NetworkCacheColumn.KEY + "=?", new String[]{key}, null, null, null)) {
            // No row for the key gives null; the cursor is closed by try-with-resources either
            // way.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public synchronized void updateNetworkCache(String key, String response) {
        ContentValues values = new ContentValues();
        values.put(NetworkCacheColumn.KEY, key);
        values.put(NetworkCacheColumn.RESPONSE, response);
        values.put(NetworkCacheColumn.TIME_STAMP, System.currentTimeMillis());
        // CONFLICT_REPLACE makes this an upsert: an existing key's response and timestamp are both
        // replaced.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void deleteNetworkCache(String key) {
        // A key with no row deletes nothing.
        getWritableDatabase().delete(TABLE, NetworkCacheColumn.KEY + "=?", new String[]{key});
    }
}
