/*
 * Provides one shared Retrofit client for the API gateway base URL, built once with fixed JSON,
 * key, version-code and server-type headers. getConfig collects the device id, locale and config
 * version, then enqueues the config fetch. Its ConfigCallback is keyed by GET_CONFIG_CACHE_KEY and
 * wraps the caller's listener. getConfigCache builds a callback with the same key, passing a cache
 * listener and no config listener.
 */
package com.samsung.android.loyalty.network.http.ApiGateway;

import android.content.Context;

import com.samsung.android.loyalty.network.http.BaseUrl;
import com.samsung.android.loyalty.network.http.HttpClient;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.data.config.CommonData;

import java.util.HashMap;

import unnamed.ConfigCallback;
import unnamed.ConfigCallbackAdapter;
import unnamed.ConfigListener;
import unnamed.ConfigUtils;
import unnamed.GatewayApi;

public class UrlHttpClient extends HttpClient<GatewayApi> {

	/**
	 * Appends the config version to a fixed prefix, so each version gets its own key; for example,
	 * version "3" gives "getConfig3".
	 */
	private static final String GET_CONFIG_CACHE_KEY = "getConfig".concat(ConfigUtils.getVersion());

	public UrlHttpClient(String url, HashMap<String, String> headerMap) {
		super(url, headerMap);
	}

	public UrlHttpClient(String url) {
		super(url);
	}

	private static volatile UrlHttpClient mUrlHttpClient;
	private static HashMap<String, String> getHeaders() {
		HashMap<String, String> map = new HashMap<>();
		map.put("Content-Type", "application/json");
		map.put("x-api-key", "YOUR_API_KEY");
		// The version code is read once, when the singleton is first built.
		map.put("x-version-code", "" + CommonData.getVersionCode());
		map.put("server-type", "renewal");
		// The API key is left out of the log
		HashMap<String, String> loggedHeaders = new HashMap<>(map);
		loggedHeaders.remove("x-api-key");
		Log.debug(loggedHeaders.toString());
		return map;
	}

	/**
	 * Uses double-checked locking. Because mUrlHttpClient is volatile, a thread that sees a
	 * non-null value also sees the fully constructed client.
	 */
	public static UrlHttpClient getInstance() {
		if (mUrlHttpClient == null) {
			synchronized (UrlHttpClient.class) {
				if (mUrlHttpClient == null) {
					mUrlHttpClient = new UrlHttpClient(BaseUrl.APIGATEWAY.getUrl(), getHeaders());
				}
			}
		}
		return mUrlHttpClient;
	}

	public void getConfig(ConfigListener listener) {
		ConfigCallback callback = new ConfigCallback(GET_CONFIG_CACHE_KEY, listener, null);
		ConfigCallbackAdapter callbackAdapter = new ConfigCallbackAdapter(callback);
		GatewayApi gatewayApi = getAPI();
		Context context = CommonData.getInstance().context;
		String deviceId = ConfigUtils.getDeviceId(context);
		String locale = ConfigUtils.getLocale();
		String configHash = ConfigUtils.getVersion();
		// Retrofit's enqueue runs the call asynchronously and delivers the result through the
		// adapter to the callback. The version sent here is the same value used in the cache key.
		gatewayApi.fetchConfig(deviceId, locale, configHash).enqueue(callbackAdapter);
	}

	public void getConfigCache(NetworkCacheListener cacheListener) {
		// Only the construction is needed here
		new ConfigCallback(GET_CONFIG_CACHE_KEY, null, cacheListener);
	}
}
