/*
 * Receives two broadcast actions and routes them to different work. The hold-off action releases
 * the dump uploader's hold, and the error action turns the intent's extras into a feedback post
 * through VocUploader. getIntentFilter returns the filter that matches both actions when the
 * receiver is registered.
 */
package com.samsung.android.voc.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.samsung.android.voc.log.dumpuploader.DumpUploader;

public class ErrorBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = ErrorBroadcastReceiver.class.getSimpleName();


    public static IntentFilter getIntentFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("community_error");
        filter.addAction("service_hold_off");
        return filter;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.d(TAG, "onReceive" + intent.getAction());
        switch (intent.getAction()) {
            case "service_hold_off" :
                // The hold is released only while the dump uploader is running.
                if (DumpUploader.isAlive(context)) {
                    DumpUploader.serviceHold(context, false);
                }
                break;
            case "community_error" :
                // Invalid extras are dropped inside upload; the network request runs on its own
                // executor thread, so onReceive returns without waiting.
                new VocUploader(context, intent.getExtras()).upload();
                break;
        }
    }
}
