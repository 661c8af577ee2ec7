/*
 * Each constructor opens a writable database handle through ButlerDatabaseHelper and keeps it in
 * mDatabase; the class defines no operations that use it.
 */
package br.org.elmetec.butler.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class WorkshopDAO {

    private SQLiteDatabase mDatabase;

    public WorkshopDAO() {
        ButlerDatabaseHelper butlerDatabaseHelper = new ButlerDatabaseHelper();
        mDatabase = butlerDatabaseHelper.getWritableDatabase();
    }

    public WorkshopDAO(Context context) {
        ButlerDatabaseHelper butlerDatabaseHelper = new ButlerDatabaseHelper(context);
        mDatabase = butlerDatabaseHelper.getWritableDatabase();
    }
}
