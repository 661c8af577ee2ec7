/*
 * Decorates each outgoing Lithium request and carries server cookies from one call to the next.
 * intercept appends a JSON response-format query parameter and, unless the URL looks like an
 * authentication call, the current Lithium session key. It also attaches up to three stored
 * cookies as separate Cookie headers. After the response returns, it scans the Set-Cookie headers
 * and saves the name=value part of three known cookies to the default SharedPreferences, where the
 * next request reads them back. Those preferences are the only state shared between calls.
 */
package com.samsung.android.voc.libnetwork.network.lithium.interceptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.lithium.auth.LithiumAuthDataManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiRequestInterceptor implements Interceptor {

    private final SharedPreferences mPreferences;

    public ApiRequestInterceptor(Context context) {
        this.mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url()
                .newBuilder()
                .addQueryParameter("restapi.response_format", "json")
                .build();

        // The Lithium auth data is read fresh on every request, so a session key stored by a
        // refresh elsewhere is picked up on the next call.
        LithiumAuthDataManager authDataManager = (LithiumAuthDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA);

        // A session key is added only once Lithium auth data exists. Authentication calls always
        // go out without one; see isSessionKeyRequired.
        if(authDataManager.getData() != null && isSessionKeyRequired(request)) {
            url = url.newBuilder()
                    .addQueryParameter("restapi.session_key", authDataManager.getData().getSessionKey())
                    .build();
        }

        // Add cookie in header
        Request.Builder builder = request.newBuilder();
        // Each stored cookie becomes its own Cookie header. The null default on the check tells an
        // absent key apart from a stored value, so only cookies that were actually saved are sent.
        if (mPreferences.getString("lithium_api_cookie_lisessionid", null) != null) {
            builder.addHeader("Cookie", mPreferences.getString("lithium_api_cookie_lisessionid", ""));
        }

        if (mPreferences.getString("lithium_api_cookie_awsalb", null) != null) {
            builder.addHeader("Cookie", mPreferences.getString("lithium_api_cookie_awsalb", ""));
        }

        if (mPreferences.getString("lithium_api_cookie_lithium_visitor", null) != null) {
            builder.addHeader("Cookie", mPreferences.getString("lithium_api_cookie_lithium_visitor", ""));
        }

        // The cookie headers and the extended URL are applied together to a copy of the original
        // request.
        Response response = chain.proceed(builder.url(url).build());

        // OkHttp matches header names case-insensitively, so Set-Cookie is found under this
        // lowercase name.
        if (!response.headers("set-cookie").isEmpty()) {
            SharedPreferences.Editor editor = mPreferences.edit();
            for (String cookie : response.headers("set-cookie")) {
                // Only the segment holding the cookie name is stored. For "LiSESSIONID=abc;
                // Path=/; HttpOnly", the split on ';' yields "LiSESSIONID=abc", which is later
                // sent as-is as a Cookie header. The branches are exclusive, so a header that
                // mentions two of the names updates only the first one matched.
                if (cookie.contains("LiSESSIONID")) {
                    String[] liSessions = cookie.split(";");
                    for (String liSession : liSessions) {
                        if (liSession.contains("LiSESSIONID")) {
                            editor.putString("lithium_api_cookie_lisessionid", liSession);
                            break;
                        }
                    }
                } else if (cookie.contains("AWSALB")) {
                    String[] tokens = cookie.split(";");
                    for (String token : tokens) {
                        if (token.contains("AWSALB")) {
                            editor.putString("lithium_api_cookie_awsalb", token);
                            break;
                        }
                    }
                } else if (cookie.contains("LithiumVisitor")) {
                    String[] tokens = cookie.split(";");
                    for (String token : tokens) {
                        if (token.contains("LithiumVisitor")) {
                            editor.putString("lithium_api_cookie_lithium_visitor", token);
                            break;
                        }
                    }
                }
            }
            // apply commits every cookie from this response in one batch: the in-memory values
            // change at once and the disk write happens in the background.
            editor.apply();
        }

        return response;
    }

    /**
     * Both substrings are tested because "authentication" does not contain "authenticate". A URL
     * matching either one is treated as a login call and gets no session key.
     */
    private boolean isSessionKeyRequired(Request request) {
        return !request.url().url().toString().contains("authentication")
                && !request.url().url().toString().contains("authenticate");
    }
}
