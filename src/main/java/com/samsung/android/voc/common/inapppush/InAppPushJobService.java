/*
 * Runs the periodic in-app notification check as a JobScheduler job. onStartJob returns at once
 * and runs the check on a single background thread. The check walks the notification types in
 * declaration order, posts the first one whose needToShow accepts, records that type's event key
 * and stops, so a run sends at most one notification. onStopJob cancels the running task with
 * interruption, which ends the type loop and skips jobFinished. Nothing is checked unless the
 * intro has been checked.
 */
package com.samsung.android.voc.common.inapppush;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class InAppPushJobService extends JobService {

    private final static String TAG = InAppPushJobService.class.getSimpleName();

    private final ExecutorService jobExecutor = Executors.newSingleThreadExecutor();
    private volatile Future<?> jobFuture;

    @Override
    public boolean onStartJob(JobParameters params) {
        SCareLog.d(TAG, "Job started!");
        if (!CommonData.getInstance().isIntroChecked()) {
            SCareLog.d(TAG, "not agreed");
            jobFinished(params, false);
            return false;
        }

        jobFuture = jobExecutor.submit(() -> {
            conditionCheckAndPushNotification();
            SCareLog.d(TAG, "Job finished!");
            if (!Thread.currentThread().isInterrupted()) {
                jobFinished(params, false);
            }
        });
        // True tells the system that the work continues on the executor and will end with
        // jobFinished.
        return true;
    }

    private void conditionCheckAndPushNotification() {
        if (!CommonData.getInstance().isIntroChecked()) {
            return;
        }
        SCareLog.d(TAG, "conditionCheckAndPushNotification");
        InAppEventStorage eventStorage = InAppEventStorage.getInstance();

        // One timestamp serves all types in this run and is also stored as the event time of the
        // sent notification.
        long currentTime = System.currentTimeMillis();
        for (InAppPushNotiType type : InAppPushNotiType.values()) {
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            InAppPushConfig.TypeConfig config = InAppPushConfig.getConfig(type);
            if (type.needToShow(eventStorage, config, currentTime)) {
                InAppPushNotiManager.sendNotification(this, type);
                // The empty screen code means only the event key is written.
                eventStorage.onEvent("", type.eventKey, currentTime);
                break;
            }
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        SCareLog.d(TAG, "Job cancelled before being completed.");
        // Asks for a reschedule only while the intro is still checked.
        boolean reschedule = CommonData.getInstance().isIntroChecked();
        Future<?> future = jobFuture;
        if (future != null) {
            future.cancel(true);
        }
        return reschedule;
    }

    @Override
    public void onDestroy() {
        jobExecutor.shutdown();
        super.onDestroy();
    }
}
