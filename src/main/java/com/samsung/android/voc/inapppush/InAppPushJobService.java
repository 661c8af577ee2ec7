/*
 * Runs the periodic in-app push check that InAppPushManager schedules. onStartJob returns at once
 * if the user has not agreed; otherwise it moves the work to a single background thread and tells
 * the system the job is still running. That work walks the push types in enum order, sends the
 * first one whose rule matches, records it as sent and stops, so a run posts at most one
 * notification. onStopJob interrupts the running task, and the task then skips jobFinished.
 */
package com.samsung.android.voc.inapppush;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import com.samsung.android.voc.data.config.CommonData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class InAppPushJobService extends JobService {
    private static final String TAG = InAppPushJobService.class.getSimpleName();
    /**
     * One thread per service instance, so checks never overlap within it; shut down in onDestroy.
     */
    private final ExecutorService jobExecutor = Executors.newSingleThreadExecutor();
    /**
     * Volatile because it is written on the main thread in onStartJob and read in onStopJob.
     */
    private volatile Future<?> jobFuture;

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d(TAG, "Job started!");
        boolean needsResult = false;
        if(!CommonData.getInstance().isIntroChecked()) {
            Log.d(TAG, "not agreed");
            jobFinished(params, needsResult);
        } else {
            // Returning true tells JobScheduler the work continues on another thread and will end
            // with jobFinished.
            needsResult = true;
            jobFuture = jobExecutor.submit(() -> {
                conditionCheckAndPushNotification();
                Log.d(TAG, "Job finished!");
                // An interrupt means onStopJob already cancelled the job, so reporting completion
                // again is skipped.
                if(!Thread.currentThread().isInterrupted()) jobFinished(params, false);
            });
        }
        return needsResult;
    }

    private void conditionCheckAndPushNotification() {
        // Consent is checked again because it may have been withdrawn between onStartJob and this
        // task running.
        if(!CommonData.getInstance().isIntroChecked()) return;
        Log.d(TAG, "conditionCheckAndPushNotification");
        InAppEventStorage checker = InAppEventStorage.getInstance();
        long currentTime = System.currentTimeMillis();
        for(InAppPushNotiType notiType : InAppPushNotiType.values()) {
            if(Thread.currentThread().isInterrupted()) return;
            boolean ret = notiType.needToShow(checker, InAppPushConfig.getConfig(notiType), currentTime);
            if(ret) {
                InAppPushNotiManager.sendNotification(this, notiType);
                // The eventKey starts with "event_", so the storage saves it as that type's sent
                // time and later eventNotSent checks see it.
                checker.onEvent("", notiType.eventKey, currentTime);
                return;
            }
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.d(TAG, "Job cancelled before being completed.");
        // Asks for a reschedule only while the user still agrees.
        boolean needsReschedule = CommonData.getInstance().isIntroChecked();
        Future<?> future = jobFuture;
        if(future != null) future.cancel(true);
        return needsReschedule;
    }

    @Override
    public void onDestroy() {
        jobExecutor.shutdown();
        super.onDestroy();
    }
}
