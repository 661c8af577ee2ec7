/*
 * Loading the class constructs one CompositeDisposable in a static block, and no field holds it.
 */
package com.samsung.android.voc.club.common.bus;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 管理RxBus订阅
 */
public class RxSubscriptions {

    static {
        new CompositeDisposable();
    }

}
