/*
 * Turns transport and HTTP failures into CareApiException for the interceptors outside it. It
 * fails at once with NETWORK_ERROR when the device reports no network, and wraps a
 * ConnectException the same way. Successful responses pass through untouched; any other response
 * becomes an exception through CareApiException.convert, which consumes its body.
 */
package com.samsung.android.voc.libnetwork.network.care.interceptor;

import android.content.Context;
import android.util.Log;

import com.samsung.android.voc.libnetwork.network.care.CareApiException;
import com.samsung.android.voc.libnetwork.util.Utility;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiExceptionInterceptor implements Interceptor {
    private static final String TAG = ("[CARE]" + ApiExceptionInterceptor.class.getSimpleName());
    private Context mContext;

    public ApiExceptionInterceptor(Context context) {
        this.mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!Utility.isNetworkAvailable(this.mContext)) {
            Log.e(TAG, "Network is not connected. throw NETWORK_ERROR exception");
            throw CareApiException.createNetworkException(null);
        }
        Request request = chain.request();
        Response proceed;
        try {
            proceed = chain.proceed(request);
        } catch (ConnectException e) {
            Log.e(TAG, "ConnectException. Network is not connected. throw NETWORK_ERROR exception");
            throw CareApiException.createNetworkException(e);
        }
        if (proceed.isSuccessful()) {
            Log.d(TAG, "Api response is successful");
            return proceed;
        }
        Log.e(TAG, "Api response is not successful. throw CareApiException");
        throw CareApiException.convert(proceed);
    }
}
