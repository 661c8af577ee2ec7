// Stand-in for the Weibo SDK's access token (com.sina.weibo.sdk.auth.Oauth2AccessToken).
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
