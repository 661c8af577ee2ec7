// Stand-in for the Weibo SDK's app registration (com.sina.weibo.sdk.auth.AuthInfo): app key,
// redirect url and scope.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    public String getAppKey() {
        return appKey;
    }
}
