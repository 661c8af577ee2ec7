/*
 * Records when the external optimizer last reported a memory result, and answers whether that
 * happened within the last ten minutes. register subscribes once per process to
 * SmartManagerObservable. Each emission writes the current time to the default SharedPreferences
 * under "LastSMRunning", which getLastRunMilli and wasRecentlyRun read back.
 */
package com.samsung.android.voc.diagnosis.optimization;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class    SmartManagerChecker {
    /**
     * Ten-minute window that wasRecentlyRun compares against.
     */
    private static long LAST_RUN_TIME_MILLI = TimeUnit.MINUTES.toMillis(10);

    /**
     * compareAndSet lets only the first register call subscribe, even when calls race across
     * threads, so a single receiver subscription exists per process.
     */
    private static final AtomicBoolean isRegistered = new AtomicBoolean(false);
    public static void register(Context context) {
        if (isRegistered.compareAndSet(false, true)) {
            registerObserver(context.getApplicationContext());
        }
    }

    public static long getLastRunMilli(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getLong("LastSMRunning", 0);
    }

    /**
     * With no stored time the value read is 0, so the difference is huge and the result is false.
     */
    public static boolean wasRecentlyRun(final Context context) {
        long lastRunTimeMillis = getLastRunMilli(context);
        return System.currentTimeMillis() - lastRunTimeMillis < LAST_RUN_TIME_MILLI;
    }

    private static void registerObserver(Context context) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The returned subscription is not kept, so the receiver stays registered for as long as
        // the application context lives.
        SmartManagerObservable
                .create(context.getApplicationContext())
                .observeOn(Schedulers.io())
                .subscribe(result -> {
                    // Runs on the io scheduler. It stores when the result arrived, not what it
                    // contained, and apply persists the value asynchronously.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putLong("LastSMRunning", System.currentTimeMillis());
                    editor.apply();
                    Log.d("SmartManagerChecker", "result : " + System.currentTimeMillis());
                });
    }
}
