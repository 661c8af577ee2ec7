/*
 * Fetches a versioned configuration document for an app and parses it into ConfigurationResponse,
 * returned as an RxJava Single. The constructor picks a host from the environment and builds a
 * Retrofit client around the nested Api interface. getConfiguration then issues the GET, moves the
 * work onto the IO scheduler and attaches success and error callbacks.
 */
package com.samsung.android.account.network;

import com.samsung.android.account.network.model.configuration.ConfigurationResponse;
import com.samsung.android.account.utils.Dlog;
import com.samsung.android.account.utils.Environment;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;

import unnamed.ErrorLogger;
import unnamed.ForwardingInterceptor;

public class ConfigurationApi {

    private final Api api;

    public ConfigurationApi(Environment environment) {
        api = RetrofitFactory.create(getBaseUrl(environment), new ForwardingInterceptor(0)).create(Api.class);
    }

    /**
     * DEV gets its own host, STAGE_CN and STAGE share one, and every other environment falls to
     * the default; a null environment throws NullPointerException at the switch.
     */
    private String getBaseUrl(Environment environment) {
        switch (environment) {
            case DEV:
                return "https://resourcesd.platform-dev.example/";
            case STAGE_CN:
            case STAGE:
                return "https://resourcess.platform-dev.example/";
            default:
                return "https://resources.platform.example/";
        }
    }

    /**
     * Ignores the response and writes a fixed debug message.
     */
    public static void logSuccess(ConfigurationResponse response) {
        Dlog.d("success");
    }

    // Rebuilds the request with its own method and body before passing it on
    public static Response forwardRequest(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.method(request.method(), request.body());
        return chain.proceed(requestBuilder.build());
    }

    public Single<ConfigurationResponse> getConfiguration(String appId, int version) {
        Dlog.d("appId : " + appId + ", version : " + version);
        // Example: appId "abc" and version 3 request /v1/configurations/abc/3.json on the chosen
        // host; the doOn callbacks observe the result without changing what the Single emits.
        return api.getConfiguration(appId, version)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(new ErrorLogger(3))
                .doOnError(new ErrorLogger(4));
    }

    public interface Api {

        @GET("/v1/configurations/{appId}/{version}.json")
        Single<ConfigurationResponse> getConfiguration(@Path("appId") String appId, @Path("version") int version);
    }
}
