/*
 * Wraps the network calls of a password reset flow: checking an account, sending a phone or email
 * verification code, exchanging a code for a VerifyCodeTokenBean, polling SMS status, and
 * submitting a new password with a pwdToken. Every method composes its API observable with
 * RxSchedulers.io(), subscribes an HttpResultObserver, and passes the result or error message
 * straight to the caller's HttpEntity. The model keeps no state, so supplying values between
 * steps, such as the pwdToken for resetPassword, is left to the caller.
 */
package com.samsung.android.voc.club.ui.login.model;

import com.samsung.android.voc.club.bean.login.AccountVerifyBean;
import com.samsung.android.voc.club.bean.login.SendSmsResultBean;
import com.samsung.android.voc.club.bean.login.VerifyCodeTokenBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

/**
 * Extends BaseModel for getApiService(). Results reach the caller through HttpEntity callbacks,
 * not through return values.
 */
public class ResetPasswordModel extends BaseModel{

    //忘记密码
    public void checkAccount(String account, final HttpEntity<ResponseData<AccountVerifyBean>> entity){
        // Sends only the given account string; the AccountVerifyBean response is handed on without
        // checks.
        getApiService().getAccountVerify(account)
                .compose(RxSchedulers.<ResponseData<AccountVerifyBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<AccountVerifyBean>>() {
                    @Override
                    public void onSuccess(ResponseData<AccountVerifyBean> result) {
                        entity.onSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {
                        entity.onError(msg);
                    }

                    // onFinish is left empty in every method here, so the HttpEntity hears only
                    // onSuccess or onError.
                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Takes no arguments, so this method puts no phone number into the request.
     */
    public void obtainPhoneVerifyCode(final HttpEntity<ResponseData<SendSmsResultBean>> entity){
        getApiService().getPhoneVerifyCode()
                .compose(RxSchedulers.<ResponseData<SendSmsResultBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<SendSmsResultBean>>() {
                    @Override
                    public void onSuccess(ResponseData<SendSmsResultBean> result) {
                        entity.onSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {
                        entity.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Same shape as the phone request, but the result is a plain ResponseData<String> rather than
     * a SendSmsResultBean.
     */
    public void obtainEmailVerifyCode(final HttpEntity<ResponseData<String>> entity){
        getApiService().getEmailVerifyCode()
                .compose(RxSchedulers.<ResponseData<String>>io())
                .subscribe(new HttpResultObserver<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> result) {
                        entity.onSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {
                        entity.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Sends the phone verification code; getEmailVerifyCodeToken below differs only in the API
     * method it calls.
     */
    public void getPhoneVerifyCodeToken(String code, final HttpEntity<ResponseData<VerifyCodeTokenBean>> entity){
        getApiService().getPhoneVerifyCodeToken(code)
                .compose(RxSchedulers.<ResponseData<VerifyCodeTokenBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<VerifyCodeTokenBean>>() {
                    @Override
                    public void onSuccess(ResponseData<VerifyCodeTokenBean> result) {
                        entity.onSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {
                        entity.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Returns the same VerifyCodeTokenBean type as the phone route, so one handler can serve both
     * token responses.
     */
    public void getEmailVerifyCodeToken(String code, final HttpEntity<ResponseData<VerifyCodeTokenBean>> entity){
        getApiService().getEmailVerifyCodeToken(code)
                .compose(RxSchedulers.<ResponseData<VerifyCodeTokenBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<VerifyCodeTokenBean>>() {
                    @Override
                    public void onSuccess(ResponseData<VerifyCodeTokenBean> result) {
                        entity.onSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {
                        entity.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Passes the password and pwdToken through as given; no validation happens in this model.
     */
    public void resetPassword(String password, String pwdToken, final HttpEntity<ResponseData<String>> entity){
        getApiService().resetPassword(password, pwdToken)
                .compose(RxSchedulers.<ResponseData<String>>io())
                .subscribe(new HttpResultObserver<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> result) {
                        entity.onSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {
                        entity.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Matches PhoneBindingModel.getPhoneVerifyCodeStat: it takes the phone and smsid, uses
     * safeSubscribe instead of subscribe, and forwards the SendSmsResultBean response.
     */
    public void getPhoneVerifyCodeStat(String phone, String smsid, HttpEntity<ResponseData<SendSmsResultBean>> entity) {
        getApiService().getPhoneVerifyCodeStat(phone,smsid).
                compose(RxSchedulers.<ResponseData<SendSmsResultBean>>io()).
                safeSubscribe(new HttpResultObserver<ResponseData<SendSmsResultBean>>() {
                    @Override
                    public void onSuccess(ResponseData<SendSmsResultBean> sendSmsResultBeanResponseData) {
                        entity.onSuccess(sendSmsResultBeanResponseData);
                    }

                    @Override
                    public void onError(String msg) {
                        entity.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
