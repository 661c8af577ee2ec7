package com.samsung.android.voc;

import android.util.Log;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

/**
 * {@code VocRxJavaErrorHandler} 캐치하지 못한 RxJava 에러를 핸들링한다.<br>
 * RxJava에서 에러를 캐치하지 않으면 {@link io.reactivex.plugins.RxJavaPlugins} 에 등록된 기본 에러 핸들러가
 * 처리를한다. 일부 예외는 로그만 남기고, 나머지는 기본 UncaughtExceptionHandler 로 전달한다.
 */
class VocRxJavaErrorHandler implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) throws Exception {
        // These three types are only logged, so they never end the process. Every other error goes
        // to the default handler.
        if (throwable instanceof UndeliverableException) {
            Log.e("VocRxJavaErrorHandler", "UndelivableException : " + throwable);
            return;
        }

        if (throwable instanceof OnErrorNotImplementedException) {
            Log.e("VocRxJavaErrorHandler", "OnErrorNotImplementedException : " + throwable);
            return;
        }

        if (throwable instanceof CompositeException) {
            Log.e("VocRxJavaErrorHandler", "CompositeException : " + throwable);
            return;
        }

        // Any other error is handed on as if it were uncaught on the current thread.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        handler.uncaughtException(Thread.currentThread(), throwable);
    }
}
