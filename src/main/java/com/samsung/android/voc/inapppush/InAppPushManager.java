/*
 * Registers or removes the periodic JobScheduler job, always id 0, that runs InAppPushJobService.
 * Without user agreement, schedule cancels the job instead. In normal use it keeps an existing job
 * untouched so its period is not restarted, and otherwise schedules one hourly. When the test
 * config file exists, it always replaces the job with a 15-minute period.
 */
package com.samsung.android.voc.inapppush;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.gethelp.common.inapppush.InAppPushConfig;
import com.samsung.android.voc.gethelp.common.inapppush.InAppPushJobService;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class InAppPushManager {
    private static final String TAG = InAppPushManager.class.getSimpleName();
    /**
     * Normal period between push checks: one hour.
     */
    private static final long INTERVAL_MILLI = TimeUnit.HOURS.toMillis(1L);

    public static void schedule(@NonNull Context context) {
    	if(!CommonData.getInstance().isIntroChecked()) {
    		cancel(context);
    		Log.d(TAG, "not agreed. return");
    		return;
    	}
        Log.d(TAG, "schedule");
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        long intervalMilli = INTERVAL_MILLI;
        if(InAppPushConfig.hasConfigFile()) {
            // Cancelling first replaces any hourly job; 15 minutes is JobScheduler's smallest
            // allowed periodic interval.
            cancel(context);
            intervalMilli = TimeUnit.MINUTES.toMillis(15);
        } else {
            // Skips rescheduling so an existing job's period is not restarted on every call.
            if(isScheduled(scheduler)) {
                Log.d(TAG, "Job already scheduled");
                return;
            }
        }

        // Must stay equal to the id checked in isScheduled and cancelled in cancel.
        int JOB_ID = 0;
        ComponentName serviceName = new ComponentName(context, InAppPushJobService.class);
        JobInfo jobInfo = new JobInfo.Builder(JOB_ID, serviceName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPeriodic(intervalMilli)
                .setPersisted(true)
                .build();
        int result = scheduler.schedule(jobInfo);
        if (result == JobScheduler.RESULT_SUCCESS) {
            Log.d(TAG, "Job scheduled!");
        } else {
            Log.d(TAG, "Job not scheduled");
        }
    }

	/**
	 * Looks only for id 0 among this app's pending jobs; a null or empty list means not scheduled.
	 */
	private static boolean isScheduled(@NonNull JobScheduler scheduler) {
        List<JobInfo> scheduledJobs = scheduler.getAllPendingJobs();
        if (scheduledJobs != null && !scheduledJobs.isEmpty()) {
            for (JobInfo jobInfo : scheduledJobs) {
                if(jobInfo.getId() == 0) {
                    return true;
                }
            }
        }
        return false;
	}

    public static void cancel(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        int JOB_ID = 0;
        scheduler.cancel(JOB_ID);
    }
}
