/*
 * Tracks when the last optimization result arrived. Once per process it subscribes to
 * SmartManagerObservable, and on each result it stores the current time through OptimizationUtils.
 * wasRecentlyRun compares that stored time against a ten-minute window.
 */
package com.samsung.android.voc.diagnostic.optimization;

import android.content.Context;

import com.samsung.android.voc.diagnostic.util.OptimizationUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class SmartManagerChecker {

    private static AtomicBoolean isRegistered = new AtomicBoolean(false);
    private static long sLastRunTimeMilli = TimeUnit.MINUTES.toMillis(10);

    public static boolean wasRecentlyRun(Context context){
        long lastRunTimeMilli = OptimizationUtils.getLastRunMilli(context);
        long idle = System.currentTimeMillis() - lastRunTimeMilli;
        // True when fewer than 10 minutes have passed since the stored time; a time 9 minutes ago
        // gives true, and one 10 minutes ago gives false.
        return idle < sLastRunTimeMilli;
    }

    public static void register(Context context) {
        // compareAndSet lets only the first caller register, even when calls come from several
        // threads.
        if(isRegistered.compareAndSet(false, true)) {
            registerObserver(context.getApplicationContext());
        }
    }

    private static void registerObserver(Context context) {
        SmartManagerObservable.create(context.getApplicationContext())
                .observeOn(Schedulers.io())
                .subscribe(type -> {
                    OptimizationUtils.saveLastRunMilli(context);
                });
    }
}
