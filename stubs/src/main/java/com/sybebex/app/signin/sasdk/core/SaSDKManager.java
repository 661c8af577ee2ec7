// Stand-in for the account sign-in SDK's entry point (com.sybebex.app.signin.sasdk.core.
// SaSDKManager), a plain stand-in: the SDK signs in through the account server's web page, which
// can't be reached here, so a sign-in answers at once with a failed result (no "code" of success)
// and nobody is signed in. The redirect parameters it would send are not encrypted here, so
// decrypt gives the value as it came.
package com.sybebex.app.signin.sasdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.sybebex.app.signin.sasdk.response.ISaSDKResponse;

public class SaSDKManager {
    private static final SaSDKManager INSTANCE = new SaSDKManager();

    public static SaSDKManager getInstance() {
        return INSTANCE;
    }

    public void signIn(Context context, Activity activity, ISaSDKResponse listener, Bundle bundle) {
        Bundle result = new Bundle();
        result.putString("state", bundle == null ? null : bundle.getString("state"));
        if (listener != null) {
            listener.onResponseReceived(result);
        }
    }

    public String decrypt(String value, String key) {
        return value;
    }
}
