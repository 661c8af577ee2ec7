/*
 * Schedules the periodic consent check. On boot, or when reserveWork is called directly, it reads
 * the stored environment and background-sync flag. If sync is on, it enqueues a
 * network-constrained periodic WorkManager job named "checkConsent" that runs ConsentCheckWorker.
 * A static flag limits this to one attempt per process.
 */
package com.samsung.consent.carta.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.samsung.consent.carta.utility.Dlog;

import java.util.concurrent.TimeUnit;

public class BootReceiver extends BroadcastReceiver {

    /**
     * Set after the first reserveWork call whether or not work was enqueued. Later calls in the
     * same process then skip everything, even if background sync is turned on afterwards. It
     * resets only with a new process.
     */
    public static boolean reserved;
    @Override
    public void onReceive (Context context, Intent intent) {
        Dlog.i("CartaReceiver", "onReceive");
        // Only the boot-completed broadcast schedules work; any other action is logged and
        // ignored.
        if(intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            reserveWork(context);
        }
    }

    public static void reserveWork(Context context) {
        Dlog.i("CartaReceiver","reserveWork: " + reserved);
        if(!reserved) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            String env = sharedPreferences.getString("Cartaenv", null);
            Boolean backgroundSync = sharedPreferences.getBoolean("CartabackgroundSync", false);
            Dlog.i("CartaReceiver", "env: " + env + " backgroundSync:" + backgroundSync);
            if(backgroundSync) {
                Constraints constraints = new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build();

                PeriodicWorkRequest request = null;
                // Dev uses a 15-minute repeat with no flex. Every other value, including a missing
                // env, uses 12 hours, with the work allowed to run in the last 10 minutes of each
                // period.
                if("dev".equalsIgnoreCase(env)) {
                    request = new PeriodicWorkRequest.Builder( ConsentCheckWorker.class, 15, TimeUnit.MINUTES).setConstraints(constraints).build();
                } else {
                    request = new PeriodicWorkRequest.Builder( ConsentCheckWorker.class, 12, TimeUnit.HOURS, 10, TimeUnit.MINUTES).setConstraints(constraints).build();
                }
                Dlog.i("CartaReceiver","reserveWork: " + request.getId());
                if(WorkManager.getInstance(context).getWorkInfoById(request.getId()) != null) {
                    Dlog.i("CartaReceiver","There is reserved job already");
                }
                // KEEP leaves an already enqueued "checkConsent" job and its schedule untouched,
                // and the request built above is dropped. The unique name keeps at most one such
                // job.
                WorkManager.getInstance(context).enqueueUniquePeriodicWork("checkConsent", ExistingPeriodicWorkPolicy.KEEP, request);
                Dlog.i("CartaReceiver","reserveWork is reserved");
            } else {
                Dlog.i("CartaReceiver","reserveWork is not reserved");
            }
            reserved = true;
        }
    }
}
