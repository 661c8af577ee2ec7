// Stand-in for the Weibo SDK's entry point (com.sina.weibo.sdk.WbSdk), a plain stand-in: the Weibo
// SDK is not served and the Weibo app is not installed here.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static boolean isWbInstall(Context context) {
        return false;
    }
}
