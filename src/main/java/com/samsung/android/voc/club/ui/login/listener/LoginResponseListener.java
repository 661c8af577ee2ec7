/*
 * Callback contract for a login request: one method for failure, one for success with the parsed
 * UserLoginBean, and one per result code. Only onResponseMinus5 also receives a
 * LoginPasswordErrorBean alongside the message.
 */
package com.samsung.android.voc.club.ui.login.listener;

import com.samsung.android.voc.club.bean.login.LoginPasswordErrorBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;

public interface LoginResponseListener {
    void onFailure();
    void onResponseSuccess(UserLoginBean response);
    void onResponseNoExisted0(int code);
    void onResponseMinus1(String message);
    void onResponseMinus2(String message);
    void onResponseMinus3(String message);
    void onResponseMinus4(String message);
    void onResponseMinus5(LoginPasswordErrorBean loginPasswordErrorBean, String message);
    void onResponseMinus6(String message);
    void onResponseMinus8(String message);
    void onResponseMinus9(String message);
    void onResponseMinus10(String message);
}
