/*
 * Volley error listener that does nothing itself but carries the context, log type, URL and
 * request parameters of a log request, so a subclass can store a failed request for retry.
 */
package com.samsung.android.sdk.vas.network;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LogErrResponse implements Response.ErrorListener {
    private Context mContext;
    private String mLogType;
    private long mKey;
    private String mAddress;
    private LogRequestParams mParam;

    public LogErrResponse(Context context, String logType, String address, LogRequestParams param) {
        this.mContext = context;
        this.mLogType = logType;
        // The creation time in milliseconds becomes the key under which a failed request is stored
        // and later removed.
        this.mKey = System.currentTimeMillis();
        this.mAddress = address;
        this.mParam = param;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    public String getAddress() {
        return mAddress;
    }

    public Context getContext() {
        return mContext;
    }

    public long getKey() {
        return mKey;
    }

    public String getLogType() {
        return mLogType;
    }

    public LogRequestParams getParam() {
        return mParam;
    }
}
