/*
 * Keeps one lazily created, process-wide instance that holds a single nullable event listener.
 * Each call to setSAListener replaces that listener.
 */
package com.samsung.android.voc.concierge.sa;

import android.support.annotation.Nullable;

public class ConciergeSAManager {
    private static volatile ConciergeSAManager mConciergeSAManager;

    private IConciergeSAEventListener mListener;

    /**
     * The volatile field and the second null check inside the lock stop two racing threads from
     * each creating an instance.
     */
    public static ConciergeSAManager getInstance() {
        if (mConciergeSAManager == null) {
            synchronized (ConciergeSAManager.class) {
                if (mConciergeSAManager == null) {
                    mConciergeSAManager = new ConciergeSAManager();
                }
            }
        }
        return mConciergeSAManager;
    }

    private ConciergeSAManager() {

    }

    public void setSAListener(@Nullable IConciergeSAEventListener listener) {
        mListener = listener;
    }

}
