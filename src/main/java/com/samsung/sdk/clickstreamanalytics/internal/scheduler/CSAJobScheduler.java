/*
 * Keeps scheduled jobs both as rows in the "jobs" table of CSAJobSchedulerDB and as AlarmManager
 * broadcasts to CSAAlarmReceiver, which passes them to CSAJobIntentService. A job is named by
 * class name and custom id, which form the path of the intent's data URI; extras play no part in
 * PendingIntent matching, so that URI is what keeps one job's alarm apart from another's.
 * addSchedule replaces the pair's row and alarm, deleteSchedule cancels and removes them, and
 * retrySchedule counts repeat jobs down. ALARM_SERVICE comes from the inherited Context constants.
 */
package com.samsung.sdk.clickstreamanalytics.internal.scheduler;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;

import com.samsung.sdk.clickstreamanalytics.internal.broadcast.CSAAlarmReceiver;
import com.samsung.sdk.clickstreamanalytics.internal.util.Debug;

import java.util.Iterator;

public class CSAJobScheduler extends CSAJobIntentService {
	public static final String ACTION_ALARM_GO_OFF = "com.samsung.sdk.clickstreamanalytics.internal.scheduler.servicejob";
	public static final String ACTION_DATA_COUNT = "count";
	public static final String ACTION_DATA_ID = "id";
	public static final String ACTION_DATA_INTERVAL = "intervalMillis";
	public static final String ACTION_DATA_REPEAT_MODE = "repeat_mode";
	public static final String ACTION_DATA_ROW_ID = "row_id";
	public static final String ACTION_DATA_TRIGGER = "triggerAtMillis";
	public final Application application;
	public final CSAJobSchedulerDB database;
	public static volatile CSAJobScheduler instance;
	public final String tag = "CSAJobScheduler";

	public CSAJobScheduler(Application application) {
		this.application = application;
		this.database = CSAJobSchedulerDB.getInstance(application);
	}

	/**
	 * Double-checked locking on the volatile field: the first caller's Application is kept and
	 * later arguments are ignored.
	 */
	public static CSAJobScheduler getInstance(Application application) {
		if (instance == null) {
			synchronized(CSAJobScheduler.class) {
				if (instance == null) {
					instance = new CSAJobScheduler(application);
				}
			}
		}

		return instance;
	}

	/**
	 * One-shot form: repeatMode is false, so CSAJobIntentService deletes the row once the alarm
	 * fires.
	 */
	public void addSchedule(Class<?> cls, String customId, long triggerAtMillis, long intervalMillis, int repeatCount) {
		this.addSchedule(cls.getName(), customId, triggerAtMillis, intervalMillis, repeatCount, false);
	}

	public void addSchedule(String className, String customId, long triggerAtMillis, long intervalMillis, int repeatCount, boolean repeatMode) {
		Context context = this.application.getApplicationContext();
		if (context == null) {
            Debug.logTagged(this.tag, "addSchedule: mContext is null!");
		} else {
			Uri.Builder builder = new Uri.Builder();
			builder.appendPath(className);
			if (customId != null) {
				builder.appendPath(customId);
			}

			AlarmManager alarmManager = (AlarmManager)context.getSystemService(ALARM_SERVICE);
			Intent intent = new Intent("com.samsung.sdk.clickstreamanalytics.internal.scheduler.servicejob");
			intent.setPackage(context.getPackageName());
			intent.setClass(context, CSAAlarmReceiver.class);
			intent.setData(builder.build());
			intent.putExtra("id", customId);
			intent.putExtra("triggerAtMillis", triggerAtMillis);
			intent.putExtra("intervalMillis", intervalMillis);
			intent.putExtra("count", repeatCount);
			intent.putExtra("repeat_mode", repeatMode);
			CSAJobSchedulerDB db = this.database;
			// Runs before the insert so re-adding the same class name and custom id replaces the
			// earlier row.
			db.deleteJob(className, customId);
			ContentValues values = new ContentValues();
			values.put("class_name", className);
			if (customId != null) {
				values.put("custom_id", customId);
			}

			values.put("triggerAtMillis", triggerAtMillis);
			values.put("intervalMillis", intervalMillis);
			values.put("repeatCount", repeatCount);
			values.put("repeatMode", repeatMode);
			long rowId;
			// Locks the helper, as deleteScheduleInDatabase(long) does, so inserts and deletes
			// through this class don't overlap; try-with-resources closes the database after the
			// insert.
			synchronized (db) {
				rowId = -1L;
				try (SQLiteDatabase writableDatabase = db.getWritableDatabase()) {
					rowId = writableDatabase.insert("jobs", null, values);
				} catch (SQLiteException e) {
					e.printStackTrace();
				}
			}
			// A failed insert leaves rowId at -1; it is still sent, and CSAJobIntentService skips
			// row cleanup for values below 0.
			if (rowId < 0L) {
                Debug.logError("Fail to insert a job for schdule");
			}

			intent.putExtra("row_id", rowId);
			// Request code 0 for every job, so matching rests on the data URI; FLAG_UPDATE_CURRENT
			// swaps the extras of an existing matching PendingIntent, so the re-armed alarm
			// carries the new row id and count.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			try {
				// Inexact alarms are used when exact ones may not be scheduled
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
					// A negative triggerAtMillis means now plus intervalMillis; type 0 is
					// RTC_WAKEUP, wall-clock time that wakes the device. Example: triggerAtMillis
					// -1 and interval 60000 fires a minute from now.
					if (triggerAtMillis < 0L) {
						alarmManager.set(0, System.currentTimeMillis() + intervalMillis, pendingIntent);
					} else {
						alarmManager.set(0, triggerAtMillis, pendingIntent);
					}
				} else if (triggerAtMillis < 0L) {
					alarmManager.setExact(0, System.currentTimeMillis() + intervalMillis, pendingIntent);
				} else {
					alarmManager.setExact(0, triggerAtMillis, pendingIntent);
				}
			} catch (Exception e) {
                Debug.logError("Unable to add schedule to AlarmManager : " + e);
			}

		}
	}

	public void deleteSchedule(Class<?> cls, String customId) {
		this.deleteSchedule(cls.getName(), customId);
	}

	/**
	 * Rebuilds the same action, package, receiver class and data URI as addSchedule so the
	 * PendingIntent matches the armed one and cancel removes it; extras aren't needed for the
	 * match.
	 */
	public void deleteSchedule(String className, String customId) {
		Context context = this.application;
		if (context == null) {
            Debug.logError("deleteSchedule: mApplication is null!");
		} else {
			AlarmManager alarmManager = (AlarmManager)context.getSystemService(ALARM_SERVICE);
			Intent intent = new Intent("com.samsung.sdk.clickstreamanalytics.internal.scheduler.servicejob");
			intent.setPackage(context.getPackageName());
			intent.setClass(context, CSAAlarmReceiver.class);
			Uri.Builder builder = new Uri.Builder();
			builder.appendPath(className);
			if (customId != null) {
				builder.appendPath(customId);
			}

			intent.setData(builder.build());
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
			if (pendingIntent != null) {
				alarmManager.cancel(pendingIntent);
			}

			this.deleteScheduleInDatabase(className, customId);
		}
	}

	/**
	 * Walks jobs in getAllJobs order and acts on the first repeat-mode job of any class: with
	 * count left it is re-added with the new trigger and one fewer, with count 0 its row is
	 * deleted and no alarm is armed. Only when no repeat-mode job is stored is a new one added
	 * from cls, customId and repeatCount. Example: a stored count of 3 becomes 2, 1, 0 on three
	 * calls, and the fourth deletes it.
	 */
	public void retrySchedule(Class<?> cls, String customId, long triggerAtMillis, long intervalMillis, int repeatCount) {
		String className = cls.getName();
		Iterator iterator = this.database.getAllJobs().iterator();

		while (iterator.hasNext()) {
			CSAAlarmJob job = (CSAAlarmJob) iterator.next();
			boolean repeatMode = job.repeatMode;
			if (repeatMode && job.repeatCount != 0) {
				this.addSchedule(job.className, job.customId, triggerAtMillis, job.intervalMillis, job.repeatCount - 1, repeatMode);
				return;
			}
			if (repeatMode) {
				this.deleteScheduleInDatabase(job.className, job.customId);
				return;
			}
		}
		this.addSchedule(className, customId, triggerAtMillis, intervalMillis, repeatCount, true);
	}

	/**
	 * Removes only the row with this _id; any armed alarm is left in place.
	 */
	public void deleteScheduleInDatabase(long row_id) {
		SQLiteOpenHelper helper = this.database;
		String whereClause = "_id=" + row_id;
		synchronized (helper) {
			try (SQLiteDatabase writableDatabase = helper.getWritableDatabase()) {
				writableDatabase.delete("jobs", whereClause, null);
			} catch (SQLiteException e) {
				e.printStackTrace();
			}
		}
	}

	public void deleteScheduleInDatabase(String className, String customId) {
		this.database.deleteJob(className, customId);
	}
}
