/*
 * Adapts Retrofit callbacks to BaseListener. A successful response is cast to BaseResponseVO and
 * its result and detail go to onSuccess. An error body is parsed as JSON: some server codes
 * trigger a token refresh, and two GDPR codes show a dialog and stop without telling the listener.
 * Otherwise the server code is mapped to an ErrorCode through a table built at construction,
 * falling back to the HTTP status class, while transport failures and cancellations become
 * UNKNOWN_ERROR and CANCEL.
 */
package com.samsung.android.voc.common.network.http;

import com.google.gson.Gson;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.StringUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.libnetwork.data.SACompat;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * BaseListener Call 처리 관련<br>
 * onResponse response 콜이 왔을경우<br>
 * onFailure request 시도 후 Fail 났을경우<br>
 */
public class BaseCallback<T> implements Callback<T> {

    protected BaseListener mListener = null;

    public BaseCallback(BaseListener baseListener) {
        this.initErrorCode();
        mListener = baseListener;
    }

    /**
     * Maps a server response code to its ErrorCode and is filled from every enum constant with a
     * non-null code; if two constants share a code, the later one in declaration order wins.
     */
    public HashMap<String, ErrorCode> mErrorCode = new HashMap<String, ErrorCode>();
    private void initErrorCode() {
        for(ErrorCode e : ErrorCode.values()) {
            if(e.getResponseCode() != null)
                mErrorCode.put(e.getResponseCode(), e);
        }
    }

    public void onResponse(Response<T> response) {
        MLog.debug(this, "isSuccess: " + response.isSuccessful() + ", responseCode: " + response.code());

        if(response.isSuccessful()) {
            if (mListener != null) {
                // An empty body arrives here as null, for example through HttpClient's converter,
                // which returns null for zero content length.
                if (response.body() == null) {
                    mListener.onSuccess(null, null);
                } else {
                    mListener.onSuccess(((BaseResponseVO) response.body()).getResult(), ((BaseResponseVO) response.body()).getDetail());
                }
            }
        } else {
            String responseMessage;
            int responseCode = response.code();
            BaseResponseVO errorResp = null;

            // If parsing yields null or any step in this block throws, the exception is logged and
            // control falls through to the generic onFail mapping below.
            try {
                responseMessage = response.errorBody().string();
                MLog.info("error code:" + responseCode + ", message: " + responseMessage);
                errorResp = new Gson().fromJson(responseMessage, BaseResponseVO.class);

                if(errorResp.getResult().getResponseCode().equals("API.AUT_1001.400")
                        || errorResp.getResult().getResponseCode().equals("API.AUT_7001.400")
                        || errorResp.getResult().getResponseCode().equals("API.AUT_5002.403")) {
                    // After the refresh request the flow continues, so the listener still receives
                    // onFail for this response.
                    SACompat.refreshToken(this.getClass().getName());
                }

                if(errorResp.getResult().getResponseCode().equals("API.GDPR_0004.406")) {
                    Utility.showGDPRFreezingDialog(CommonData.getInstance().getAppContext());
                    // Returns without calling the listener, so callers get neither onSuccess nor
                    // onFail for this code.
                    return;
                }
                if(errorResp.getResult().getResponseCode().equals("API.GDPR_0003.406")) {
                    Utility.showGDPRDeleteDialog(CommonData.getInstance().getAppContext());
                    return;
                }
            } catch (Exception e){
                MLog.warning(this, e);
            }
            if(mListener != null) {
                ErrorCode errorCode = null;
                if(errorResp != null && errorResp.getResult() != null) {
                    errorCode = mErrorCode.get(errorResp.getResult().getResponseCode());
                }
                // A mapped server code wins over the HTTP status class. Statuses outside 400–599
                // with no mapped code are reported as UNKNOWN_ERROR.
                if(errorCode != null ) {
                    // The message joins status and reason with no separator, e.g. 404 and "Not
                    // Found" give "404Not Found".
                    mListener.onFail(errorCode, response.code() +  response.message());
                } else if(responseCode >= 400 && responseCode < 500) {
                    mListener.onFail(ErrorCode.CLIENT_ERROR, response.code() +  response.message());
                } else if(responseCode >= 500 && responseCode < 600) {
                    // Server errors carry only the status digits, e.g. "503".
                    mListener.onFail(ErrorCode.SERVER_ERROR, String.valueOf(response.code()));
                } else {
                    mListener.onFail(ErrorCode.UNKNOWN_ERROR, String.valueOf(response.code()));
                }
            }

        }
    }

    public void onFailure(Throwable t) {
        if(mListener != null) {
            MLog.info(StringUtil.getStackTrace(t));
            mListener.onFail(ErrorCode.UNKNOWN_ERROR, StringUtil.getStackTrace(t));
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onResponse(response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // A cancelled call reports CANCEL with the stack trace; with no listener nothing is logged
        // either.
        if(call != null && call.isCanceled()) {
            if(mListener != null) {
                MLog.info(StringUtil.getStackTrace(t));
                mListener.onFail(ErrorCode.CANCEL, StringUtil.getStackTrace(t));
            }
        } else {
            onFailure(t);
        }
    }
}
