/*
 * Bridges local bookmark broadcasts to an Rx observer, passing each broadcast's IS_ADDED flag on
 * as true for added or false for removed.
 */
package com.samsung.android.voc.newsandtips.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Observer;

class Receiver extends BroadcastReceiver {
    /**
     * Prebuilt intents for the two outcomes; both carry the action that getFilter matches and
     * differ only in the IS_ADDED extra.
     */
    static final Intent ADD_ACTION = new Intent();
    static final Intent REMOVE_ACTION;

    Observer<? super Boolean> observer;

    static {
        ADD_ACTION.setAction("LOCAL_BOOKMARK_BROADCAST_ACTION");
        ADD_ACTION.putExtra("IS_ADDED", true);
        REMOVE_ACTION = new Intent();
        REMOVE_ACTION.setAction("LOCAL_BOOKMARK_BROADCAST_ACTION");
        REMOVE_ACTION.putExtra("IS_ADDED", false);
    }

    Receiver(Observer<? super Boolean> observer) {
        this.observer = observer;
    }

    IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LOCAL_BOOKMARK_BROADCAST_ACTION");
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The hasExtra check drops broadcasts without the flag, so they are not reported as false
        // through the default value.
        if ("LOCAL_BOOKMARK_BROADCAST_ACTION".equals(intent.getAction()) && intent.hasExtra("IS_ADDED")) {
            boolean isAdded = intent.getBooleanExtra("IS_ADDED", false);
            observer.onNext(isAdded);
        }
    }
}
