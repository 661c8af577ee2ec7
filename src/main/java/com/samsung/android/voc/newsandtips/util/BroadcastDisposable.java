/*
 * Keeps a receiver registered with the local broadcast manager while the disposable lives:
 * registration happens in the constructor, and MainThreadDisposable runs onDispose once, on the
 * main thread, to unregister it.
 */
package com.samsung.android.voc.newsandtips.util;

import android.support.v4.content.LocalBroadcastManager;

import io.reactivex.android.MainThreadDisposable;

class BroadcastDisposable extends MainThreadDisposable {
    Receiver receiver;
    LocalBroadcastManager brManager;

    BroadcastDisposable(LocalBroadcastManager brmManager, Receiver receiver) {
        this.receiver = receiver;
        this.brManager = brmManager;
        brmManager.registerReceiver(receiver, receiver.getFilter());
    }

    @Override
    protected void onDispose() {
        brManager.unregisterReceiver(receiver);
    }
}
