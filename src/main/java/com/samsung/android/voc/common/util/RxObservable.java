package com.samsung.android.voc.common.util;

import androidx.databinding.ObservableField;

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

    /**
     * Throttle click events, keeping only the first event in each 300 ms period (for taps that may
     * follow one another sooner than throttleEvents lets through)
     */
    public static <T> Observable<T> throttleEventsShort(Observable<T> observable) {
        return observable
                .throttleFirst(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }

    /**
     * The field's values as they change (each subscriber adds its own callback to the field and
     * removes it when disposed).
     */
    public static <T> Observable<T> dataBindingObservable(ObservableField<T> observableField) {
        return new DataBindingObservable<>(observableField);
    }
}
