package com.samsung.consent.carta.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.samsung.consent.carta.utility.Dlog;

/**
 * Run by the periodic "checkConsent" request that BootReceiver enqueues. Starts ConsentService,
 * which refreshes the cached required-consent list when background sync is on.
 */
public class ConsentCheckWorker extends Worker {

    public ConsentCheckWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Dlog.i("CartaWorker", "doWork");
        Context context = getApplicationContext();
        Intent intent = new Intent(context, ConsentService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
        return Result.success();
    }
}
