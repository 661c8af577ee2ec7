/*
 * View callbacks for a leave-server screen: showing a message by string resource, stopping the
 * timer view, dialog control, delivery of the user bean, and success or error reports for leaving
 * and for the SMS code.
 */
package com.samsung.android.voc.club.ui.privacy;

import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.base.IBaseView;

public class LeaveServerContract {
    public interface IView extends IBaseView {
        void showMsgByR(int stringId);

        void stopTimerView();

        void getPhoneVerifyCodeStat(String s, String phoneNumber);

        void showDialog(String msg);

        void stopDialog();

        void onUserInfo(UserLoginBean bean);

        void showLeaveServerErrorMsg(String msg);

        void leaveServerSuccess();

        void showSmsCodeErrorMsg(String msg);
    }
}
