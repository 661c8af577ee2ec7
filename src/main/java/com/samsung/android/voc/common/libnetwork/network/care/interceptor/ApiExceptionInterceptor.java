/*
 * Fails a request early with a network CareApiException when no network is available, and
 * otherwise passes it down the chain. A ConnectException from the call is wrapped the same way.
 * Any unsuccessful response is turned into a CareApiException by convert, so code above sees only
 * successful responses or exceptions.
 */
package com.samsung.android.voc.common.libnetwork.network.care.interceptor;

import android.content.Context;

import com.samsung.android.voc.common.libnetwork.network.care.CareApiException;
import com.samsung.android.voc.common.libnetwork.util.NetworkUtils;
import com.samsung.android.voc.common.log.SCareLog;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiExceptionInterceptor implements Interceptor {
    private static final String TAG = "[CARE]" + ApiExceptionInterceptor.class.getSimpleName();

    public ApiExceptionInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!NetworkUtils.isNetworkAvailable()) {
            SCareLog.e(TAG, "Network is not connected. throw NETWORK_ERROR exception");
            // Thrown before chain.proceed, so no request is sent at all.
            throw CareApiException.createNetworkException(null);
        }

        Request request = chain.request();
        Response response;

        try {
            response = chain.proceed(request);
        } catch (ConnectException e) {
            SCareLog.e(TAG, "ConnectException. Network is not connected. throw NETWORK_ERROR exception");
            throw CareApiException.createNetworkException(e);
        }

        // isSuccessful accepts codes 200 to 299. Anything else, for example 401 or 503, becomes an
        // exception.
        if (response.isSuccessful()) {
            SCareLog.d(TAG, "Api response is successful");
            return response;
        } else {
            SCareLog.e(TAG, "Api response is not successful. throw CareApiException");
            throw CareApiException.convert(response);
        }
    }

}
