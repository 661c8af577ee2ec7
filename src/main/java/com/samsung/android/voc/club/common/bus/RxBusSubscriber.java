/*
 * Base bus observer in which every callback except onReceive is final, so subclasses implement
 * only onReceive, and the event value is never handed to them.
 */
package com.samsung.android.voc.club.common.bus;

import io.reactivex.observers.DisposableObserver;

/**
 * <p>描述：订阅者基类<br>
 */
public abstract class RxBusSubscriber<T> extends DisposableObserver<T> {

    @Override
    public final void onNext(T o) {
        try {
            // Exceptions thrown by onReceive are printed here instead of propagating.
            onReceive();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public final void onComplete() {

    }

    /**
     * 收到事件时回调
     */
    public abstract void onReceive();
}
