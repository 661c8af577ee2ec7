/*
 * Receives one cached value, or null, from a cache interceptor's constructor.
 */
package com.samsung.android.voc.common.network.http;

public interface NetworkCacheListener<T>   {
    void onCache(T t);
}
