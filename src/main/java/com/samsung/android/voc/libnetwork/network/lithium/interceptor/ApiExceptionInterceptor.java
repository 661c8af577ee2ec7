/*
 * Turns connectivity failures and unsuccessful HTTP responses into LithiumApiException, so callers
 * and outer interceptors handle a single exception type. intercept checks connectivity through
 * NetworkUtils and fails before anything is sent. It then proceeds with the request and maps a
 * ConnectException to the same network exception. A response that is not successful is converted
 * from its contents.
 */
package com.samsung.android.voc.libnetwork.network.lithium.interceptor;

import android.content.Context;
import android.util.Log;

import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException;
import com.samsung.android.voc.gethelp.common.libnetwork.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiExceptionInterceptor implements Interceptor {

    private static final String TAG = "[LITHIUM]" + ApiExceptionInterceptor.class.getSimpleName();

    private Context mContext;

    public ApiExceptionInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Checking before proceed means an offline device never reaches the server. The exception
        // has no cause here because nothing was thrown.
        if(!NetworkUtils.isNetworkAvailable(mContext)) {
            Log.e(TAG, "Network is not connected. throw NETWORK_ERROR exception");
            throw LithiumApiException.createNetworkException(null);
        }

        Request request = chain.request();
        Response response;

        try {
            // Only ConnectException counts as a network error; other IOExceptions from proceed
            // pass through unchanged.
            response = chain.proceed(request);
        } catch (ConnectException e) {
            Log.e(TAG, "ConnectException. Network is not connected. throw NETWORK_ERROR exception");
            throw LithiumApiException.createNetworkException(e);
        } catch(IllegalStateException e) {
            e.printStackTrace();
            throw new IllegalStateException(e.getMessage());
        }

        // OkHttp's isSuccessful is true only for codes 200 to 299, so a redirect or a 404 is
        // converted too.
        if (!response.isSuccessful()) {
            Log.e(TAG, "Api response is not successful");
            throw LithiumApiException.convert(response);
        } else {
            Log.d(TAG, "Api response is successful");
        }

        return response;
    }
}
