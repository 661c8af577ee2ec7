/*
 * Opens the members.db SQLite file and creates one table per MembersTable constant from that
 * constant's SQL.
 */
package com.samsung.android.voc.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.samsung.android.voc.common.database.table.MembersTable;

/**
 * The app's own SQLite database, holding the tables MembersTable lists.
 */
public class MembersDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "members.db";
    /**
     * Raising this drops every table and builds them again empty, since onUpgrade migrates
     * nothing.
     */
    private static final int DATABASE_VERSION = 1;

    public MembersDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (MembersTable table : MembersTable.values()) {
            // Each table's own statement; onCreate runs only when the file does not yet exist.
            db.execSQL(table.createTableSql());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (MembersTable table : MembersTable.values()) {
            db.execSQL(table.dropTableSql());
        }
        onCreate(db);
    }

    /**
     * Deletes the database file with all its tables.
     */
    public static void removeDb(Context context) {
        // A null context is ignored.
        if (context != null) {
            context.deleteDatabase(DATABASE_NAME);
        }
    }
}
