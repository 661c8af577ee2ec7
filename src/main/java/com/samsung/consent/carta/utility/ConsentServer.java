/*
 * Sends the consent HTTP requests through one Volley queue per instance, using
 * ConsentUtility.SERVER_URL as the base. Each request gets its headers from getHeaderMap, which
 * also creates a persistent start time and device id on first use. updatePeriod stores the
 * server's check period, which ConsentCache uses as its lifetime. required fetches the required
 * list and writes or clears its ConsentCache entry, while getConsent fetches consents without
 * caching. Responses arrive on Volley's callbacks and are passed to the caller's listeners, either
 * of which may be null.
 */
package com.samsung.consent.carta.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.samsung.consent.carta.ConsentUtility;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsentServer {

    SharedPreferences mSharedPreferences;
    RequestQueue mRequestQueue;
    Context mContext;
    /**
     * Sent as the x-app-id header on every request.
     */
    private final String mAppId;

    public ConsentServer(Context context, String appId) {
        mContext = context;
        mAppId = appId;

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // CustomHurlStack is subclassed anonymously here and used as the queue's HTTP stack;
        // Volley starts the queue at construction.
        mRequestQueue = Volley.newRequestQueue(context, new CustomHurlStack() {});
    }

    /**
     * Builds a new mutable HashMap on each call, which lets required add Authorization without
     * affecting other requests. Volley calls it through getHeaders for each request.
     */
    private Map getHeaderMap() {
        String versionName = null;
        try {
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The version header falls back to "0.0" when the app's own package info can't be
            // read.
            versionName = "0.0";
        }
        Long started;
        String deviceId;
        // Locking on the class makes each check-then-write atomic across instances and threads in
        // this process, so only the first caller creates the start time and device id. commit
        // writes synchronously before the lock is released.
        synchronized (ConsentServer.class) {
            started = mSharedPreferences.getLong("CARTA_PREFERENCE_STARTED", -1);
            if(started == -1) {
                // Epoch seconds of the first header build, kept in preferences and sent as
                // x-started.
                started = System.currentTimeMillis() / 1000;
                mSharedPreferences.edit().putLong("CARTA_PREFERENCE_STARTED", started).commit();
            }
            deviceId = mSharedPreferences.getString("CARTA_PREFERENCE_DEVICE_ID", null);
            if(deviceId == null) {
                // A random id stored under its own key, separate from the CartadeviceId preference
                // that ConsentService reads.
                deviceId = UUID.randomUUID().toString();
                mSharedPreferences.edit().putString("CARTA_PREFERENCE_DEVICE_ID", deviceId).commit();
            }
        }

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json");
        headers.put("x-os-version", "Android " + android.os.Build.VERSION.RELEASE);
        headers.put("x-package-name", mContext.getApplicationContext().getPackageName());
        headers.put("x-package-version", versionName);
        headers.put("x-carta-version", "1.0.9");
        headers.put("x-model-name", Build.MODEL);
        headers.put("x-started", Long.toString(started));
        // Unlike x-started, x-requested is the current time in seconds at each header build.
        headers.put("x-requested", Long.toString(System.currentTimeMillis() / 1000));
        headers.put("x-device-id", deviceId);
        headers.put("x-app-id", mAppId);
        return headers;
    }

    /**
     * Fetches the app's config and stores checkPeriod in "Cartaperiod", which
     * ConsentCache.getRequired reads as the cache lifetime in seconds. A missing checkPeriod or a
     * request error only logs, leaving the old period in place.
     */
    public void updatePeriod(String appId) {
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, ConsentUtility.SERVER_URL + "/consent/config/" +  appId, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if(response != null) {
                            try {
                                long period = response.getLong("checkPeriod");
                                mSharedPreferences.edit().putLong("Cartaperiod", period).commit();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Dlog.d("CartaServer", "error:" + error.getMessage());
                    }
                })  {
            // An empty body counts as success with a null result, which onResponse skips.
            // Malformed JSON becomes a ParseError sent to the error listener.
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                Dlog.i("CartaServer","Result:" + response.statusCode);
                try {
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    Dlog.i("CartaServer",jsonString);
                    if(jsonString.length() == 0) {
                        return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
                    }
                    return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }

            @Override
            public Map getHeaders() {
                return getHeaderMap();
            }
        };

        mRequestQueue.add(jsObjRequest);
    }


    /**
     * The cache key is "carta_required_" plus the query string, so it matches the entry
     * ConsentService checks only when q is built the same way. The request itself never reads the
     * cache.
     */
    public void required(String accessToken, String q, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        String key = "carta_required_" + q;

        String requiredMethodUrl = ConsentUtility.SERVER_URL + "/consent/required?" + q;
        Dlog.i("CartaServer","Not Cached : " + requiredMethodUrl);

        JsonArrayRequest jsObjRequest = new JsonArrayRequest
                (Request.Method.GET, requiredMethodUrl, null, new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(final JSONArray response) {
                        // A null result from an empty body is stored as "na", marking a fresh
                        // empty list. The cache is written before the caller's listener runs.
                        ConsentCache.storeRequired(mContext, key, response);
                        if(listener != null) {
                            listener.onResponse(response);
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any failure removes the cached entry, so getRequired then throws
                        // ExpiredCacheException and the next check fetches again.
                        ConsentCache.clearRequired(mContext, key);
                        if(error.networkResponse != null) {
                            // The error body is decoded with the platform default charset, only
                            // for the log.
                            Dlog.i("CartaServer", new String(error.networkResponse.data));
                        }
                        else {
                            Dlog.i("CartaServer", "error without body");
                        }
                        if(errorListener != null) {
                            errorListener.onErrorResponse(error);
                        }
                    }
                }) {
            @Override
            protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
                Dlog.i("CartaServer","Result:" + response.statusCode);
                Dlog.i("CartaServer","Data:" + response.data);
                try {
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    Dlog.i("CartaServer","json: " + jsonString);
                    if(jsonString.length() == 0) {
                        return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
                    }

                    JSONArray jsonArray = new JSONArray(jsonString);
                    return Response.success(jsonArray, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }

            @Override
            public Map getHeaders() {
                Dlog.i("CartaServer", "accessToken: " + (accessToken != null ? "present" : "null"));
                Map headers = getHeaderMap();
                // Added to the map getHeaderMap just built; the log above records only whether the
                // token is present.
                headers.put("Authorization", "Bearer " + accessToken);
                return headers;
            }
        };

        mRequestQueue.add(jsObjRequest);
    }

    /**
     * Same request shape as required but against /consent, with no Authorization header and no
     * caching.
     */
    public void getConsent(String q, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        String consentUrl = ConsentUtility.SERVER_URL + "/consent";
        String getMethodUrl = consentUrl + "?" + q;
        JsonArrayRequest jsObjRequest = new JsonArrayRequest
                (Request.Method.GET, getMethodUrl, null, new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        if(listener != null) {
                            listener.onResponse(response);
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(error.networkResponse != null) {
                            Dlog.i("CartaServer", new String(error.networkResponse.data));
                        }
                        else {
                            Dlog.i("CartaServer", "error without body");
                        }
                        if(errorListener != null) {
                            errorListener.onErrorResponse(error);
                        }
                    }
                }) {
            @Override
            protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
                Dlog.i("CartaServer","Result:" + response.statusCode);
                try {
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    Dlog.i("CartaServer",jsonString);
                    if(jsonString.length() == 0) {
                        return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
                    }
                    JSONArray jsonArray = new JSONArray(jsonString);
                    return Response.success(jsonArray, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }

            @Override
            public Map getHeaders() {
                return getHeaderMap();
            }
        };

        mRequestQueue.add(jsObjRequest);
    }
}
