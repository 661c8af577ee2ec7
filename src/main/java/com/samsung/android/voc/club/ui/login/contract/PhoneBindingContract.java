/*
 * Declares phone-binding view callbacks: receiving a phone number with a code, stopping a timer
 * view, showing, updating and stopping a dialog, a message by int id, and success.
 */
package com.samsung.android.voc.club.ui.login.contract;

import com.samsung.android.voc.club.common.base.IBaseView;

public class PhoneBindingContract {
    public interface IView extends IBaseView{
        void getPhoneVerifyCodeStat(String phoneNumber, String code);
        void stopTimerView();
        void showDialog();
        void stopDialog();
        void showDialogText(String text);
        void showMsgByR(int id);
        void phoneBindingSuccess();
    }
}
