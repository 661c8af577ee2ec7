// Stand-in for the QQ open SDK's user information request (com.tencent.connect.UserInfo), built
// from a token.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }
}
