/*
 * Receives the four file-transmit broadcasts listed by getIntentFilter and routes each one to the
 * matching Callback method. It does so only when the intent's "id" extra equals the event id given
 * at construction. Intents carrying any other id are logged and ignored.
 * DragAndDropUtil.runBroadcastReceiver creates one receiver per transfer, using the id taken from
 * the clip's extras.
 */
package com.samsung.android.voc.report.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.android.voc.common.util.Log;

class DoPReceiver extends BroadcastReceiver {
    private int mEventId;
    private Callback mCallback;

    public DoPReceiver(int eventId, Callback callback) {
        mEventId = eventId;
        mCallback = callback;
    }

    interface Callback {
        void onTransitCompleted(Context context, Intent intent);
        void onTransitFailed(Context context, Intent intent);
        void onTransitFinished(Context context, Intent intent);
        void onTransitCanceled(Context context, Intent intent);
    }

    /**
     * Builds a new filter on every call. Its actions are the same strings that onReceive compares
     * against.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.sec.android.app.dexonpc.file_transmit_completed");
        intentFilter.addAction("com.sec.android.app.dexonpc.file_transmit_failed");
        intentFilter.addAction("com.sec.android.app.dexonpc.file_transmit_finished");
        intentFilter.addAction("com.sec.android.app.dexonpc.file_transmit_canceled");

        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.info("onReceive  " + intent.getAction());
        // A missing extra reads as -1. A receiver built with id -1 therefore also accepts intents
        // that carry no id.
        int id = intent.getIntExtra("id", -1);
        if (mEventId == id) {
            // Action matching ignores case. An action outside the four known ones reaches no
            // callback.
            if ("com.sec.android.app.dexonpc.file_transmit_completed".equalsIgnoreCase(intent.getAction())) {
                mCallback.onTransitCompleted(context, intent);
            } else if ("com.sec.android.app.dexonpc.file_transmit_failed".equalsIgnoreCase(intent.getAction())) {
                mCallback.onTransitFailed(context, intent);
            } else if ("com.sec.android.app.dexonpc.file_transmit_finished".equalsIgnoreCase(intent.getAction())) {
                mCallback.onTransitFinished(context, intent);
            } else if ("com.sec.android.app.dexonpc.file_transmit_canceled".equalsIgnoreCase(intent.getAction())) {
                mCallback.onTransitCanceled(context, intent);
            }
        } else {
            Log.error("mEventId=" + mEventId + "  id=" + id);
        }
    }
}
