package com.samsung.android.voc.club.ui.login;

/**
 * QQ's answer to the unionid request of a token (parsed by Gson): the union id of the user.
 */
public class QQBean {
    private String unionid;

    public String getUnionid() {
        return unionid;
    }
}
