/*
 * For each chain, tells whether a canned body exists, supplies that body, and gives its status
 * code.
 */
package com.samsung.android.voc.common.network.http;

import okhttp3.Interceptor;

public interface MockResponse {
    boolean hasResponse(Interceptor.Chain chain);
    String getResponse(Interceptor.Chain chain);
    int getCode();
}
