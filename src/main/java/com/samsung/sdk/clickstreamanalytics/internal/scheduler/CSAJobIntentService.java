package com.samsung.sdk.clickstreamanalytics.internal.scheduler;

import android.app.Application;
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
        String str = "count";
        int i = -1;
        long j = -1;
        String str2 = "CSAScheduleHandler";
        Thread.currentThread().getId();
        Application application = getApplication();

        if (intent == null) {
            Debug.logTagged(str2, "intent is null!");
        } else if (intent.getAction().equals(CSAJobScheduler.ACTION_ALARM_GO_OFF)) {
            Uri data = intent.getData();
            if (data == null) {
                return;
            }
            data.toString();
            // Only the presence of the first path segment (the class name) is checked; its value
            // is not used.
            String str3 = (String) data.getPathSegments().get(0);
            if (str3 == null) {
                Debug.logTagged(str2, "Fail to job scheduler");
            } else {
                try {
                    int a = Utils.getNetworkStatus(application);
                    boolean z = a == 1;
                    if (z) {
                        BaseBundle extras = intent.getExtras();
                        boolean z2 = false;
                        if (extras != null) {
                            i = extras.getInt(str);
                            long j2 = extras.getLong("row_id");
                            z2 = extras.getBoolean("repeat_mode");
                            j = j2;
                        }
                        // A send starts when either the standard or the custom record set exists.
                        if (!(application.getSharedPreferences("ClickStreamAnalyticsRecords", 0).getStringSet("firehoseRecords", null) == null && application.getSharedPreferences("ClickStreamAnalyticsRecords", 0).getStringSet("firehoseCustomRecords", null) == null)) {
                            FirehoseManager.getInstance(application);
                            new Thread(new FirehoseSendTask()).start();
                            if (j > -1) {
                                if (z2) {
                                    if (i == 0) {
                                        CSAJobScheduler.getInstance(application).deleteScheduleInDatabase(j);
                                    } else {
                                        long nextSendTime = CSASendModeAgent.nextSendTime(application, "Retry");
                                        CSAJobScheduler.getInstance(application).retrySchedule(FirehoseManager.class, "push_clickstream_on_schedule", nextSendTime, 0, i);
                                    }
                                } else {
                                    CSAJobScheduler.getInstance(application).deleteScheduleInDatabase(j);
                                }
                            }
                        } else {
                            // Nothing left to send: drop the schedule
                            if (j > -1) {
                                CSAJobScheduler.getInstance(application).deleteScheduleInDatabase(j);
                            }
                            CSAJobScheduler.getInstance(application).deleteSchedule(FirehoseManager.class, "push_clickstream_on_schedule");
                        }
                    } else {
                        // Without network status 1 nothing is sent, and a retry is set with a
                        // repeat count of 3.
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
