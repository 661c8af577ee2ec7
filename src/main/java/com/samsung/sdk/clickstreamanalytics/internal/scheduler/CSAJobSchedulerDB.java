/*
 * Stores scheduled alarm jobs in one SQLite table, one row per job holding a class name, custom
 * id, trigger time, interval and repeat settings. Callers share one helper from getInstance, and
 * its query and delete methods lock on that helper so calls from different threads run one at a
 * time. getAllJobs reads every row and turns each into a CSAAlarmJob through fromCursor, hasJobs
 * only checks whether any row exists, and deleteJob removes rows by class name and, if given,
 * custom id. A schema version change drops and recreates the table, leaving it empty.
 */
package com.samsung.sdk.clickstreamanalytics.internal.scheduler;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.samsung.sdk.clickstreamanalytics.internal.util.Debug;

import java.util.ArrayList;

public class CSAJobSchedulerDB extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, which recreates
     * the jobs table with no rows.
     */
    private static final int VERSION = 1;
    private static final String NAME = "CSAJobScheduler.db";

    /**
     * These names are used both by the CREATE statements and by fromCursor, so a rename must
     * change both; onCreate runs only for a new database file.
     */
    public interface JobsColumns {
        String CLASS_NAME = "class_name";
        String CUSTOM_ID = "custom_id";
        /**
         * Trigger and interval columns are declared VARCHAR(40) but fromCursor reads them with
         * getLong, so they are expected to hold whole-number millisecond values.
         */
        String TRIGGER_AT_MILLIS = "triggerAtMillis";
        String INTERVAL_MILLIS = "intervalMillis";
        String REPEAT_COUNT = "repeatCount";
        String REPEAT_MODE = "repeatMode";

    }

    /**
     * jobs db
     */
    private interface Tables {
        String JOBS = "jobs";
    }

    public CSAJobSchedulerDB(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Ending the transaction after setTransactionSuccessful commits the table creation.
        sqLiteDatabase.beginTransaction();
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + Tables.JOBS
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + JobsColumns.CLASS_NAME + " VARCHAR(40),"
                + JobsColumns.CUSTOM_ID + " VARCHAR(40),"
                + JobsColumns.TRIGGER_AT_MILLIS + " VARCHAR(40),"
                + JobsColumns.INTERVAL_MILLIS + " VARCHAR(40),"
                + JobsColumns.REPEAT_COUNT + " INTEGER,"
                + JobsColumns.REPEAT_MODE + " INTEGER,"
                + "rawdata BLOB"
                + ");");
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();

    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int v1, int v2) {
        // The drop runs before the transaction begins, and v1 and v2 are not compared, so any
        // version change discards all stored jobs.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Tables.JOBS);
        sqLiteDatabase.beginTransaction();
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + Tables.JOBS
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + JobsColumns.CLASS_NAME + " VARCHAR(40),"
                + JobsColumns.CUSTOM_ID + " VARCHAR(40),"
                + JobsColumns.TRIGGER_AT_MILLIS + " VARCHAR(40),"
                + JobsColumns.INTERVAL_MILLIS + " VARCHAR(40),"
                + JobsColumns.REPEAT_COUNT + " INTEGER,"
                + JobsColumns.REPEAT_MODE + " INTEGER,"
                + "rawdata BLOB"
                + ");");

        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }

    /**
     * Volatile lets the double-checked lock in getInstance hand other threads the fully built
     * helper.
     */
    public static volatile CSAJobSchedulerDB instance;

    /**
     * Only the first call builds the helper; later calls return that same instance whatever
     * application they pass.
     */
    public static CSAJobSchedulerDB getInstance(Application application) {
        if (instance == null) {
            synchronized (CSAJobSchedulerDB.class) {
                if (instance == null) {
                    instance = new CSAJobSchedulerDB(application);
                }
            }
        }

        return instance;
    }

    /**
     * Reads the cursor's current row by column name, so the cursor must already be on a row; a
     * repeat mode of 1 gives true, while 0 or a negative value gives false.
     */
    public static CSAAlarmJob fromCursor(Cursor cursor) {
        final String className = cursor.getString(cursor.getColumnIndex(JobsColumns.CLASS_NAME));
        final String customId  = cursor.getString(cursor.getColumnIndex(JobsColumns.CUSTOM_ID));
        final long   t         = cursor.getLong(cursor.getColumnIndex(JobsColumns.TRIGGER_AT_MILLIS));
        final long   i         = cursor.getLong(cursor.getColumnIndex(JobsColumns.INTERVAL_MILLIS));
        final int    rc        = cursor.getInt(cursor.getColumnIndex(JobsColumns.REPEAT_COUNT));
        final boolean rm       = cursor.getInt(cursor.getColumnIndex(JobsColumns.REPEAT_MODE)) > 0;
        final CSAAlarmJob job = new CSAAlarmJob();
        job.className = className;
        job.customId = customId;
        job.triggerAtMillis = t;
        job.intervalMillis = i;
        job.repeatCount = rc;
        job.repeatMode = rm;
        return job;
    }

    /**
     * Returns true for one or more rows; a SQLiteException is logged and gives false, the same as
     * an empty table, and the cursor is closed in finally even after the early return.
     */
    public final boolean hasJobs() {
        synchronized (this) {
            Cursor cursor = null;
            try {
                cursor = getReadableDatabase().rawQuery("select * from " + Tables.JOBS, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.getCount();
                    return true;
                }

                return false;
            } catch (SQLiteException e) {
                Debug.logError(e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return false;
        }
    }

    public final void deleteJob(String className, String customId) {
        final String whereClause;
        final String[] whereArgs;
        // A null customId widens the delete to every job with that class name.
        if (customId != null) {
            whereClause = JobsColumns.CLASS_NAME + "=? AND " + JobsColumns.CUSTOM_ID + "=?";
            whereArgs = new String[]{className, customId};
        } else {
            whereClause = JobsColumns.CLASS_NAME + "=?";
            whereArgs = new String[]{className};
        }

        synchronized (this) {
            // Try-with-resources closes the database after each delete, and errors are printed
            // rather than thrown to the caller.
            try (final SQLiteDatabase writableDatabase = getWritableDatabase()) {
                writableDatabase.delete(Tables.JOBS, whereClause, whereArgs);
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Never returns null: on a SQLiteException the list holds the rows read before the error, or
     * none.
     */
    public final ArrayList<CSAAlarmJob> getAllJobs() {
        final ArrayList<CSAAlarmJob> list = new ArrayList<>();
        synchronized (this) {
            SQLiteDatabase sQLiteDatabase = null;
            Cursor cursor = null;

            try {
                sQLiteDatabase = getWritableDatabase();
                cursor = sQLiteDatabase.query(Tables.JOBS, null,
                        null, null, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        list.add(fromCursor(cursor));
                    }
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (sQLiteDatabase != null) {
                    // The database is closed after every read, so each call reopens it through
                    // getWritableDatabase.
                    sQLiteDatabase.close();
                }
            }
        }
        return list;
    }
}
