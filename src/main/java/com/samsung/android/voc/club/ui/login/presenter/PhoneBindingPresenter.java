/*
 * Drives the phone-binding screen by sending requests through PhoneBindingModel and turning each
 * callback into calls on the view. The view is null-checked before every use. A code request shows
 * a sent message on success and can lead the view to query delivery status. On failure it stops
 * the countdown and shows the server error. Binding opens a progress dialog that the success or
 * error path closes. The delivery-status check only logs on success and shows an error dialog
 * otherwise.
 */
package com.samsung.android.voc.club.ui.login.presenter;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.SendSmsResultBean;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.login.contract.PhoneBindingContract;
import com.samsung.android.voc.club.ui.login.model.PhoneBindingModel;

/**
 *
 * 需求: 手机绑定P类
 * 描述: PhoneBindingPresenter
 */
public class PhoneBindingPresenter extends BasePresenter<PhoneBindingContract.IView> {

    /**
     * Obtained once from the base presenter's getModel when the presenter is built; every request
     * in this class goes through this instance.
     */
    private PhoneBindingModel mModel = getModel(PhoneBindingModel.class);

    /**
     * 拉取短信验证码
     * @param mobile 手机号码
     */
    public void getVerifyCode(String mobile) {
        // The callback's onSuccess receives both server success and server-reported failure, told
        // apart by getStatus; onError here shows its text in a dialog.
        mModel.getVerifyCode(mobile, new HttpEntity<ResponseData<SendSmsResultBean>>() {
            @Override
            public void onSuccess(ResponseData<SendSmsResultBean> data) {
                try {
                    if (data.getStatus()) {
                        if (mView != null){
                            // After the sent message, the view is asked to check delivery only
                            // when the response carries both a phone and an sms id; if either is
                            // null that follow-up is skipped.
                            mView.showMsgByR(R.string.club_sms_send_success);
                            if (data.getData().getPhone() != null && data.getData().getSmsid() != null) {
                                mView.getPhoneVerifyCodeStat(data.getData().getPhone(),data.getData().getSmsid());
                            }
                        }
                    } else {
                        //中断验证码倒计时
                        if (data.getCode() != -1 && data.getCode() != -3) {
                            // Both branches do the same work, stopping the countdown view and then
                            // showing the server error through onError, so codes -1, -3 and all
                            // others end alike.
                            if (mView != null) {
                                mView.stopTimerView();
                                onError(data.getError());
                            }
                        } else if (mView != null) {
                            mView.stopTimerView();
                            onError(data.getError());
                        }
                    }
                } catch (Exception e) {
                    // An exception here, such as getData returning null on a true status, is only
                    // printed, so the user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null){
                    mView.showDialogText(error);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 手机绑定接口
     * @param mobile 手机号
     * @param smsCode 短信验证码
     */
    public void phoneBinding(String mobile, String smsCode) {
        if (mView != null) {
            // This progress dialog is closed either in onSuccess on a true status or in onError,
            // since onFinish does nothing.
            mView.showDialog();
        }
        mModel.phoneBinding(mobile, smsCode, new HttpEntity<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                try {
                    if (data.getStatus()) {
                        if (mView != null) {
                            mView.stopDialog();
                            mView.phoneBindingSuccess();
                        }
                    } else {
                        onError(data.getError());
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, including one thrown by the view
                    // calls above, goes to onError with a fixed message, which also closes the
                    // dialog.
                    onError("绑定手机号失败，请重新绑定");
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.stopDialog();
                    mView.showDialogText(error);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Checks delivery of a sent SMS; a true status is only logged, while a false status or an
     * exception shows an error dialog.
     */
    public void getPhoneVerifyCodeStat(String phone,String smsId) {
        mModel.getPhoneVerifyCodeStat(phone,smsId, new HttpEntity<ResponseData<SendSmsResultBean>>() {
            @Override
            public void onSuccess(ResponseData<SendSmsResultBean> getPhoneVerifyCodeStatResponseData) {
                try {
                    if (getPhoneVerifyCodeStatResponseData.getStatus()) {
                        KLog.d("aaa", "短信发送正常");
                    } else {
                        onError(getPhoneVerifyCodeStatResponseData.getError());
                    }
                } catch (Exception e) {
                    onError("网络异常，请重试！");
                }
            }

            @Override
            public void onError(String getPhoneVerifyCodeStatError) {
                if (mView != null){
                    mView.showDialogText(getPhoneVerifyCodeStatError);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }




}
