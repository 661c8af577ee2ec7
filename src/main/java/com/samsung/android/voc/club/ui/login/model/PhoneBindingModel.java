/*
 * Wraps three phone-binding network calls: requesting a verification code, submitting the number
 * with its code, and querying the code's status by phone and SMS ID. Each call composes the API
 * observable with RxSchedulers.io(), subscribes an HttpResultObserver, and forwards the success
 * result or error message unchanged to the caller's HttpEntity. Nothing is stored between calls.
 */
package com.samsung.android.voc.club.ui.login.model;

import com.samsung.android.voc.club.bean.login.SendSmsResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class PhoneBindingModel extends BaseModel {
    public void getVerifyCode(String mobile, final HttpEntity<ResponseData<SendSmsResultBean>> entity) {
        getApiService().getPhoneBindingVerifyCode(mobile).compose(RxSchedulers.<ResponseData<SendSmsResultBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<SendSmsResultBean>>() {
            @Override
            public void onSuccess(ResponseData<SendSmsResultBean> result) {
                entity.onSuccess(result);
            }

            @Override
            public void onError(String msg) {
                entity.onError(msg);
            }

            // Finish is swallowed, so the HttpEntity sees only onSuccess or onError.
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The result is only a ResponseData<String>, with no bean parsed, so the caller reads the
     * outcome from it.
     */
    public void phoneBinding(String mobile, String code, final HttpEntity<ResponseData<String>> entity) {
        getApiService().phoneBindingDone(mobile, code)
                .compose(RxSchedulers.<ResponseData<String>>io()).subscribe(new HttpResultObserver<ResponseData<String>>() {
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
     * Subscribes with safeSubscribe rather than subscribe, so RxJava wraps the observer to keep
     * the Observable contract even if its callbacks throw.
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
