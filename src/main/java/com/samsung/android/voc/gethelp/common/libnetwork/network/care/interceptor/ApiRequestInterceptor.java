package com.samsung.android.voc.gethelp.common.libnetwork.network.care.interceptor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.RequestInterceptor;
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.config.CareAuthorization;
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.config.CommonConfigKt;

import java.io.IOException;
import java.util.Collections;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the Care API's common request headers (rebuilt for every request) and the members
 * "Authorization: Bearer" token, leaving headers already on the request as they are.
 */
public class ApiRequestInterceptor implements Interceptor {
    private final RequestInterceptor headers;

    public ApiRequestInterceptor(@NonNull Context context) {
        headers = new RequestInterceptor(
                Collections.singletonList(request -> CommonConfigKt.applyCommonConfig(context)),
                Collections.emptyList(),
                new CareAuthorization());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return headers.intercept(chain);
    }
}
