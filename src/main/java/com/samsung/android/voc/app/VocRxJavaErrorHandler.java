/*
 * RxJava error handler that only logs the three RxJava wrapper exceptions and passes every other
 * error to the default uncaught handler, as if it were a crash.
 */
package com.samsung.android.voc.app;

import com.samsung.android.voc.common.log.SCareLog;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

class VocRxJavaErrorHandler implements Consumer<Throwable> {
    VocRxJavaErrorHandler() {
    }

    public void accept(Throwable throwable) {
        if (throwable instanceof UndeliverableException) {
            SCareLog.e("VocRxJavaErrorHandler", "UndelivableException : " + throwable);
        } else if (throwable instanceof OnErrorNotImplementedException) {
            SCareLog.e("VocRxJavaErrorHandler", "OnErrorNotImplementedException : " + throwable);
        } else if (throwable instanceof CompositeException) {
            SCareLog.e("VocRxJavaErrorHandler", "CompositeException : " + throwable);
        } else if (Thread.getDefaultUncaughtExceptionHandler() != null) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
