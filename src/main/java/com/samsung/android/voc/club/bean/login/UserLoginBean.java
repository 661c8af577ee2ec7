/*
 * Pairs a token string with a UserInformationBean, and both references stay null until set.
 */
package com.samsung.android.voc.club.bean.login;

public class UserLoginBean {

    private String token;
    private UserInformationBean userinfo;
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInformationBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInformationBean userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * Appends the nested bean through its own toString, or the text null when no user info is set.
     */
    @Override
    public String toString() {
        return "UserLoginBean{" +
                "token='" + token + '\'' +
                ", userinfo=" + userinfo +
                '}';
    }
}
