/*
 * Builds and holds two process-wide Retrofit services: a CareApiService whose base URL is the
 * hostBase passed to initialize, and a TokenApiService whose base URL is fixed. initialize must
 * run before getTokenService, which throws until both fields are set. Both services get their own
 * OkHttpClient from createOkHttpClient. Each client's chain runs the pre-check, header, two
 * token-refresh, error and logging interceptors in that order. The members-token interceptor is
 * handed a policy that calls getTokenService when asked, so it reads the static field at that
 * moment rather than when the client is built.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care.client;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.CareTokenRefreshPolicy;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.interceptor.ApiExceptionInterceptor;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.interceptor.ApiRequestInterceptor;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.interceptor.CommonErrorPreCheckInterceptor;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.interceptor.MembersTokenRefreshInterceptor;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.interceptor.SATokenRefreshInterceptor;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.service.CareApiService;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.service.TokenApiService;
import com.samsung.android.voc.gethelp.common.libnetwork.util.NetworkAutoValueGsonFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CareApiClient {
    /**
     * volatile so that a service assigned by initialize on one thread is seen by the getters on
     * other threads, which read without taking the lock.
     */
    private static volatile TokenApiService tokenService;
    private static volatile CareApiService service;

    @NonNull
    public static TokenApiService getTokenService() {
        // Checks both services, not just tokenService, so the call fails with RuntimeException
        // until initialize has assigned both.
        if (!isInitialized()) {
            throw new RuntimeException("Initialize first");
        }
        return tokenService;
    }

    private static TokenApiService createTokenApiService(@NonNull Context context) {
        // Always targets this fixed host (or the server the system property voc.server names),
        // whatever hostBase initialize was given.
        Retrofit retrofit = createRetrofit(createOkHttpClient(context, true), System.getProperty("voc.server", "https://api.samsungmembers.com"));
        return retrofit.create(TokenApiService.class);
    }

    /**
     * Uses the same Retrofit setup as createRetrofit (RxJava2 call adapter, Gson with both
     * NetworkAutoValueGsonFactory factories), written inline against the caller's hostBase.
     */
    private static CareApiService createDefaultApiService(@NonNull Context context, @NonNull String hostBase) {
        // Passes true, so this client also carries CommonErrorPreCheckInterceptor.
        OkHttpClient client = createOkHttpClient(context, true);
        return new Retrofit.Builder()
                .baseUrl(hostBase)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapterFactory(com.samsung.android.voc.common.libnetwork.util.NetworkAutoValueGsonFactory.create())
                        .registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create())
                        .create()))
                .client(client)
                .build()
                .create(CareApiService.class);
    }

    public static boolean isInitialized() {
        return service != null && tokenService != null;
    }

    /**
     * Create the api services
     */
    public synchronized static void initialize(@NonNull Context context, @NonNull String hostBase) {
        // service is assigned before tokenService, so isInitialized stays false between the two
        // lines. A repeat call replaces both with fresh clients. synchronized keeps two initialize
        // calls from interleaving, but readers never take the lock.
        service = createDefaultApiService(context, hostBase);
        tokenService = createTokenApiService(context);
    }

    /**
     * Create retrofit
     */
    private static Retrofit createRetrofit(OkHttpClient client, String hostBase) {
        return new Retrofit.Builder()
                .baseUrl(hostBase)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapterFactory(com.samsung.android.voc.common.libnetwork.util.NetworkAutoValueGsonFactory.create())
                        .registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create())
                        .create()))
                .client(client)
                .build();
    }

    /**
     * Create OkHttp
     */
    private static OkHttpClient createOkHttpClient(@NonNull Context context, boolean requestPreCheck) {
        // OkHttp runs application interceptors in the order they are added, so each one below sees
        // the request after those added before it, and sees the response or exception before them.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //network common pre check interceptor
        if (requestPreCheck) {
            // Added first, it is the outermost interceptor and so catches CareApiException thrown
            // by ApiExceptionInterceptor further down the chain.
            builder.addInterceptor(new CommonErrorPreCheckInterceptor(context));
        }
        //header add interceptor
        builder.addInterceptor(new ApiRequestInterceptor(context));
        //members token refresh interceptor
        builder.addInterceptor(new MembersTokenRefreshInterceptor(new CareTokenRefreshPolicy() {

            // Resolves the token service lazily. This matters because createTokenApiService builds
            // its own client through this method before tokenService has been assigned.
            @NonNull
            @Override
            public TokenApiService getTokenApiService() {
                return getTokenService();
            }
        }));
        builder.addInterceptor(new SATokenRefreshInterceptor(context));
        //api error interceptor
        builder.addInterceptor(new ApiExceptionInterceptor(context));
        //http logging interceptor
        builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC));
        // network timeout setting
        builder.readTimeout(60, TimeUnit.SECONDS);
        // Both the read and connect waits are 60 seconds; the write timeout is left at the OkHttp
        // default.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        return builder.build();
    }
}
