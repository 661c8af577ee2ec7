/*
 * Holds process-wide Retrofit services for the care API. initialize builds a general service
 * against the base URL the caller passes in and a token service against a fixed host. Each service
 * gets its own OkHttp client with the same interceptor stack, an RxJava2 call adapter and Gson
 * with two AutoValue type-adapter factories. Callers must run initialize before getTokenService,
 * which throws otherwise. OkHttp runs application interceptors in the order they are added, so a
 * failed response becomes a CareApiException in the inner ApiExceptionInterceptor and then travels
 * outward through the token-refresh and pre-check interceptors.
 */
package com.samsung.android.voc.libnetwork.network.care;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.samsung.android.voc.data.util.AutoValueGsonFactory;
import com.samsung.android.voc.libnetwork.StethoUtils;
import com.samsung.android.voc.libnetwork.network.care.interceptor.ApiExceptionInterceptor;
import com.samsung.android.voc.libnetwork.network.care.interceptor.ApiRequestInterceptor;
import com.samsung.android.voc.libnetwork.network.care.interceptor.CommonErrorPreCheckInterceptor;
import com.samsung.android.voc.libnetwork.network.care.interceptor.MembersTokenRefreshInterceptor;
import com.samsung.android.voc.libnetwork.network.care.interceptor.SATokenRefreshInterceptor;
import com.samsung.android.voc.libnetwork.network.care.service.CareApiService;
import com.samsung.android.voc.libnetwork.network.care.service.TokenApiService;
import com.samsung.android.voc.libnetwork.util.NetworkAutoValueGsonFactory;
import com.samsung.android.voc.libnetwork.v2.network.logger.HttpLogLevel;
import com.samsung.android.voc.libnetwork.v2.network.logger.RestApiLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CareApiClient {
    /**
     * Volatile so that a thread reading these after another thread's initialize sees the built
     * objects; isInitialized needs both to be non-null.
     */
    private static volatile CareApiService service;
    private static volatile TokenApiService tokenService;

    public static TokenApiService getTokenService() {
        if (isInitialized()) {
            return tokenService;
        }
        // An unset token service is reported by an unchecked exception rather than by returning
        // null.
        throw new RuntimeException("Initialize first");
    }

    private static TokenApiService createTokenApiService(Context context) {
        // Uses a fixed host rather than the base URL given to initialize, and passes true so the
        // pre-check interceptor is included.
        return createRetrofit(createOkHttpClient(context, true), "https://api.vendor.example").create(TokenApiService.class);
    }

    private static CareApiService createDefaultApiService(Context context, String baseUrl) {
        OkHttpClient okHttpClient = createOkHttpClient(context, true);
        return new Retrofit.Builder().baseUrl(baseUrl).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create(new GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create()).create())).client(okHttpClient).build().create(CareApiService.class);
    }

    public static boolean isInitialized() {
        // True only once both services exist; a read that overlaps initialize can see service set
        // while tokenService is still null, and then reports false.
        return (service == null || tokenService == null) ? false : true;
    }

    /**
     * Synchronized so that concurrent calls don't interleave; every call replaces both services
     * with new clients, assigning the general service first.
     */
    public static synchronized void initialize(Context context, String baseUrl) {
        service = createDefaultApiService(context, baseUrl);
        tokenService = createTokenApiService(context);
    }

    private static Retrofit createRetrofit(OkHttpClient okHttpClient, String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create(new GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create()).create())).client(okHttpClient).build();
    }

    private static OkHttpClient createOkHttpClient(Context context, boolean enableSsoLoginFlow) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // When the flag is set the pre-check interceptor is added first, which makes it the
        // outermost and lets it see exceptions from every later interceptor; both callers here
        // pass true.
        if (enableSsoLoginFlow) {
            builder.addInterceptor(new CommonErrorPreCheckInterceptor(context));
        }
        // Order matters: ApiRequestInterceptor, then the members-token and SA-token refresh
        // interceptors, then the error converter, with the logger innermost among the application
        // interceptors and the network interceptor below them all. Read and connect timeouts are
        // 60 seconds each.
        builder.addInterceptor(new ApiRequestInterceptor(context)).addInterceptor(new MembersTokenRefreshInterceptor()).addInterceptor(new SATokenRefreshInterceptor(context)).addInterceptor(new ApiExceptionInterceptor(context)).addNetworkInterceptor(StethoUtils.createInterceptor()).addInterceptor(new RestApiLoggingInterceptor(HttpLogLevel.BASIC, null)).readTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS);
        return builder.build();
    }
}
