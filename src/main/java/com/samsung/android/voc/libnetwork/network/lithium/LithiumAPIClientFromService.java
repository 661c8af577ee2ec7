/*
 * Per-instance Lithium client that builds its Retrofit service in the constructor. isInitialized
 * is true once construction finishes. Compared with the static client, the interceptor chain
 * leaves out the common-error and session-key-check interceptors. SessionKeyRefreshInterceptor
 * receives this instance, and logging goes through RestApiLoggingInterceptor. No mock server is
 * used, and the timeouts are 60 seconds.
 */
package com.samsung.android.voc.libnetwork.network.lithium;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.data.util.AutoValueGsonFactory;
import com.samsung.android.voc.libnetwork.StethoUtils;
import com.samsung.android.voc.libnetwork.network.lithium.interceptor.ApiExceptionInterceptor;
import com.samsung.android.voc.libnetwork.network.lithium.interceptor.ApiRequestInterceptor;
import com.samsung.android.voc.libnetwork.network.lithium.interceptor.SATokenRefreshInterceptor;
import com.samsung.android.voc.libnetwork.network.lithium.interceptor.SessionKeyRefreshInterceptor;
import com.samsung.android.voc.libnetwork.util.NetworkAutoValueGsonFactory;
import com.samsung.android.voc.libnetwork.v2.network.logger.HttpLogLevel;
import com.samsung.android.voc.libnetwork.v2.network.logger.RestApiLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LithiumAPIClientFromService {
    private volatile LithiumService service;
    private volatile OkHttpClient httpClient;

    public LithiumService getService() {
        if (!isInitialized()) throw new RuntimeException("Initialize first");
        return service;
    }

    public boolean isInitialized() {
        return service != null;
    }

    /**
     * Everything is built here, so no separate initialize step is needed before getService.
     */
    public LithiumAPIClientFromService(Context context, String baseUrl) {
        httpClient = createOkHttpClient(context);

        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(AutoValueGsonFactory.create())
                .registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create())
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();

        service = retrofit.create(LithiumService.class);
    }

    private OkHttpClient createOkHttpClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.addInterceptor(new ApiRequestInterceptor(context));
        // Receives this instance, unlike the no-argument form used by the static client. It is
        // passed while the constructor is still running, before service is assigned.
        builder.addInterceptor(new SessionKeyRefreshInterceptor(this));
        builder.addInterceptor(new SATokenRefreshInterceptor());
        builder.addInterceptor(new ApiExceptionInterceptor(context));
        builder.addNetworkInterceptor(StethoUtils.createInterceptor());

        // Added last among the application interceptors, so it logs the request after the earlier
        // interceptors have modified it.
        builder.addInterceptor(new RestApiLoggingInterceptor(HttpLogLevel.BASIC, null));

        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);

        return builder.build();
    }
}
