/*
 * Follows the same Retrofit-to-listener flow as BaseCallback, but failures reach BaseListener2 as
 * the raw HTTP status, the raw error body text and the parsed result object instead of a mapped
 * ErrorCode. Token-refresh and GDPR handling of the error body match BaseCallback, guarded by null
 * checks on the parsed response. Transport failures report status -1, and cancelled calls are not
 * told apart from other failures.
 */
package com.samsung.android.voc.common.network.http;

import com.google.gson.Gson;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.StringUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.libnetwork.data.SACompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * errorResult를 null로 하지 않는 BaseCallback<br>
 * onResponse response 콜이 왔을경우<br>
 * onFailure request 시도 후 Fail 났을경우<br>
 */
public class BaseCallback2<T> implements Callback<T> {

    protected BaseListener2 mListener2 = null;

    public BaseCallback2(BaseListener2 baseListener2) {
        mListener2 = baseListener2;
    }


    public void onResponse(Response<T> response) {
        MLog.debug(this, "isSuccess: " + response.isSuccessful() + ", responseCode: " + response.code());

        if(response.isSuccessful()) {
            if (mListener2 != null) {
                if (response.body() == null) {
                    mListener2.onSuccess(null, null);
                } else {
                    mListener2.onSuccess(((BaseResponseVO)response.body()).getResult(), ((BaseResponseVO) response.body()).getDetail());
                }
            }
        } else {
            // Stays null if reading the error body fails, and is then passed to onFail as null.
            String responseMessage = null;
            BaseResponseVO errorResp = null;

            try {
                responseMessage = response.errorBody().string();
                errorResp = new Gson().fromJson(responseMessage, BaseResponseVO.class);

                if(errorResp != null && errorResp.getResult() != null) {
                    if (errorResp.getResult().getResponseCode().equals("API.AUT_1001.400")
                            || errorResp.getResult().getResponseCode().equals("API.AUT_7001.400")
                            || errorResp.getResult().getResponseCode().equals("API.AUT_5002.403")) {
                        // The refresh does not end handling; onFail still follows below.
                        SACompat.refreshToken(this.getClass().getName());
                    }

                    if (errorResp.getResult().getResponseCode().equals("API.GDPR_0004.406")) {
                        Utility.showGDPRFreezingDialog(CommonData.getInstance().getAppContext());
                        // Returning here means the listener hears nothing about this response.
                        return;
                    }
                    if (errorResp.getResult().getResponseCode().equals("API.GDPR_0003.406")) {
                        Utility.showGDPRDeleteDialog(CommonData.getInstance().getAppContext());
                        return;
                    }
                }
            } catch (Exception e){
                MLog.warning(this, e);
            }
            if(mListener2 != null) {
                // The result is passed only when parsing produced one, e.g. a 500 with a non-JSON
                // body gives code 500, the raw text and null.
                mListener2.onFail(response.code(), responseMessage, (errorResp != null && errorResp.getResult() != null) ? errorResp.getResult() : null);
            }
        }
    }

    public void onFailure(Throwable t) {
        if(mListener2 != null) {
            MLog.info(StringUtil.getStackTrace(t));
            // -1 marks a failure with no HTTP response; the body argument carries the stack trace
            // instead.
            mListener2.onFail(-1, StringUtil.getStackTrace(t), null);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onResponse(response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Unlike BaseCallback, a cancelled call is reported the same way as any other failure.
        onFailure(t);
    }
}
