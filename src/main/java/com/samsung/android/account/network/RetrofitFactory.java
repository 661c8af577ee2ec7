/*
 * Builds a Retrofit instance for one base URL, with a fresh OkHttp client per call, Gson for
 * bodies and RxJava 2 adapters so service methods can return Single.
 */
package com.samsung.android.account.network;

import java.util.concurrent.TimeUnit;

import lombok.NonNull;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

// Create REST HTTP client
public class RetrofitFactory {

    /**
     * Applied separately to connect, read and write, so each phase may take up to 60 seconds.
     */
    private static final long TIME_OUT_MS = 60000;

    private RetrofitFactory() {
    }

    public static Retrofit create(@NonNull String baseUrl, Interceptor interceptor) {
        // Application interceptors run in the order added, so the logging interceptor sees each
        // request before the caller's interceptor does.
        OkHttpClient.Builder okHttpBuillder =
                new OkHttpClient.Builder()
                        .connectTimeout(TIME_OUT_MS, TimeUnit.MILLISECONDS)
                        .retryOnConnectionFailure(true)
                        .readTimeout(TIME_OUT_MS, TimeUnit.MILLISECONDS)
                        .writeTimeout(TIME_OUT_MS, TimeUnit.MILLISECONDS)
                        .addInterceptor(new HttpLoggingInterceptor())
                        .addInterceptor(interceptor);

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpBuillder.build())
                .build();
    }
}
