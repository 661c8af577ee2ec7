/*
 * Runs the password-reset flow as separate network requests on ResetPasswordModel, each with its
 * own HttpEntity callback. Each callback turns a true status into one view call and a false status
 * or an exception into a message through onError. The steps run in this sequence: checkAccount
 * returns a user type for the security step, and obtainVerifyCode sends a code by SMS or email.
 * Next, submitVerifyCode trades that code for a pwdToken, and resetPassword sends the new password
 * with that token. The presenter keeps no state between steps beyond its model, so the view must
 * carry the token forward and call the methods in order.
 */
package com.samsung.android.voc.club.ui.login.presenter;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.AccountVerifyBean;
import com.samsung.android.voc.club.bean.login.SendSmsResultBean;
import com.samsung.android.voc.club.bean.login.VerifyCodeTokenBean;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.login.contract.ResetPasswordContract;
import com.samsung.android.voc.club.ui.login.model.ResetPasswordModel;

/**
 *
 * 需求: 重置密码
 * 描述: ResetPasswordPresenter
 */
public class ResetPasswordPresenter extends BasePresenter<ResetPasswordContract.IView> {
    /**
     * Fetched once through the base presenter's getModel; all five requests share it.
     */
    private ResetPasswordModel mModel = super.getModel(ResetPasswordModel.class);

    /**
     * 检查用户账号与用户类型
     * @param account 账号
     */
    public void checkAccount(String account) {
        mModel.checkAccount(account, new HttpEntity<ResponseData<AccountVerifyBean>>() {
            @Override
            public void onSuccess(ResponseData<AccountVerifyBean> checkAccountData) {
                try {
                    if (checkAccountData.getStatus()) {
                        // getData is read with no null check, so a true status with an empty body
                        // throws and ends in the fixed account-verification message below.
                        int userType = checkAccountData.getData().getUserType();
                        if (mView != null) {
                            mView.showSecurityVerifyView(userType);
                        }
                    } else {
                        onError(checkAccountData.getError());
                    }
                } catch (Exception e) {
                    onError("账号验证失败");
                }

            }

            @Override
            public void onError(String checkAccountError) {
                // Every error in this class is shown with showMsg, and because each view call is
                // guarded by a null check, a null view drops results silently.
                if (mView != null) {
                    mView.showMsg(checkAccountError);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取验证码（邮箱或短信）
     * @param isPhone true: 短信；false: 邮箱
     */
    public void obtainVerifyCode(boolean isPhone) {
        // The flag picks the channel: true requests an SMS and reads a SendSmsResultBean, while
        // false requests an email whose result is a plain String.
        if (isPhone) {
            mModel.obtainPhoneVerifyCode(new HttpEntity<ResponseData<SendSmsResultBean>>() {
                @Override
                public void onSuccess(ResponseData<SendSmsResultBean> obtainVerifyCodeData) {
                    try {
                        if (obtainVerifyCodeData.getStatus()) {
                            if (mView != null) {
                                mView.showToastText(R.string.club_sms_send_success);
                                // The countdown starts only after the server confirms the send, so
                                // a failed request leaves the timer as it was.
                                mView.startTimer();
                                // The view is asked to check delivery only when the response has
                                // both a phone and an sms id; a missing one skips the check.
                                if (obtainVerifyCodeData.getData().getPhone() != null && obtainVerifyCodeData.getData().getSmsid() != null) {
                                    mView.getPhoneVerifyCodeStat(obtainVerifyCodeData.getData().getPhone(),obtainVerifyCodeData.getData().getSmsid());
                                }
                            }
                        } else {
                            onError(obtainVerifyCodeData.getError());
                        }
                    } catch (Exception e) {
                        // Unlike the email branch, an exception in the SMS branch is only printed
                        // and shows the user nothing.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String obtainVerifyCodeError) {
                    if (mView != null) {
                        mView.showMsg(obtainVerifyCodeError);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            mModel.obtainEmailVerifyCode(new HttpEntity<ResponseData<String>>() {
                @Override
                public void onSuccess(ResponseData<String> obtainEmailVerifyCodeData) {
                    try {
                        if (obtainEmailVerifyCodeData.getStatus()) {
                            if (mView != null) {
                                mView.showToastText(R.string.club_email_send_success);
                                // The email path starts the same countdown as SMS but makes no
                                // follow-up delivery check.
                                mView.startTimer();
                            }
                        } else {
                            onError(obtainEmailVerifyCodeData.getError());
                        }
                    } catch (Exception e) {
                        onError("获取验证码失败");
                    }
                }

                @Override
                public void onError(String obtainEmailVerifyCodeError) {
                    if (mView != null) {
                        mView.showMsg(obtainEmailVerifyCodeError);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }

    }

    /**
     * 提交验证码验证
     * @param verifyCode 验证码
     */
    public void submitVerifyCode(String verifyCode, boolean isPhone) {
        // Both channels return a VerifyCodeTokenBean and pass its pwdToken to showModifyView; they
        // differ only in which model call checks the code.
        if (isPhone) {
            mModel.getPhoneVerifyCodeToken(verifyCode, new HttpEntity<ResponseData<VerifyCodeTokenBean>>() {
                @Override
                public void onSuccess(ResponseData<VerifyCodeTokenBean> submitVerifyCodeData) {
                    try {
                        if (submitVerifyCodeData.getStatus()) {
                            // A null token is passed on to the view unchanged; only a null data
                            // object throws, which becomes the fixed submit-failure message.
                            String pwdToken = submitVerifyCodeData.getData().getPwdToken();
                            if (mView != null) {
                                mView.showModifyView(pwdToken);
                            }
                        } else {
                            onError(submitVerifyCodeData.getError());
                        }
                    } catch (Exception e) {
                        onError("验证码提交失败");
                    }
                }

                @Override
                public void onError(String submitVerifyCodeError) {
                    if (mView != null) {
                        mView.showMsg(submitVerifyCodeError);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            mModel.getEmailVerifyCodeToken(verifyCode, new HttpEntity<ResponseData<VerifyCodeTokenBean>>() {
                @Override
                public void onSuccess(ResponseData<VerifyCodeTokenBean> getEmailVerifyCodeTokenData) {
                    try {
                        if (getEmailVerifyCodeTokenData.getStatus()) {
                            String pwdToken = getEmailVerifyCodeTokenData.getData().getPwdToken();
                            if (mView != null) {
                                mView.showModifyView(pwdToken);
                            }
                        } else {
                            onError(getEmailVerifyCodeTokenData.getError());
                        }
                    } catch (Exception e) {
                        onError("验证码提交失败");
                    }
                }

                @Override
                public void onError(String getEmailVerifyCodeTokenError) {
                    if (mView != null) {
                        mView.showMsg(getEmailVerifyCodeTokenError);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * 获取短信验证码的最新状态
     */
    public void getPhoneVerifyCodeStat(String phone,String smsid) {
        // Separate delivery check for a sent SMS: a true status is only logged, while a false
        // status or exception reaches the user through showMsg.
        mModel.getPhoneVerifyCodeStat(phone,smsid, new HttpEntity<ResponseData<SendSmsResultBean>>() {
            @Override
            public void onSuccess(ResponseData<SendSmsResultBean> getPhoneVerifyCodeStatData) {
                try {
                    if (getPhoneVerifyCodeStatData.getStatus()) {
                        KLog.d("aaa", "短信发送正常");
                    } else {
                        onError(getPhoneVerifyCodeStatData.getError());
                    }
                } catch (Exception e) {
                    onError("网络异常，请重试！");
                }
            }

            @Override
            public void onError(String getPhoneVerifyCodeStatError) {
                if (mView != null) {
                    mView.showMsg(getPhoneVerifyCodeStatError);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 重置密码
     * @param password 新密码
     * @param pwdToken token
     */
    public void resetPassword(String password, String pwdToken) {
        // The pwdToken must be the one the view received from showModifyView after code
        // submission; on a true status the view shows its result screen.
        mModel.resetPassword(password, pwdToken, new HttpEntity<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> resetPasswordData) {
                try {
                    if (resetPasswordData.getStatus()) {
                        if (mView != null) {
                            mView.showResultView();
                        }
                    } else {
                        onError(resetPasswordData.getError());
                    }
                } catch (Exception e) {
                    onError("重置密码失败");
                }
            }

            @Override
            public void onError(String resetPasswordError) {
                if (mView != null) {
                    mView.showMsg(resetPasswordError);
                }
            }

            // Nothing here depends on completion, so all view updates live in onSuccess and
            // onError.
            @Override
            public void onFinish() {
            }
        });
    }

}
