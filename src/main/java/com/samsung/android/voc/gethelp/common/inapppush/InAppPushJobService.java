/*
 * Scheduled job that, once the intro agreement is checked, looks for a promotional notification to
 * send. onStartJob moves the work to SMExecutor and returns true so the system keeps the job alive
 * until that task calls jobFinished.
 */
package com.samsung.android.voc.gethelp.common.inapppush;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.executor.SMExecutor;
import com.samsung.android.voc.common.log.SCareLog;

public class InAppPushJobService extends JobService {
    private static final String TAG = InAppPushJobService.class.getSimpleName();

    @Override
    public boolean onStartJob(JobParameters params) {
        SCareLog.d(TAG, "Job started!");
        // Without agreement nothing runs and the job is not rescheduled.
        if (!CommonData.getInstance().isIntroChecked()) {
            SCareLog.d(TAG, "not agreed");
            jobFinished(params, false);
            return false;
        }
        SMExecutor.submit(() -> {
            conditionCheckAndPushNotification();
            SCareLog.d(TAG, "Job finished!");
            jobFinished(params, false);
        });
        return true;
    }

    private void conditionCheckAndPushNotification() {
        // Checked again because the task runs later on the executor.
        if (!CommonData.getInstance().isIntroChecked()) {
            return;
        }
        SCareLog.d(TAG, "conditionCheckAndPushNotification");
        InAppEventStorage storage = InAppEventStorage.getInstance();
        long now = System.currentTimeMillis();
        // Types are tried in declaration order and the break stops after the first one sent, so a
        // run posts at most one notification; its eventKey is recorded with an empty screen id, so
        // no screen time changes.
        for (InAppPushNotiType type : InAppPushNotiType.values()) {
            InAppPushConfig.TypeConfig config = InAppPushConfig.getConfig(type);
            if (type.needToShow(storage, config, now)) {
                InAppPushNotiManager.sendNotification(this, type);
                storage.onEvent("", type.eventKey, now);
                break;
            }
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        SCareLog.d(TAG, "Job cancelled before being completed.");
        boolean introChecked = CommonData.getInstance().isIntroChecked();
        // Asks for a retry only if the agreement is still checked.
        jobFinished(params, introChecked);
        return introChecked;
    }
}
