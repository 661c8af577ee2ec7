/*
 * Implements ExperimentApi against an environment-specific host through Retrofit. Each public
 * method logs its argument, runs the request on the IO scheduler and attaches success and error
 * callbacks. Translations and experiments come from caller-supplied URLs, and plans come by app
 * id. Experiments arrive wrapped in a Retrofit Response so their headers are available before the
 * body is unwrapped for callers.
 */
package com.samsung.android.account.network;

import com.samsung.android.account.network.model.experiment.Experiment;
import com.samsung.android.account.network.model.plan.PlanResponse;
import com.samsung.android.account.utils.Dlog;
import com.samsung.android.account.utils.Environment;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

import unnamed.ErrorLogger;
import unnamed.ForwardingInterceptor;
import unnamed.ResponseBodyMapper;

public class RemoteExperimentApi implements ExperimentApi {

    private final Api api;

    public RemoteExperimentApi(Environment environment) {
        api = RetrofitFactory.create(getBaseUrl(environment), new ForwardingInterceptor(1)).create(Api.class);
    }

    /**
     * DEV gets its own host, STAGE_CN and STAGE share one, and everything else goes to the default
     * host.
     */
    private String getBaseUrl(Environment environment) {
        switch (environment) {
            case DEV:
                return "https://expd.platform-dev.example/";
            case STAGE_CN:
            case STAGE:
                return "https://exps.platform-dev.example/";
            default:
                return "https://exp.platform.example/";
        }
    }

    public static void logTranslationSuccess(Map translationMap) {
        Dlog.d("success");
    }

    public static void logPlanSuccess(PlanResponse planResponse) {
        Dlog.d("success");
    }

    // Copies the Last-Modified header onto the experiment body
    public static void applyModifiedHeader(Response response) {
        // body() is null for a non-2xx response, so nothing is set then; a missing header sets
        // modified to null, and a body of another type throws ClassCastException.
        if (response.body() != null) {
            ((Experiment)response.body()).setModified(response.headers().get("Last-Modified"));
        }
    }

    // Rebuilds the request with its own method and body before passing it on
    public static okhttp3.Response forwardRequest(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.method(request.method(), request.body());
        return chain.proceed(requestBuilder.build());
    }

    @Override
    public Single<Map<String, String>> getTranslation(String url) {
        Dlog.d("url : " + url);
        return api.getTranslation(url)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(new ErrorLogger(21))
                .doOnError(new ErrorLogger(4));
    }

    @Override
    public Single<PlanResponse> getPlan(String appId) {
        Dlog.d("appId : " + appId);
        return api.getPlan(appId)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(new ErrorLogger(22))
                .doOnError(new ErrorLogger(4));
    }

    @Override
    public Single<Experiment> getExperiment(String url) {
        Dlog.d("url : " + url);
        // doOnSuccess runs before map, so its callback sees the whole Response with its headers;
        // map then turns it into the Experiment this method returns.
        return api.getExperiment(url)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(new ErrorLogger(20))
                .map(new ResponseBodyMapper(10))
                .doOnError(new ErrorLogger(4));
    }

    public interface Api {

        @GET
        Single<Map<String, String>> getTranslation(@Url String url);

        /**
         * Wrapping the body in Response means a non-2xx reply still arrives as a success with a
         * null body instead of an HttpException.
         */
        @GET
        Single<Response<Experiment>> getExperiment(@Url String url);

        @GET("/v1/plan/{appId}.json")
        Single<PlanResponse> getPlan(@Path("appId") String appId);
    }
}
