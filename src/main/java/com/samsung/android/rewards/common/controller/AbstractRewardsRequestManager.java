/*
 * Queues Retrofit request tasks by API number and routes their results through shared success and
 * error handling. doTask starts a task unless a token request is running; otherwise it parks the
 * task in mRequestList. Server errors are parsed from the HTTP body, and their error code picks an
 * action: refresh the SA token, fetch the server URL, reset data, retry, or fail the caller.
 * Subclasses supply the access-token and server-URL calls, and the SA callback feeds back into
 * them. The two SA flags, the queue and the one pending callback are state shared by all of these
 * paths.
 */
package com.samsung.android.rewards.common.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.SparseArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.retrofit.general.RewardsApiCommonErrorUtils;
import com.samsung.android.rewards.common.samsungaccount.IAccountManager;
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountHelper;
import com.samsung.android.rewards.common.utils.RewardsDeviceIdUtils;
import com.samsung.android.rewards.common.utils.RewardsResetUtils;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;
import com.samsung.android.rewards.common.utils.property.PropertyUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.libnetwork.auth.common.AuthManager;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class AbstractRewardsRequestManager {

    /**
     * onSuccess gets the parsed response value, or null after an SA token refresh; onFail gets a
     * parsed or common ErrorResponse, or null when the SA token request fails.
     */
    public interface RetroResponseCallback {

        /**
         * OnSuccess function for general call back for Retrofit
         *
         * @param data
         */
        void onSuccess(Object data);

        /**
         * OnFail function for general call back for Retrofit
         *
         * @param errorResponse
         */
        void onFail(ErrorResponse errorResponse);
    }

    /**
     * send data list for request
     */
    SparseArray<RetrofitCreator<Void>> mRequestList = new SparseArray<>();

    /**
     * check SA is requested
     */
    private boolean mSARequested = false;
    /**
     * Set when a token request starts and cleared on SA error or a successful response; while set, a repeated CSIF5N9001
     * fails the request instead of asking for yet another token.
     */
    private boolean mSANewToken = false;

    /**
     * Call back for token issue
     */
    RetroResponseCallback mResponseCallback = null;

    /**
     * One shared instance is handed to every failure that has no parseable server error: I/O
     * failure, unknown host, empty body and non-HTTP throwables.
     */
    private final ErrorResponse mCommonErrorResponse = new ErrorResponse("common", "common");

    /**
     * Abstract functions
     */
    public abstract void getAccessToken(RetroResponseCallback responseCallback);

    /**
     * Called from parseErrorCode on error code CSIF1N1045; the failed request stays queued
     * meanwhile.
     */
    public abstract void getServerUrl(Context context);

    /**
     * Sa Token requst callback
     */
    private IAccountManager.OnSATokenUsingAidlCallback mSATokenCallback = new IAccountManager.OnSATokenUsingAidlCallback() {
        /**
         * Call by IAccountManager#onSATokenUsingAidl() when getting SA info is succeeded.
         */
        @Override
        public void onSuccess() {
            // Clearing mSARequested here lets doTask start new tasks again and lets a later
            // requestSATokenUsingAidl issue another request.
            LogUtil.i("RewardsRequestManager", "sa success");
            mSARequested = false;
            // A callback registered by requestSATokenUsingAidlWithCallback is used once and then
            // dropped; without one, the subclass's access-token call continues the flow.
            if (mResponseCallback != null) {
                mResponseCallback.onSuccess(null);
                mResponseCallback = null;
            } else {
                getAccessToken(null);
            }
        }

        /**
         * Call by IAccountManager#onSATokenUsingAidl() when getting SA info is failed.
         *
         * @param errorCode
         */
        @Override
        public void onError(int errorCode) {
            LogUtil.i("RewardsRequestManager", "sa fail :" + errorCode);
            mSARequested = false;
            // Both flags are cleared, so a later CSIF5N9001 asks for a new token again instead of
            // failing straight away.
            mSANewToken = false;

            // On -1008 only the session-expired local broadcast is sent; the pending callback is
            // neither invoked nor cleared in this branch.
            if (errorCode == -1008) {
                LocalBroadcastManager localBraodcase = LocalBroadcastManager.getInstance(CommonData.getInstance().getAppContext().getApplicationContext());
                localBraodcase.sendBroadcast(new Intent("com.samsung.android.rewards.SA_SESSION_EXPIRED"));
            } else if (mResponseCallback != null) {
                mResponseCallback.onFail(null);
                mResponseCallback = null;
            }
        }
    };

    /**
     * Common handling servver API error
     *
     * @param t            Throwable info
     * @param errorApiNo   error api no
     * @param responseBack CALL BACK
     */
    void handleErrorResponse(Throwable t, int errorApiNo, RetroResponseCallback responseBack) {
        // err is used only for logging; the queue key stays errorApiNo in every branch.
        Apis err = Apis.getValue(errorApiNo);

        if (err == null && responseBack != null) {
            // A number that is not an ordinal is tried again after subtracting the callback's
            // hashCode, so some keys may be an ordinal offset by that hash.
            err = Apis.getValue(errorApiNo - responseBack.hashCode());
        }

        MLog.error("RewardsRequestManager", "handleErrorResponse : " + err + " " + t);

        if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;

            MLog.error("RewardsRequestManager", "code : " + httpException.code() +
                    " / message :" + httpException.message());

            String message;
            try {
                // The error body holds the server's JSON error; if reading it throws IOException,
                // the request is dropped and failed with the common error.
                message = httpException.response().errorBody().string();
                LogUtil.i("RewardsRequestManager", " httpException.message() : " + message);
            } catch (IOException e) {
                LogUtil.w("RewardsRequestManager", "handleErrorResponse " + e, e);
                mRequestList.remove(errorApiNo);
                responseFail(responseBack, mCommonErrorResponse);
                return;
            }

            ErrorResponse errResponse = parseGeneralError(message);
            // Parsing gives null for an empty body, so the common error is used in its place and
            // parseErrorCode always gets a non-null response.
            if (errResponse == null) {
                errResponse = mCommonErrorResponse;
            }

            parseErrorCode(errorApiNo, responseBack, errResponse);
        } else if (t instanceof UnknownHostException) {
            LogUtil.i("RewardsRequestManager", "UnknownHostException");
            mRequestList.remove(errorApiNo);
            responseFail(responseBack, mCommonErrorResponse);
        } else {
            // Any other throwable, such as a timeout, is treated like an unknown host: it is
            // dequeued and failed with the common error.
            ErrorResponse commonErrorResponse = mCommonErrorResponse;
            mRequestList.remove(errorApiNo);
            responseFail(responseBack, commonErrorResponse);
        }
    }

    /**
     * Common parsing Error Code
     *
     * @param errorApiNo   error api no
     * @param responseBack CALL BACK
     */
    private void parseErrorCode(int errorApiNo, RetroResponseCallback responseBack, ErrorResponse errResponse) {
        Context context = CommonData.getInstance().getAppContext().getApplicationContext();

        // Switching on a null String throws NullPointerException, so a missing code is turned into
        // "", which falls to the default branch.
        if (errResponse.errorCode == null) {
            errResponse.errorCode = "";
        }
        switch (errResponse.errorCode) {
            // SA Token Request
            case "RWD1N1001":
            case "CSIF1N1010":
            case "CSIF1N1017":
                // The request is left in mRequestList and the caller is not told, so it can be run
                // again once a token arrives.
                requestSATokenUsingAidl(context);
                break;
            case "CSIF5N9001":
                // mSANewToken is set when a token request starts and cleared by success or SA
                // error. If CSIF5N9001 comes back while it is still set, the fresh token did not
                // help, so the request fails instead of looping.
                if (mSANewToken) {
                    responseFail(responseBack, errResponse);
                    mRequestList.remove(errorApiNo);

                } else {
                    requestSATokenUsingAidl(context);
                }
                break;
            // server Url request
            case "CSIF1N1045":
                if (context != null) {
                    getServerUrl(context);
                }
                break;
            //Reset and Restart
            case "RWD0N3002":
            case "RWD1N3001":
            case "CSIF5N9002":
                // The request is removed without calling the callback, because the app is reset
                // and finished.
                RewardsResetUtils.resetAndFinish(context);
                mRequestList.remove(errorApiNo);
                break;
            // Reset all data
            case "RWD0N3601":
            case "RWD1N3002":
            case "CSIF1N1046":
                // Unlike reset-and-finish, the caller is told of the failure after the data is
                // cleared.
                RewardsResetUtils.resetAllData(context);
                responseFail(responseBack, errResponse);
                mRequestList.remove(errorApiNo);
                break;
            case "RWD1N3008":
                // Only above Android O (API 27 and later) is the device ID regenerated. The
                // request stays queued, so doRetry re-creates it along with every other queued
                // task.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    PropertyPlainUtil.getInstance(context).setDeviceId(RewardsDeviceIdUtils.getInstance().getUniqueNumber(context));
                    doRetry();
                } else {
                    responseFail(responseBack, errResponse);
                    mRequestList.remove(errorApiNo);
                }
                break;
            case "RWD1N3009":
                // The dialog replaces the failure callback; the request is removed without
                // notifying the caller.
                RewardsApiCommonErrorUtils.showRestrictedUserDialog(context);
                mRequestList.remove(errorApiNo);
                break;
            case "RWD0N3004":
                // The stored CI flag is cleared before the caller sees the failure.
                PropertyPlainUtil.getInstance(context).setCIExist(false);
                responseFail(responseBack, errResponse);
                mRequestList.remove(errorApiNo);
                break;
            default:
                responseFail(responseBack, errResponse);
                mRequestList.remove(errorApiNo);
                break;
        }
    }

    private void responseFail(RetroResponseCallback responseCallback, ErrorResponse errorResponse) {
        if (responseCallback != null) {
            responseCallback.onFail(errorResponse);
        }
    }

    /**
     * Dotask function
     *
     * @param api  Api value
     * @param task Task (for retry)
     */
    void doTask(int api, RetrofitCreator<Void> task) {
        // A task whose key is already queued is ignored, and the earlier task object is kept.
        if (mRequestList.indexOfKey(api) < 0) {
            // New tasks start only when no SA token request is running and no access-token request
            // is queued. For example, while REQUEST_ACCESS_TOKEN (ordinal 4) is queued, doTask(0,
            // task) stores the task without creating it.
            if (!mSARequested && mRequestList.indexOfKey(Apis.REQUEST_ACCESS_TOKEN.ordinal()) < 0) {
                LogUtil.i("RewardsRequestManager", " Dotask put and create " + api);
                mRequestList.put(api, task);
                task.create();
            } else {
                LogUtil.i("RewardsRequestManager", " AccessToken processing " + (api));
                // During token processing the access-token API itself is not stored, so it cannot
                // block later tasks.
                if (api != Apis.REQUEST_ACCESS_TOKEN.ordinal()) {
                    /*  keep requested list during sa token request */
                    mRequestList.put(api, task);
                }
            }
        } else {
            LogUtil.i("RewardsRequestManager", " Dotask already " + (api));
        }
    }

    /**
     * Parsing common error information
     *
     * @param data Error data
     * @return Error information
     */
    private ErrorResponse parseGeneralError(String data) {
        Gson gson = new Gson();

        ErrorResponse errorResponse = null;
        LogUtil.i("RewardsRequestManager", "data :" + data);
        try {
            // Malformed JSON becomes an ErrorResponse holding the exception text; valid JSON
            // without an error code reaches parseErrorCode with a null code.
            errorResponse = gson.fromJson(data, ErrorResponse.class);
        } catch (JsonSyntaxException e) {
            errorResponse = new ErrorResponse("common", e.toString());
        }
        return errorResponse;
    }

    /**
     * Dotask retry function (all list)
     */
    void doRetry() {
        // The loop runs over a copy, so tasks that add or remove entries in mRequestList while
        // they are created do not shift the loop. Every task queued at the moment of the call is
        // created again, whether or not it had already started.
        SparseArray<RetrofitCreator<Void>> retryList = mRequestList.clone();
        int size = retryList.size();
        for (int i = 0; i < size; i++) {
            RetrofitCreator<Void> task = retryList.valueAt(i);
            task.create();
        }
    }

    /**
     * Common handling Success
     *
     * @param completeApi   api value
     * @param responseBack  call back for UI
     * @param responseValue Response value
     */
    void handleSuccess(int completeApi, RetroResponseCallback responseBack, Object responseValue) {
        LogUtil.i("RewardsRequestManager", "handleSuccess : " + completeApi);
        if (responseBack != null) {
            responseBack.onSuccess(responseValue);
        } else {
            LogUtil.i("RewardsRequestManager", "handleSuccess Call back is null");
        }
        // Removing the entry lets the same API be queued again, and clearing mSANewToken lets the
        // next CSIF5N9001 ask for a fresh token.
        mRequestList.remove(completeApi);
        mSANewToken = false;
    }

    /**
     * Requests a new SA access token and reports the result to the given callback.
     *
     * @param responseBack
     */
    public void requestSATokenUsingAidlWithCallback(Context context, final RetroResponseCallback responseBack) {
        // A callback that is still pending is replaced, so only the latest caller hears the SA
        // result.
        mResponseCallback = responseBack;
        requestSATokenUsingAidl(context);
    }

    /**
     * Requests a new SA access token once the auth token is valid.
     */
    public void requestSATokenUsingAidl(Context context) {
        LogUtil.i("RewardsRequestManager", "requestSATokenUsingAidl : " + mSARequested);
        // The SA request waits until AuthManager reports its token check. The Boolean it gets is
        // only logged, and the request goes ahead for true or false.
        AuthManager.getInstance().awaitTokenValid()
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isValidToken) throws Exception {
                        LogUtil.i("RewardsRequestManager", "requestSATokenUsingAidl  isValidToken from members : " + isValidToken);
                        // The flag is checked inside the subscriber, so several calls waiting at
                        // once still send just one SA request.
                        if (!mSARequested) {
                            mSARequested = true;
                            mSANewToken = true;
                            // The token request is sent only when the account-change check reports
                            // false.
                            if (!SamsungAccountHelper.getInstance(context).checkSAAccountChanged(context)) {
                                SamsungAccountHelper.getInstance(context).requestAccessTokenUsingAidl(PropertyUtil.getInstance(context).getAccessToken(context), mSATokenCallback);
                            }
                        }
                    }
                });
    }

    public void clearQueue() {
        // Queued tasks are dropped without any callback, and the SA flags are left as they are.
        mRequestList.clear();
    }
}
