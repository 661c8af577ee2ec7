/*
 * Wraps five network calls of the account-leaving flow behind callback methods. Each method takes
 * a request from getApiService(), composes it with RxSchedulers.io(), and subscribes an
 * HttpResultObserver whose onSuccess and onError pass the result or error text straight to the
 * caller's HttpEntity. The observer's onFinish is empty, so the caller's own onFinish is never
 * called from here. The model keeps no state, and the presenter decides what each result means.
 */
package com.samsung.android.voc.club.ui.privacy;

import com.samsung.android.voc.club.bean.login.SendSmsResultBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class LeaveServerModel extends BaseModel {

    /**
     * Requests an SMS code for the number. The returned SendSmsResultBean carries the phone and
     * smsid that the presenter needs for the later delivery-status check.
     */
    public void getVerifyCode(String mobile, final HttpEntity<ResponseData<SendSmsResultBean>> httpEntity) {
        getApiService().getVerifyCode(mobile).compose(RxSchedulers.io()).subscribe(new HttpResultObserver<ResponseData<SendSmsResultBean>>() {
            @Override
            public void onSuccess(ResponseData<SendSmsResultBean> result) {
                httpEntity.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                httpEntity.onError(error);
            }

            // Empty in every method here, so callers learn about completion only through onSuccess
            // or onError.
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends the code the user typed. The presenter reads only the response status, not its String
     * data.
     */
    public void checkVerifyCode(String smscode, final HttpEntity<ResponseData<String>> httpEntity) {
        getApiService().checkVerifyCode(smscode).compose(RxSchedulers.io()).subscribe(new HttpResultObserver<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> result) {
                httpEntity.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                httpEntity.onError(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Takes no arguments. The presenter calls it after a successful code check, or directly when
     * the user has no phone on file.
     */
    public void leaveServer(final HttpEntity<ResponseData<String>> httpEntity) {
        getApiService().leaveServer().compose(RxSchedulers.io()).subscribe(new HttpResultObserver<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> result) {
                httpEntity.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                httpEntity.onError(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getPhoneVerifyCodeStat(String phone, String smsid, final HttpEntity<ResponseData<SendSmsResultBean>> httpEntity) {
        // Uses safeSubscribe rather than subscribe, so RxJava wraps the observer in its
        // contract-checking observer. getLoginUserInfo does the same.
        getApiService().getPhoneVerifyCodeStat(phone, smsid).compose(RxSchedulers.io()).safeSubscribe(new HttpResultObserver<ResponseData<SendSmsResultBean>>() {
            @Override
            public void onSuccess(ResponseData<SendSmsResultBean> result) {
                httpEntity.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                httpEntity.onError(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Fetches the signed-in user's profile. The tips activity uses its phone field to choose the
     * next step.
     */
    public void getLoginUserInfo(final HttpEntity<ResponseData<UserLoginBean>> entity) {
        getApiService().getLoginUserInfo().compose(RxSchedulers.io()).safeSubscribe(new HttpResultObserver<ResponseData<UserLoginBean>>() {
            @Override
            public void onSuccess(ResponseData<UserLoginBean> result) {
                entity.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                entity.onError(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
