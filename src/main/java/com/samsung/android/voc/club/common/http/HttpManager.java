/*
 * Holds one shared Retrofit setup for the club API. Callers set the base URL and optionally an
 * OkHttpClient, call createRetrofit, then pass the result to setRetrofit, which stores it, hands
 * it to CommonHttpManager and registers CommonErrorAction; only after that can getApiService
 * create service proxies. createDefaultClient supplies the client when none was set, and encrypt
 * builds a SHA-256 string from request text with JSON symbols removed and a fixed key appended.
 */
package com.samsung.android.voc.club.common.http;

import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.DiskLruCacheHelper;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.common.data.http.CommonHttpManager;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * retrofit+rxjava
 * 网络请求框架
 * 封装了 retrofit2 ok3
 * 使用单例创建ApiService,提高效率
 */
public class HttpManager {
    private static final Logger LOG = Logger.getLogger(HttpManager.class.getName());
    private OkHttpClient mOkHttpClient;
    private String mBaseUrl;
    private Retrofit mRetrofit;
    private Boolean debug = true;

    private HttpManager() {}

    /**
     * The JVM initializes Holder on the first call, so the single instance is created lazily and
     * only once.
     */
    public static HttpManager getInstance() {
        return HttpManager.Holder.INSTANCE;
    }

    /**
     * 设置baseUrl
     *
     * @param baseUrl 基础url
     * @return HttpManager
     */
    public HttpManager setBaseUrl(String baseUrl) {
        this.mBaseUrl = baseUrl;
        return this;
    }

    /**
     * 设置okHttp 一般不用外部设置
     *
     * @param okHttpClient okHttp
     * @return HttpManager
     */
    public HttpManager setOkHttpClient(OkHttpClient okHttpClient) {
        this.mOkHttpClient = okHttpClient;
        return this;
    }

    /**
     * 设置retrofit, 可用户自己配置
     *
     * @param retrofit retrofit
     */
    public void setRetrofit(Retrofit retrofit) {
        mRetrofit = retrofit;
        // Each call also registers a new CommonErrorAction with the common manager.
        CommonHttpManager.INSTANCE.setRetrofit(retrofit);
        CommonHttpManager.INSTANCE.setNextAct(new CommonErrorAction());
    }

    /**
     * Callers check this before getApiService, which dereferences mRetrofit and throws
     * NullPointerException while it is null.
     */
    public boolean isRetrofitReady(){
        return mRetrofit != null;
    }

    /**
     * 设置请求是否debug调试 是否打印日志
     *
     * @param debug debug
     * @return HttpManager
     */
    public HttpManager setDebug(Boolean debug) {
        this.debug = debug;
        return this;
    }

    public <T> T getApiService(Class<T> clz) {
        return mRetrofit.create(clz);
    }

    /**
     * Builds a new Retrofit on each call and does not store it; setBaseUrl must have run first,
     * since Retrofit rejects a null base URL. Retrofit tries converter and call adapter factories
     * in the order added, so String and other scalar bodies go through ScalarsConverterFactory
     * before ResponseConverterFactory, and ObserveOnMainCallAdapterFactory is asked before the
     * RxJava2 factory, which subscribes calls on the IO scheduler.
     */
    public Retrofit createRetrofit() {
        // Stores the default client in mOkHttpClient so later calls reuse it.
        if (mOkHttpClient == null) {
            mOkHttpClient = createDefaultClient();
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(mOkHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(ObserveOnMainCallAdapterFactory.createMainScheduler())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();

        return retrofit;
    }

    public OkHttpClient createDefaultClient() {
        PostCacheInterceptor postCacheInterceptor = null;
        // If the disk cache cannot be opened, the IOException is printed and the client is built
        // without the cache interceptor.
        try {
            postCacheInterceptor = new PostCacheInterceptor(new DiskLruCacheHelper(ClubController.getContext()));
        } catch (IOException e) {
            e.printStackTrace();
        }

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // The cache interceptor is added before the logger, so it wraps the logger in the
        // application interceptor chain.
        if (postCacheInterceptor != null) {
            clientBuilder.addInterceptor(postCacheInterceptor);
        }
        // Only when CommonConfig.DEBUG is set are body logging to KLog and the connect timeout
        // added; the read and write timeouts below apply in every build.
        if (CommonConfig.DEBUG) {
            HttpLoggingInterceptor logger = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    KLog.d("HttpManager", message);
                }
            });
            logger.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(logger)
                    .connectTimeout(CommonConfig.HTTP_CONNECT_TIME_OUT, TimeUnit.SECONDS);
        }
        clientBuilder
                .readTimeout(CommonConfig.HTTP_CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(CommonConfig.HTTP_CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        // NO_PROXY makes requests connect directly, ignoring any system proxy settings.
        clientBuilder.proxy(Proxy.NO_PROXY);
        return clientBuilder.build();
    }

    /**
     * Strips whitespace and JSON punctuation so only keys and values remain: " {\"a\": 1, \"b\":
     * 2} " becomes a1b2. Null and empty input are returned unchanged.
     */
    private static String replaceSymbols(String oriStr) {
        if (oriStr == null || oriStr.length() == 0) {
            return oriStr;
        }
        oriStr = oriStr.trim();
        oriStr = oriStr.replace(" ", "");
        oriStr = oriStr.replace(",", "");
        oriStr = oriStr.replace("{", "");
        oriStr = oriStr.replace("}", "");
        oriStr = oriStr.replace(":", "");
        oriStr = oriStr.replace("\"", "");
        return oriStr;
    }

    /**
     * The key is appended after symbol removal, so its own characters are kept; a null input is
     * concatenated as the text "null" followed by the key and then hashed.
     */
    public static String encrypt(String strSrc) {
        String sha256Key = "SIGNING_SALT_PLACEHOLDER";
        strSrc = replaceSymbols(strSrc);
        strSrc = strSrc + sha256Key;
        String doSha256 = StringUtil.getSHA256StrJava(strSrc);
        return doSha256;
    }

    private static class Holder {
        private static final HttpManager INSTANCE = new HttpManager();
    }
}
