/*
 * A pair of calls that start and stop a receiver's registration.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.receiver;

public interface ILifeCycleReceiverDelegate {
    void register();
    void unregister();

}
