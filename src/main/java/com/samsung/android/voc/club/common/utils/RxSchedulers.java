package com.samsung.android.voc.club.common.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the IO scheduler and report on the main thread.
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> io() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> io_main() {
        return io();
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return io();
    }
}
