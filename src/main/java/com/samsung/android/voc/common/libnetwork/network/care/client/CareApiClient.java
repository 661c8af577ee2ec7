/*
 * Holds process-wide Retrofit services for the Care API and its token endpoint. initialize builds
 * both, each on its own OkHttpClient with the same interceptor chain, and must run before
 * getTokenService, which throws until both fields are set. The members token refresh interceptor
 * reaches the token service back through this class at request time, so the clients can be built
 * before tokenService exists.
 */
package com.samsung.android.voc.common.libnetwork.network.care.client;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.samsung.android.voc.common.libnetwork.util.NetworkAutoValueGsonFactory;
import com.samsung.android.voc.common.libnetwork.network.care.CareTokenRefreshPolicy;
import com.samsung.android.voc.common.libnetwork.network.care.interceptor.ApiExceptionInterceptor;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.interceptor.ApiRequestInterceptor;
import com.samsung.android.voc.common.libnetwork.network.care.interceptor.CommonErrorPreCheckInterceptor;
import com.samsung.android.voc.common.libnetwork.network.care.interceptor.MembersTokenRefreshInterceptor;
import com.samsung.android.voc.common.libnetwork.network.care.interceptor.SATokenRefreshInterceptor;
import com.samsung.android.voc.common.libnetwork.network.care.service.CareApiService;
import com.samsung.android.voc.common.libnetwork.network.care.service.TokenApiService;
import com.samsung.android.voc.common.libnetwork.util.NetworkAutoValueGsonFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CareApiClient {

    /**
     * volatile so that a thread calling isInitialized or getTokenService sees services assigned by
     * initialize on another thread.
     */
    private static volatile CareApiService service;
    private static volatile TokenApiService tokenService;


    public static TokenApiService getTokenService() {
        if(!isInitialized()) {
            throw new RuntimeException("Initialize first");
        }
        return tokenService;
    }


    private static TokenApiService createTokenApiService(Context context) {
        // The token service always uses this fixed host (or the server the system property
        // voc.server names), whatever host is passed to initialize().
        return createRetrofit(createOkHttpClient(context, true), System.getProperty("voc.server", "https://api.members.example")).create(TokenApiService.class);
    }

    private static CareApiService createDefaultApiService(Context context, String host) {
        // Every call shown passes true, so the pre-check interceptor is always installed.
        OkHttpClient okHttpClient = createOkHttpClient(context, true);
        return new Retrofit.Builder()
                .baseUrl(host)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder()
                                .registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create())
                                .registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create())
                                .create()))
                .client(okHttpClient).build().create(CareApiService.class);
    }

    public static boolean isInitialized() {
        return service != null && tokenService != null;
    }

    /**
     * synchronized so concurrent calls do not interleave. service is assigned before tokenService,
     * so isInitialized stays false until the second assignment finishes; a repeat call replaces
     * both services with new clients.
     */
    public static synchronized void initialize(Context context, String host) {
        service = createDefaultApiService(context, host);
        tokenService = createTokenApiService(context);
    }


    /**
     * Uses RxJava2 call adapters and a Gson converter with the AutoValue type adapter factory; the
     * caller creates the service interface. Retrofit throws if host is not a valid HTTP URL.
     */
    private static Retrofit createRetrofit(OkHttpClient okHttpClient, final String host) {
        return new Retrofit.Builder()
                .baseUrl(host)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder()
                                .registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create())
                                .registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create())
                                .create()))
                .client(okHttpClient).build();
    }

    /**
     * Application interceptors run in the order added on the way out and in reverse on the way
     * back. So the pre-check sees each request first, and the logger sits closest to the network,
     * after all the interceptors added before it have run.
     */
    private static OkHttpClient createOkHttpClient(Context context, boolean doPreCheckError) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        if(doPreCheckError) {
            // pre error check
            builder.addInterceptor(new CommonErrorPreCheckInterceptor(context));
        }

        // request interceptor
        builder.addInterceptor(new ApiRequestInterceptor(context));

        // members token refresh interceptor
        builder.addInterceptor(new MembersTokenRefreshInterceptor(new CareTokenRefreshPolicy() {
            @Override
            public TokenApiService getTokenApiService() {
                // Looked up on each call rather than captured, so the interceptor can be built
                // inside initialize before tokenService is assigned; it throws if a refresh is
                // needed before initialization completes.
                return CareApiClient.getTokenService();
            }
        }));

        // sa token refresh interceptor
        builder.addInterceptor(new SATokenRefreshInterceptor(context));

        // common error interceptor
        builder.addInterceptor(new ApiExceptionInterceptor(context));

        // logging interceptor
        builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC));
        // Read and connect each time out after 60 seconds; the write timeout keeps OkHttp's
        // default.
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        return builder.build();
    }


}
