/*
 * Builds Retrofit instances for RxJava-based server calls. Each makeRequest call creates a new
 * OkHttp client with a logging interceptor and 15-second connect, read and write timeouts, then
 * asks the subclass for the base URL and registers converters. Subclasses supply getBaseUrl and
 * may replace addConverterFactory.
 */
package com.samsung.android.rewards.common.controller;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.voc.libnetwork.v2.network.logger.HttpLogLevel;
import com.samsung.android.voc.libnetwork.v2.network.logger.RestApiLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Base class for building Retrofit clients for the Samsung Rewards server
 */
public abstract class RetrofitRequester {
    private static final String TAG = RetrofitRequester.class.getSimpleName();
    private static final HttpLoggingInterceptor.Level LOG_LEVEL = HttpLoggingInterceptor.Level.BASIC;

    private HttpLoggingInterceptor.Logger mLogger = message -> LogUtil.d(TAG, message);

    Context mApplicationContext;


    RetrofitRequester(final Context applicationContext) {
        // Only the application context is kept, so holding this object does not keep a passed-in
        // activity alive.
        mApplicationContext = applicationContext.getApplicationContext();
    }

    Retrofit makeRequest(final String serverUrl) {

        OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                .addInterceptor(new RestApiLoggingInterceptor(HttpLogLevel.BASIC, null))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();

        final String url = getBaseUrl(serverUrl);

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        // The converter hook runs before the client is attached, so an override changes only how
        // bodies are converted.
        return addConverterFactory(builder).client(client).build();
    }

    Retrofit makeRequest() {
        // getBaseUrl receives null from this overload.
        return makeRequest(null);
    }

     protected abstract String getBaseUrl(String serverUrl);

     protected Retrofit.Builder addConverterFactory(Retrofit.Builder builder) {
         Gson gson = new GsonBuilder()
                 .setLenient()
                 .create();
         // Retrofit asks converters in the order they are added. The scalars converter therefore
         // handles String and primitive bodies first, and the lenient Gson converter takes every
         // other type, accepting slightly malformed JSON.
         return builder.addConverterFactory(ScalarsConverterFactory.create())
                 .addConverterFactory(GsonConverterFactory.create(gson));
     }
}
