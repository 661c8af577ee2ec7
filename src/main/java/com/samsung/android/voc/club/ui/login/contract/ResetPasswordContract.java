/*
 * Declares reset-password view callbacks for a verification view by int type, starting a timer,
 * receiving a phone code, a modify view with a security token, a toast by id and a result view.
 */
package com.samsung.android.voc.club.ui.login.contract;

import com.samsung.android.voc.club.common.base.IBaseView;

public class ResetPasswordContract {
    public interface IView extends IBaseView{
        void showSecurityVerifyView(int verifyType);
        void startTimer();
        void getPhoneVerifyCodeStat(String phoneNumber, String code);
        void showModifyView(String securityToken);
        void showToastText(int id);
        void showResultView();
    }
}
