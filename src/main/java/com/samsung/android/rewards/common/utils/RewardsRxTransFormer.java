package com.samsung.android.rewards.common.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RewardsRxTransFormer {
    // Passes only the first event within each 300 ms window
    public static <T> ObservableTransformer<T, T> preventContinouslyClickEvent() {
        // Events inside the window are dropped, not delayed. The timer runs on the main-thread
        // scheduler.
        return observable -> observable
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }

    // Works off the main thread and hands the result to it
    public static <T> SingleTransformer<T, T> asyncSingleStream() {
        return single -> single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // Works off the main thread and hands each item to it
    public static <T> ObservableTransformer<T, T> asyncObservableStream() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
