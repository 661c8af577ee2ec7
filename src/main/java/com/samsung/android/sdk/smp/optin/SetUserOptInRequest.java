/*
 * Builds a JSON network request that sends one user's opt-in flag. The constructor stores the app
 * id, user id and flag once, and they are read later by the body builder and the URL builder.
 */
package com.samsung.android.sdk.smp.optin;

import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.network.NetworkJSonRequest;
import com.samsung.android.sdk.smp.common.network.NetworkRequest;
import com.samsung.android.sdk.smp.common.util.SmpLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SetUserOptInRequest extends NetworkJSonRequest {
    private static final String TAG = SetUserOptInRequest.class.getSimpleName();

    private final String mAppId;
    private final String mUserId;
    private final boolean mOptIn;

    public SetUserOptInRequest(final String appid, final String userid, final boolean optin) {
        mAppId = appid;
        mUserId = userid;
        mOptIn = optin;
    }

    @Override
    public int getRequestMethod() {
        return 1;
    }

    @Override
    protected JSONObject getJsonRequestBody() throws InternalException.InvalidDataException {
        // The body holds a single "optin" boolean. A JSONException from put is logged and rethrown
        // as InvalidDataException, so callers see one failure type.
        final JSONObject userOptIn = new JSONObject();
        try {
            userOptIn.put("optin", mOptIn);
        } catch (JSONException e) {
            SmpLog.e(TAG, e.toString());

            throw new InternalException.InvalidDataException();
        }

        return userOptIn;
    }

    @Override
    public boolean isGzipEnabled() {
        return false;
    }

    @Override
    public String getServerUrl() {
        // The URL is built by appending path segments to the base URL, which Uri.Builder encodes.
        // For example, app id "a1" and user id "u9" add "/a1/users/u9".
        return NetworkRequest.getBaseUrl().buildUpon()
                .appendPath(mAppId)
                .appendPath("users")
                .appendPath(mUserId)
                .toString();
    }
}
