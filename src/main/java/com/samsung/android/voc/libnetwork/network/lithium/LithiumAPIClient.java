/*
 * Process-wide holder of a Retrofit LithiumService backed by static fields. initialize must run
 * before getService, which throws otherwise. initialize builds an OkHttp client: a chain of
 * session, token and error interceptors, a Stetho network interceptor, basic logging, and
 * 60-second timeouts. A mock server is added when the flag is set. The Gson converter uses two
 * AutoValue type adapter factories, and responses are adapted to RxJava2 types.
 */
package com.samsung.android.voc.libnetwork.network.lithium;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.data.util.AutoValueGsonFactory;
import com.samsung.android.voc.libnetwork.StethoUtils;
import com.samsung.android.voc.libnetwork.network.lithium.interceptor.ApiExceptionInterceptor;
import com.samsung.android.voc.libnetwork.network.lithium.interceptor.ApiRequestInterceptor;
import com.samsung.android.voc.libnetwork.network.lithium.interceptor.CheckValidSessionKeyInterceptor;
import com.samsung.android.voc.libnetwork.network.lithium.interceptor.CommonErrorInterceptor;
import com.samsung.android.voc.libnetwork.network.lithium.interceptor.SATokenRefreshInterceptor;
import com.samsung.android.voc.libnetwork.network.lithium.interceptor.SessionKeyRefreshInterceptor;
import com.samsung.android.voc.libnetwork.util.NetworkAutoValueGsonFactory;
import com.samsung.android.voc.libnetwork.v2.network.mock.LithiumMockServer;
import com.samsung.android.voc.libnetwork.v2.network.mock.MockServer;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LithiumAPIClient {
    /**
     * volatile lets getService and isInitialized see, without locking, the service published by
     * the synchronized initialize.
     */
    private static volatile LithiumService service;
    private static volatile OkHttpClient httpClient;

    /**
     * When true, a mock server is started and wired into the client builder during initialize.
     */
    private static Boolean ENABLE_MOCK_SERVER = false; // false

    public static LithiumService getService() {
        if(!isInitialized()) throw new RuntimeException("Initialize first");
        return service;
    }

    public static boolean isInitialized(){
        return service != null;
    }

    /**
     * Synchronized so concurrent calls cannot interleave. Calling it again builds a fresh client
     * and service and replaces the old ones. References that callers already hold keep pointing at
     * the old service.
     */
    public synchronized static void initialize(Context context, String baseUrl) {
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

        // Assigned last, so isInitialized only turns true once the whole client stack is built.
        service = retrofit.create(LithiumService.class);
    }

    private static OkHttpClient createOkHttpClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // OkHttp runs application interceptors in the order they are added for the request, and in
        // reverse for the response. Reordering these lines changes which interceptor sees the
        // other's changes.
        builder.addInterceptor(new CommonErrorInterceptor(context));
        builder.addInterceptor(new CheckValidSessionKeyInterceptor(context, null));
        builder.addInterceptor(new ApiRequestInterceptor(context));
        builder.addInterceptor(new SessionKeyRefreshInterceptor());
        builder.addInterceptor(new SATokenRefreshInterceptor());
        builder.addInterceptor(new ApiExceptionInterceptor(context));
        // Network interceptors run only for calls that actually reach the network, after all
        // application interceptors.
        builder.addNetworkInterceptor(StethoUtils.createInterceptor());
        // Added last among the application interceptors, so it logs the request as the earlier
        // interceptors left it. BASIC level logs only the request and response lines.
        builder.addInterceptor(new HttpLoggingInterceptor(s -> Log.i("OkHttp", s)).setLevel(HttpLoggingInterceptor.Level.BASIC));

        // Runs after the interceptors are added, so the mock server's builder settings are applied
        // on top of them.
        if (ENABLE_MOCK_SERVER) {
            MockServer mockServer = new LithiumMockServer();
            mockServer.start(context);
            mockServer.setupOkHttpConfig(builder);
        }

        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);

        return builder.build();
    }
}
