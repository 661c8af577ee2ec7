/*
 * Builds one Retrofit instance per client over an OkHttp stack with debugging, logging, optional
 * mock and fixed-header interceptors. It lazily creates the API proxy for the interface named by
 * the subclass's type argument. The proxy is cached in a volatile field and created under a lock
 * held on the HttpClient class, which all subclasses share. resetAPIHeaders rebuilds Retrofit with
 * new headers at the stored URL and drops the cached proxy, so the next getAPI call creates it
 * afresh.
 */
package com.samsung.android.voc.common.network.http;

import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.libnetwork.StethoUtils;
import com.samsung.android.voc.libnetwork.v2.network.logger.HttpLogLevel;
import com.samsung.android.voc.libnetwork.v2.network.logger.RestApiLoggingInterceptor;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * HTTP Client
 */
public abstract class HttpClient<T> {

    private Retrofit mRetrofit;

    private String mUrl;

    private volatile T  mT;


    public HttpClient(String host, final HashMap<String, String> headers) {
        setUrl(host);
        makeRetrofit(host, headers);
    }

    /**
     * Changing the URL does not rebuild Retrofit; it takes effect at the next resetAPIHeaders
     * call.
     */
    public void setUrl(String url) {
        mUrl = url;
    }

    private void makeRetrofit(String host, final HashMap<String, String> headers) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        clientBuilder.addNetworkInterceptor(StethoUtils.createInterceptor());

        // Application interceptors run in the order added, so this one wraps the mock and header
        // steps; release builds log at BASIC, others at BODY.
        clientBuilder.addInterceptor(
                new RestApiLoggingInterceptor(MLog.releaseMode ? HttpLogLevel.BASIC : HttpLogLevel.BODY, null));

        if(!MLog.releaseMode){
            clientBuilder.addInterceptor(new MockInterceptor());
        }

        clientBuilder.addInterceptor(new okhttp3.Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                if (headers != null) {
                    Set<Map.Entry<String, String>> entrises = headers.entrySet();
                    for (Map.Entry<String, String> entry : entrises) {
                        if (entry.getValue() != null) {
                            // addHeader appends, so a name already on the request is sent twice;
                            // entries with null values are skipped.
                            builder.addHeader(entry.getKey(), entry.getValue());
                        }
                    }
                    // only header names are logged, values may carry credentials
                    MLog.debug("headers : " + headers.keySet().toString());
                }
                return chain.proceed(builder.build());
            }
        });

        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = clientBuilder.build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(okHttpClient) // customized client
                .addConverterFactory(new Converter.Factory() {

                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
                        final Converter delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
                        return new Converter<ResponseBody, Object>() {
                            @Override
                            public Object convert(ResponseBody value) throws IOException {
                                // A zero-length body becomes null instead of reaching Gson; an
                                // unknown length (-1) still goes to the delegate, which is the
                                // Gson converter added next.
                                if (value.contentLength() == 0) {
                                    return null;
                                }
                                return delegate.convert(value);
                            }
                        };
                    }

                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    protected void resetAPIHeaders(HashMap<String, String> headers) {
        synchronized (HttpClient.class) {
            // Cleared first so that a later getAPI builds the proxy from the rebuilt Retrofit, not
            // the old one.
            mT = null;
            makeRetrofit(mUrl, headers);
        }
    }

    protected T getAPI(){
        if(mT == null) {
            synchronized (HttpClient.class) {
                if (mT == null) {
                    // create Interface dynamically
                    Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

                    try {
                        // create api proxy class
                        mT = (T)mRetrofit.create(Class.forName(type.toString().split(" ")[1]));  // remove interface, make proxy
                    } catch (ClassNotFoundException e) {
                        // On failure mT stays null and getAPI returns null; the next call tries
                        // again.
                        MLog.warning(this, e);
                    }
                }
            }
        }
        return  mT;
    }
}
