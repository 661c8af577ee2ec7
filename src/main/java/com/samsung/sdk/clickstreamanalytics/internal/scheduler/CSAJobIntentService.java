/*
 * Runs the work for a fired scheduler alarm. For the alarm action it reads the job's class name,
 * row id, remaining count and repeat mode from the intent CSAJobScheduler built. With network
 * status 1 and buffered records it starts FirehoseSendTask and then removes the job row or
 * schedules the next retry; with nothing buffered it removes the schedule; with any other network
 * status it asks for a retry. Exceptions inside the work are logged, not rethrown.
 */
package com.samsung.sdk.clickstreamanalytics.internal.scheduler;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.samsung.sdk.clickstreamanalytics.Firehose.FirehoseManager;
import com.samsung.sdk.clickstreamanalytics.Firehose.FirehoseSendTask;
import com.samsung.sdk.clickstreamanalytics.internal.send.CSASendModeAgent;
import com.samsung.sdk.clickstreamanalytics.internal.util.Debug;
import com.samsung.sdk.clickstreamanalytics.internal.util.Utils;

public class CSAJobIntentService extends JobIntentService {
    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        String countKey = "count";
        int count = -1;
        long rowId = -1;
        String tag = "CSAScheduleHandler";
        Thread.currentThread().getId();
        Application application = getApplication();

        if (intent == null) {
            Debug.logTagged(tag, "intent is null!");
        } else if (intent.getAction().equals(CSAJobScheduler.ACTION_ALARM_GO_OFF)) {
            Uri data = intent.getData();
            if (data == null) {
                return;
            }
            data.toString();
            // The first path segment is the class name that CSAJobScheduler appends first to the
            // data URI.
            String className = data.getPathSegments().get(0);
            if (className == null) {
                Debug.logTagged(tag, "Fail to job scheduler");
            } else {
                try {
                    int networkStatus = Utils.getNetworkStatus(application);
                    boolean canSend = networkStatus == 1;
                    if (canSend) {
                        BaseBundle extras = intent.getExtras();
                        boolean repeatMode = false;
                        // Without extras, count and rowId stay -1 and no row is touched below;
                        // keys missing from the extras read as 0 and false.
                        if (extras != null) {
                            count = extras.getInt(countKey);
                            long rowIdExtra = extras.getLong("row_id");
                            repeatMode = extras.getBoolean("repeat_mode");
                            rowId = rowIdExtra;
                        }
                        // Sends when either the standard or the custom record set exists in the
                        // preferences; only null is checked, so an empty stored set still counts.
                        if (!(application.getSharedPreferences("ClickStreamAnalyticsRecords", Context.MODE_PRIVATE).getStringSet("firehoseRecords", null) == null && application.getSharedPreferences("ClickStreamAnalyticsRecords", Context.MODE_PRIVATE).getStringSet("firehoseCustomRecords", null) == null)) {
                            FirehoseManager.getInstance(application);
                            new Thread(new FirehoseSendTask()).start();
                            // A repeat job at count 0 is deleted; one with count left goes through
                            // retrySchedule, which re-arms the stored repeat job with one fewer
                            // try. A one-shot job's row is deleted because its alarm has fired.
                            if (rowId > -1) {
                                if (repeatMode) {
                                    if (count == 0) {
                                        CSAJobScheduler.getInstance(application).deleteScheduleInDatabase(rowId);
                                    } else {
                                        long nextSendTime = CSASendModeAgent.nextSendTime(application, "Retry");
                                        CSAJobScheduler.getInstance(application).retrySchedule(FirehoseManager.class, "push_clickstream_on_schedule", nextSendTime, 0, count);
                                    }
                                } else {
                                    CSAJobScheduler.getInstance(application).deleteScheduleInDatabase(rowId);
                                }
                            }
                        } else {
                            // Nothing left to send: drop the schedule
                            if (rowId > -1) {
                                CSAJobScheduler.getInstance(application).deleteScheduleInDatabase(rowId);
                            }
                            // Cancels the alarm and removes the row stored for this class and
                            // custom id.
                            CSAJobScheduler.getInstance(application).deleteSchedule(FirehoseManager.class, "push_clickstream_on_schedule");
                        }
                    } else {
                        // Network status other than 1: retry at the "Retry" send time. The count 3
                        // only seeds a new repeat job; a stored repeat job keeps counting down its
                        // own value.
                        long nextSendTime2 = CSASendModeAgent.nextSendTime(application, "Retry");
                        CSAJobScheduler.getInstance(application).retrySchedule(FirehoseManager.class, "push_clickstream_on_schedule", nextSendTime2, 0, 3);
                    }
                } catch (Exception e) {
                    Debug.logException(e, "onSchedule");
                }
            }
        }
    }
}
