/*
 * Hands each alarm broadcast, intent unchanged, to CSAJobIntentService; JobIntentService expects
 * the same job id, 51638, on every enqueue for that service.
 */
package com.samsung.sdk.clickstreamanalytics.internal.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.samsung.sdk.clickstreamanalytics.internal.scheduler.CSAJobIntentService;

public class CSAAlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, CSAJobIntentService.class, 51638, intent);
    }
}
