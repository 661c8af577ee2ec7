/*
 * Callback contract for an HTTP result: error text, typed success value, completion.
 */
package com.samsung.android.voc.common.data.http;

public interface CommonHttpEntity<T> {
    void onError(String error);

    void onSuccess(T res);

    void onFinish();
}
