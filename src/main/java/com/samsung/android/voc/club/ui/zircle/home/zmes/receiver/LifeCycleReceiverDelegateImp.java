/*
 * Forwards register and unregister to the wrapped delegate. ReceiverManager wraps each
 * BaseReceiver in one of these the first time it is registered.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.receiver;

public class LifeCycleReceiverDelegateImp implements ILifeCycleReceiverDelegate {

    private ILifeCycleReceiverDelegate mLifeCycleReceiverDelegate;
    public LifeCycleReceiverDelegateImp(ILifeCycleReceiverDelegate receiverDelegate) {
        mLifeCycleReceiverDelegate = receiverDelegate;
    }
    @Override
    public void register() {
        mLifeCycleReceiverDelegate.register();
    }

    @Override
    public void unregister() {
        mLifeCycleReceiverDelegate.unregister();
    }
}
