/*
 * Receives the four file-transmit broadcasts from getIntentFilter and forwards each one to the
 * matching Callback method, but only when the broadcast's "id" extra equals the id given at
 * construction. One receiver therefore follows one transfer. The caller registers it with that
 * filter and supplies the callback.
 */
package com.samsung.android.voc.common.util.sm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.android.voc.common.util.MLog;

class DoPReceiver extends BroadcastReceiver {

    /**
     * Exactly one of these methods is called per matching broadcast, chosen by the intent action.
     */
    interface Callback {
        void onTransitCompleted(Context context, Intent intent);
        void onTransitFailed(Context context, Intent intent);
        void onTransitFinished(Context context, Intent intent);
        void onTransitCanceled(Context context, Intent intent);
    }

    private int mEventId;
    private Callback mCallback;

    public DoPReceiver(int id, Callback callback) {
        mEventId = id;
        mCallback = callback;
    }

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
        MLog.info("onReceive  " + intent.getAction());
        // A missing extra reads as -1, so it is treated as a mismatch unless the receiver was
        // built with id -1.
        int id = intent.getIntExtra("id", -1);

        if (mEventId == id) {
            // Actions are compared case-insensitively. An action outside the four is ignored even
            // when the id matches.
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
            // Broadcasts for other transfers are only logged, and no callback is made.
            MLog.error("mEventId=" + mEventId + "  id=" + id);
        }
    }
}
