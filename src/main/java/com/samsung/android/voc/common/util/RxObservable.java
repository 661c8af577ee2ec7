package com.samsung.android.voc.common.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * RxUtil for Common skill.
 * Extend RxUtil static method for other skill
 */
public final class RxObservable {
    /**
     * Throttle click events, keeping only the first event in each 600 ms period
     */
    public static <T> Observable<T> throttleEvents(Observable<T> observable) {
        return observable
                .throttleFirst(600L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }
}
