package com.samsung.android.rewards.common.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class RewardsRxTransFormer {
    // Passes only the first event within each 300 ms window
    public static <T> ObservableTransformer<T, T> preventContinouslyClickEvent() {
        // Events inside the window are dropped, not delayed. The timer runs on the main-thread
        // scheduler.
        return observable -> observable
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }

}
