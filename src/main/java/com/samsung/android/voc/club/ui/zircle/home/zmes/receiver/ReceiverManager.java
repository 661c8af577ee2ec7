/*
 * A process-wide singleton, created lazily by its holder class, that maps each receiver to its
 * wrapper. register creates the wrapper on first use and calls register again on every call.
 * unregister removes the entry before unregistering, so a later register starts fresh, and a
 * receiver that was never registered is ignored.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.receiver;

import android.content.BroadcastReceiver;

import java.util.HashMap;

public class ReceiverManager {
    private ReceiverManager() {
    }

    public static ReceiverManager getInstance() {
        return InstanceHolder.RECEIVER_MANAGER;
    }

    /**
     * Keys are matched by the receiver's equals and hashCode, and entries stay until unregister is
     * called.
     */
    private HashMap<BroadcastReceiver, ILifeCycleReceiverDelegate> mReceiverDelegates = new HashMap<>();

    public void register(BaseReceiver baseReceiver) {
        ILifeCycleReceiverDelegate receiverDelegate = mReceiverDelegates.get(baseReceiver);
        if (receiverDelegate == null) {
            receiverDelegate = new LifeCycleReceiverDelegateImp(baseReceiver);
            mReceiverDelegates.put(baseReceiver, receiverDelegate);
        }
        receiverDelegate.register();
    }

    public void unregister(BaseReceiver baseReceiver) {
        ILifeCycleReceiverDelegate receiverDelegate = mReceiverDelegates.remove(baseReceiver);
        if (receiverDelegate != null) {
            receiverDelegate.unregister();
        }
    }

    private static class InstanceHolder {
        private final static ReceiverManager RECEIVER_MANAGER = new ReceiverManager();
    }
}
