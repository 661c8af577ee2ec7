/*
 * Turns missing connectivity, connection failures and non-2xx HTTP responses into
 * CareApiException, letting only successful responses pass back up the chain.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care.interceptor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.CareApiException;
import com.samsung.android.voc.gethelp.common.libnetwork.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * check api response result
 */
public class ApiExceptionInterceptor implements Interceptor {
    private static final String TAG = "[CARE]" + ApiExceptionInterceptor.class.getSimpleName(); // pre-fix string

    public ApiExceptionInterceptor(@NonNull Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // Fails before anything is sent when NetworkUtils reports no network, passing null as the
        // cause.
        if (!NetworkUtils.isNetworkAvailable()) {
            SCareLog.e(TAG, "Network is not connected. throw NETWORK_ERROR exception");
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

        // isSuccessful covers status codes 200 to 299, so any other status, such as 404 or 500, is
        // turned into an exception built from the response.
        if (!response.isSuccessful()) {
            SCareLog.e(TAG, "Api response is not successful. throw CareApiException");
            throw CareApiException.convert(response);
        }

        SCareLog.d(TAG, "Api response is successful");
        return response;
    }
}
