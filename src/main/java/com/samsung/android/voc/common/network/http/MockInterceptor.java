package com.samsung.android.voc.common.network.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The mock step HttpClient adds outside release mode. The program registers no mock answers
 * (no MockResponse is handed to it), so each request goes on to the server.
 */
public class MockInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
