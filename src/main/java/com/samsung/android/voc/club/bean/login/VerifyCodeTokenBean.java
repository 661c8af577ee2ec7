/*
 * Holds a single PwdToken string, which stays null until setPwdToken is called.
 */
package com.samsung.android.voc.club.bean.login;

public class VerifyCodeTokenBean {

    private String PwdToken;

    public String getPwdToken() {
        return PwdToken;
    }

    public void setPwdToken(String pwdToken) {
        PwdToken = pwdToken;
    }
}
