/*
 * Holds two shared OkHttp clients and sends form and multipart requests through them. getInstance
 * builds a client with a response cache, and OkHttpClientWithoutCache builds one without. Both are
 * built lazily, with the same interceptor setup and timeouts. doPost and doLoginPost send form
 * posts asynchronously through the no-cache client, and doLoginPost adds a timestamp and a
 * signature header. uploadFile sends a multipart body through the cached client, wrapped so upload
 * progress reaches a listener.
 */
package com.samsung.android.voc.club.utils;

import android.os.Environment;

import com.samsung.android.voc.club.common.AccessTimeInterceptor;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.http.HttpManager;
import com.samsung.android.voc.club.ui.mine.ExMultipartBody;
import com.samsung.android.voc.club.ui.mine.update.UploadProgressListener;
import com.samsung.android.voc.common.data.CommonData;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttp3Utils {

    private OkHttp3Utils() {
    }

    /**
     * Each client is built on first use and then reused by every later call.
     */
    private static OkHttpClient okHttpClient;
    private static OkHttpClient okHttpClientNoCache;

    public static OkHttpClient getInstance() {
        // The null check runs once outside and once inside a lock on the class. Threads that
        // arrive together therefore do not each build a client, and later calls skip the lock.
        if (okHttpClient == null) {
            synchronized (OkHttp3Utils.class) {
                if (okHttpClient == null) {
                    //指定缓存路径,缓存大小10Mb
                    File cacheFile = new File(System.getProperty("java.io.tmpdir"), "cache");
                    final OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    AccessTimeInterceptor interceptor = null;
                    try {
                        interceptor = new AccessTimeInterceptor();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    builder.addInterceptor(interceptor);
                    // In debug builds, a logging interceptor writes request and response headers
                    // to KLog. The connectTimeout(15) call further down replaces the timeout set
                    // here, so the connect timeout ends at 15 seconds in every build.
                    if (CommonConfig.DEBUG) {
                        builder.addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                            @Override
                            public void log(String message) {
                                KLog.d("HttpManager", message);
                            }
                        }).setLevel(HttpLoggingInterceptor.Level.HEADERS)).connectTimeout(CommonConfig.HTTP_CONNECT_TIME_OUT, TimeUnit.SECONDS);
                    }

                    // The cache holds 10 * 1024 * 1024 = 10,485,760 bytes of responses under the
                    // app's private cache directory.
                    okHttpClient = builder.connectTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .cache(new Cache(cacheFile.getAbsoluteFile(), 10 * 1024 * 1024))
                            .build();
                }
            }
        }
        return okHttpClient;
    }

    public static OkHttpClient OkHttpClientWithoutCache() {
        if (okHttpClientNoCache == null) {
            synchronized (OkHttp3Utils.class) {
                if (okHttpClientNoCache == null) {
                    File cacheFile = new File(Environment.getExternalStorageDirectory(), "cache");
                    final OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    AccessTimeInterceptor interceptor = null;
                    try {
                        interceptor = new AccessTimeInterceptor();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    builder.addInterceptor(interceptor);
                    if (CommonConfig.DEBUG) {
                        builder.addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                            @Override
                            public void log(String message) {
                                KLog.d("HttpManager", message);
                            }
                        }).setLevel(HttpLoggingInterceptor.Level.HEADERS)).connectTimeout(CommonConfig.HTTP_CONNECT_TIME_OUT, TimeUnit.SECONDS);
                    }

                    // No Cache is set on this builder, so every request goes to the network.
                    okHttpClientNoCache = builder.connectTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return okHttpClientNoCache;
    }

    /**
     * Posts every entry of params as a form field through the no-cache client, with the app
     * version code in an "appversion" header. enqueue returns at once, and the callback runs later
     * on an OkHttp thread.
     */
    public static void doPost(String url, Map<String,String> params, Callback callback) {
        OkHttpClient client = OkHttpClientWithoutCache();
        FormBody.Builder formBody = new FormBody.Builder();
        for(Iterator<String> it = params.keySet().iterator(); it.hasNext();){
            String key = it.next();
            formBody.add(key, params.get(key));
        }

        Map<String,String> headersParams = new HashMap<>();
        headersParams.put("Content-Type", "application/json;charset=utf-8");
        headersParams.put("appversion", ""+ CommonData.getVersionCode());

        Headers headers = Headers.of(headersParams);
        Request request = new Request.Builder()
                .url(url)
                .headers(headers)
                .post(formBody.build())
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * A null key or value anywhere in params ends the method with no request sent, and the
     * callback is never called.
     */
    public static void doLoginPost(String url, Map<String,String> params, Callback callback) {
        OkHttpClient client = OkHttpClientWithoutCache();
        FormBody.Builder formBody = new FormBody.Builder();
        for(Iterator<String> it = params.keySet().iterator(); it.hasNext();){
            String key = it.next();
            if(key == null || params.get(key) == null){
                return;
            }
            formBody.add(key, params.get(key));
        }

        // The timestamp must be added before the signature is computed, so the signed text
        // includes it and matches the body actually sent.
        formBody.add("timestamp", String.valueOf(System.currentTimeMillis()));

        Map<String,String> headersParams = new HashMap<>();
        headersParams.put("Content-Type", "application/x-www-form-urlencoded");
        headersParams.put("Accept", "application/json;charset=utf-8");
        headersParams.put("appid", LoginUtils.getInstance().getClientUUID());
        // The form body is built once here for signing and again for the request. Both builds hold
        // the same fields in the same order, so the signature fits the sent body.
        headersParams.put("signature", HttpManager.encrypt(StringUtil.bodyToString(formBody.build())));
        headersParams.put("appversion", ""+ CommonData.getVersionCode());

        Headers headers = Headers.of(headersParams);
        Request request = new Request.Builder()
                .url(url)
                .headers(headers)
                .post(formBody.build())
                .build();
        client.newCall(request).enqueue(callback);
    }


    /**
     * Each param, when params is non-null, is logged and added as a text part. The file goes in a
     * part named "file" with the given file name as application/octet-stream.
     */
    public static void uploadFile(String url, File file, String fileName, Map<String, String> params, Callback callback, UploadProgressListener uploadProgressListener) {
        OkHttpClient client = getInstance();
        MultipartBody.Builder multiBuilder = new MultipartBody.Builder();
        multiBuilder.setType(MultipartBody.FORM);
        if (params != null) {
            for (String key : params.keySet()) {
                KLog.d("HttpManager", key + ":" + params.get(key));
                multiBuilder.addFormDataPart(key, params.get(key));
            }
        }
        multiBuilder.addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), file));

        RequestBody requestBody = multiBuilder.build();


        Map<String,String> headersParams = new HashMap<>();
        headersParams.put("Content-Type", "application/x-www-form-urlencoded");
        headersParams.put("Accept", "application/json;charset=utf-8");
        headersParams.put("appid", LoginUtils.getInstance().getClientUUID());
        headersParams.put("appversion", ""+ CommonData.getVersionCode());

        Headers headers = Headers.of(headersParams);
        // ExMultipartBody wraps a fresh build of the multipart body and passes the upload progress
        // to uploadProgressListener. This wrapper is the body that gets posted.
        ExMultipartBody multipartBody = new ExMultipartBody(multiBuilder.build(), uploadProgressListener);

        //构造请求
        Request request = new Request.Builder()
                .url(url)
                .headers(headers)
                .post(multipartBody)
                .build();
        client.newCall(request).enqueue(callback);
    }
}
