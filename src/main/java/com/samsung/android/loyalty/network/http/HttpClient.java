/*
 * Builds a Retrofit instance over OkHttp with logging, header and 60-second timeout settings, and
 * lazily creates the API proxy for the type argument a subclass supplies. Both constructors record
 * the URL and then build Retrofit. getAPI reads the subclass's generic superclass to find T.
 * resetAPIHeaders rebuilds Retrofit with new headers and drops the cached proxy, so the next
 * getAPI call uses them.
 */
package com.samsung.android.loyalty.network.http;

import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.libnetwork.StethoUtils;
import com.samsung.android.voc.libnetwork.v2.network.logger.HttpLogLevel;
import com.samsung.android.voc.libnetwork.v2.network.logger.RestApiLoggingInterceptor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.CustomConverterFactory;
import unnamed.DebugInterceptor;
import unnamed.HeadersInterceptor;
import unnamed.Logger;

/**
 * Base class to support http client such as retrofit2
 * <p>
 * So you must implement this class with the "extends HttpClient<API>" as type of API.
 *
 * @param <T> the Retrofit API interface
 */
public abstract class HttpClient<T> {

	private volatile T mApi;
	private Retrofit mRetrofit;
	private String mUrl;

	public HttpClient(String url) {
		setUrl(url);
		makeRetrofit(url, null);
	}

	public HttpClient(String url, HashMap<String, String> headerMap) {
		setUrl(url);
		makeRetrofit(url, headerMap);
	}

	private void makeRetrofit(String url, HashMap<String, String> headerMap) {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.addNetworkInterceptor(StethoUtils.createInterceptor());

		boolean isDebug = MLog.releaseMode;
		// When MLog.releaseMode is true, only BASIC logging is added. Otherwise full bodies are
		// logged and DebugInterceptor is also added.
		builder.addInterceptor(new RestApiLoggingInterceptor(isDebug?HttpLogLevel.BASIC:HttpLogLevel.BODY, null));
		if (!isDebug) {
			builder.addInterceptor(new DebugInterceptor());
		}
		// OkHttp runs application interceptors in the order they are added, so the logging
		// interceptor sees each request before these headers are applied.
		builder.addInterceptor(new HeadersInterceptor(headerMap));
		builder.readTimeout(60, TimeUnit.SECONDS);
		builder.connectTimeout(60, TimeUnit.SECONDS);

		// CustomConverterFactory is registered first, so Retrofit asks it before Gson, and Gson
		// handles only the types it declines.
		mRetrofit = new Retrofit.Builder()
				.baseUrl(url)
				.client(builder.build())
				.addConverterFactory(new CustomConverterFactory())
				.addConverterFactory(GsonConverterFactory.create())
				.build();
	}


	public T getAPI() {
		if (mApi == null) {
			// The lock is on HttpClient.class, so every subclass and instance shares it.
			synchronized (HttpClient.class) {
				if (mApi == null) {
					Type genericSuperclass = getClass().getGenericSuperclass();
					// The subclass must extend HttpClient<SomeApi> directly, or this cast fails.
					// For an interface, toString gives "interface pkg.Api", so index 1 of the
					// split is the class name. If the class is not found, the error is logged and
					// null is returned.
					Type type = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
					String[] className = type.toString().split(" ");
					try {
						Class apiClass = Class.forName(className[1]);
						mApi = (T) mRetrofit.create(apiClass);
					} catch (ClassNotFoundException e) {
						Logger.logError(e, this);
					}
				}
			}
		}
		return mApi;
	}

	public void resetAPIHeaders(HashMap<String, String> headerMap) {
		synchronized (HttpClient.class) {
			// Clearing mApi under the same lock that getAPI uses makes the next getAPI call build
			// its proxy from the new Retrofit.
			mApi = null;
			makeRetrofit(mUrl, headerMap);
		}
	}

	public void setUrl(String url) {
		// Only stores the URL. The current Retrofit keeps its base URL until resetAPIHeaders
		// rebuilds it.
		mUrl = url;
	}
}
