package com.samsung.android.voc.app.setting;

import com.samsung.android.voc.common.log.SCareLog;

import io.reactivex.disposables.Disposable;

/**
 * Logs a subscription's state under its holder's tag: the builder's text, then whether it is disposed.
 */
public class DisposableLogHelper {

    public static void logDisposable(Disposable disposable, StringBuilder builder, String tag) {
        builder.append(disposable == null ? "null" : disposable.isDisposed() ? "disposed" : "active");
        SCareLog.d(tag, builder.toString());
    }
}
