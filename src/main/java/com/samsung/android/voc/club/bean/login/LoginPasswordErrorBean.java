/*
 * Holds two int counters, PwdErrorTimes and PwdRemainingTimes, each read and written on its own.
 * Both start at 0, and nothing here keeps them consistent with each other.
 */
package com.samsung.android.voc.club.bean.login;

public class LoginPasswordErrorBean {

    private int PwdErrorTimes;
    private int PwdRemainingTimes;

    public int getPwdErrorTimes() {
        return PwdErrorTimes;
    }

    public void setPwdErrorTimes(int pwdErrorTimes) {
        PwdErrorTimes = pwdErrorTimes;
    }

    public int getPwdRemainingTimes() {
        return PwdRemainingTimes;
    }

    public void setPwdRemainingTimes(int pwdRemainingTimes) {
        PwdRemainingTimes = pwdRemainingTimes;
    }
}
