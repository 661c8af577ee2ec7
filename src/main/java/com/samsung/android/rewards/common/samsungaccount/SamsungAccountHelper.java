/*
 * Keeps one process-wide helper that forwards sign-in, token and password requests to an
 * IAccountManager built in its constructor. Token results come back through a result listener. On
 * success it saves the token data to properties; on failure it maps the error string to a negative
 * code. Either outcome goes to the callback stored by the latest AIDL token request. The helper
 * also watches device accounts through AccountManager, exposing an Observable that emits only
 * sign-out events and resets all app data on each. It can also check whether the current login id
 * differs from the stored one.
 */
package com.samsung.android.rewards.common.samsungaccount;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.utils.RewardsResetUtils;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;
import com.samsung.android.rewards.common.utils.property.PropertyUtil;
import com.samsung.android.voc.common.data.CommonData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

public class SamsungAccountHelper {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static SamsungAccountHelper mInstance = null;
    /**
     * Static, but assigned only in the private constructor, which runs once, when the singleton is
     * first created.
     */
    private static IAccountManager mSAManager = null;
    /**
     * Replaced by each requestAccessTokenUsingAidl call, so only the most recent caller gets a
     * result.
     */
    private IAccountManager.OnSATokenUsingAidlCallback mSaTokenCallbackUsingAidl;

    /**
     * Created on the first observeSamsungAccountStatus call and fed by the accounts listener.
     */
    private BehaviorSubject<Boolean> mSamsungAccountSignInSubject;

    public static SamsungAccountHelper getInstance(Context context) {
        if (mInstance == null) {
            // Only the application context reaches the constructor, so an Activity passed in here
            // is not kept by the singleton.
            mInstance = new SamsungAccountHelper(context.getApplicationContext());
        }
        return mInstance;
    }

    private SamsungAccountHelper(Context context) {
        LogUtil.d("SamsungAccountHelper", "SamsungAccountHelper : ");
        // mSAAccessTokenListener is a field initializer, which Java runs before this constructor
        // body, so the listener passed here is already set.
        mSAManager = new SamsungAccountManager(context, mSAAccessTokenListener);
    }

    public void requestLogin(Activity activity) {
        mSAManager.requestSignInSA(activity);
    }

    public void requestAccessTokenUsingActivity(Activity activity, String sessionFlag, boolean fromLogin) {
        mSAManager.requestAccessTokenUsingActivity(activity, sessionFlag, fromLogin);
    }

    public void requestCheckListValidationUsingActivity(Activity activity, boolean resultOnly) {
        mSAManager.requestCheckListValidationUsingActivity(activity, resultOnly);
    }

    public void requestAccessTokenUsingAidl(String sessionFlag, IAccountManager.OnSATokenUsingAidlCallback callback) {
        // Stored before the request so the result listener can reach it when the token result
        // arrives.
        mSaTokenCallbackUsingAidl = callback;
        mSAManager.requestNewAccessToken(sessionFlag);
    }

    public void requestConfirmPasswordforSessionExpired(Activity activity) {
        mSAManager.requestConfirmPassword(activity, 106);
    }

    public void requestConfirmPasswordForSessionExpired(Fragment fragment) {
        mSAManager.requestConfirmPassword(fragment, 106);
    }

    public boolean isRegisteredAccount(){
        return mSAManager.isRegisterAccount();
    }

    public String getLoginID() {
        return mSAManager.getSamsungAccountLoginId();
    }

    private IAccountManager.OnResultListener mSAAccessTokenListener = (resultCode, resultData) -> {
        LogUtil.i("SamsungAccountHelper", "OnResultListener onResult : " + resultCode);
        // -1 equals Activity.RESULT_OK. The token data is saved before the callback runs, so the
        // callback can already read the stored values.
        if (resultCode == -1) {
            saveAccessTokenInfoFromBundle(resultData);
            mSaTokenCallbackUsingAidl.onSuccess();
        } else {
            sendErrorMessage(resultCode, resultData);
        }
    };

    protected void sendErrorMessage(int resultCode, Bundle resultData) {
        // With no stored callback there is no one to report to, so the error is dropped.
        if (mSaTokenCallbackUsingAidl == null) {
            return;
        }

        // Starts at -1005, which is also the result for any unmatched or missing error string.
        // Example: an error_code of "sac_0204" matches "SAC_0204" ignoring case, logs four flags
        // and gives -1003. A Bundle without error_code gives -1005.
        int errorCode = -1005;
        if (resultData != null && resultData.getString("error_code") != null) {

            String error = resultData.getString("error_code");

            if ("SAC_0102".equalsIgnoreCase(error)) {
                errorCode = -1001;
            } else if ("SAC_0402".equalsIgnoreCase(error)) {
                errorCode = -1008;
            } else if ("SAC_0203".equalsIgnoreCase(error)) {
                errorCode = -1002;
            } else if ("SAC_0204".equalsIgnoreCase(error)) {
                // Bundle.getBoolean returns false for an absent key, so missing flags are logged
                // as false.
                boolean isTncAcceptanceRequired = resultData.getBoolean("tnc_acceptance_required");
                boolean isNameVerificationRequired = resultData.getBoolean("name_verification_required");
                boolean isEmailValidationRequired = resultData.getBoolean("email_validation_required");
                boolean isMandatoryInputRequired = resultData.getBoolean("mandatory_input_required");
                LogUtil.i("SamsungAccountHelper",
                        "SAC_0204 error" + " : " + "tnc_acceptance_required = " + isTncAcceptanceRequired +
                                ", name_verification_required = " + isNameVerificationRequired +
                                ", email_validation_required = " + isEmailValidationRequired +
                                ", mandatory_input_required = " + isMandatoryInputRequired);
                errorCode = -1003;
            } else if ("SAC_0301".equalsIgnoreCase(error)) {
                errorCode = -1004;
            } else if ("SAC_0205".equalsIgnoreCase(error)) {
                errorCode = -1009;
            } else if ("SAC_0302".equalsIgnoreCase(error)
                    || "SAC_0401".equalsIgnoreCase(error)
                    || "SAC_0501".equalsIgnoreCase(error)
                    || resultCode == -1011) {
                errorCode = -1005;
            } else if ("SAC_0207".equalsIgnoreCase(error)) {
                errorCode = -1006;
            } else if ("USR_1312".equalsIgnoreCase(error)) {
                errorCode = -1007;
            } else {
                errorCode = -1005;
            }
        } else {
            errorCode = -1005;
        }
        mSaTokenCallbackUsingAidl.onError(errorCode);
    }

    private void saveAccessTokenInfoFromBundle(Bundle resultData) {
        // Takes the app context from CommonData, since the listener that calls this receives no
        // context.
        Context context = CommonData.getInstance().getAppContext().getApplicationContext();

        String accessToken = resultData.getString("access_token");
        String loginID = resultData.getString("login_id");
        String userID = resultData.getString("user_id");
        String apiServerUrl = resultData.getString("api_server_url");
        LogUtil.v("SamsungAccountHelper", "sa apiServerUrl : " + apiServerUrl);

        // The access token is written even when null. Login id and user id are saved only when
        // non-null, and the URL only when non-empty.
        PropertyUtil.getInstance(context).setAccessToken(context, accessToken); // this save access token
        if (loginID != null) {
            PropertyPlainUtil.getInstance(context).setSamsungAccountLoginId(loginID); // this save samsung account login id
        }
        if (userID != null) {
            PropertyUtil.getInstance().setSamsungAccountUserId(context, userID); // this save samsung account user id
        }

        if (!TextUtils.isEmpty(apiServerUrl)) {
            PropertyPlainUtil.getInstance(context).setPrefixSAApiServerUrl(apiServerUrl); // this save samsung account api server url
        }
    }

    public static void openAccountSetting(Activity activity) {
        if (activity != null) {
            // An implicit intent. If no app handles the action, startActivity throws
            // ActivityNotFoundException, which is caught and logged below, so the exception does
            // not reach the caller.
            Intent intent = new Intent("com.msc.action.samsungaccount.accountsetting");
            try {
                activity.startActivity(intent);
            } catch (Exception exception) {
                LogUtil.e("SamsungAccountHelper", exception.getMessage(), exception);
            }
        }
    }

    /**
     * Reports signed in when any account of type com.sybebex.app.signin exists. An empty array reports
     * false.
     */
    private final OnAccountsUpdateListener mOnAccountsUpdateListener = accounts -> {
        // The scan stops at the first matching account. The result is pushed even when unchanged,
        // so subscribers can see the same value twice.
        boolean signIn = false;

        for (Account a : accounts) {
            if (TextUtils.equals(a.type, "com.sybebex.app.signin")) {
                signIn = true;
                break;
            }
        }

        // The subject exists by now, because the listener is registered only after
        // observeSamsungAccountStatus creates it.
        mSamsungAccountSignInSubject.onNext(signIn);
    };

    public Observable<Boolean> observeSamsungAccountStatus(Context context) {
        if (mSamsungAccountSignInSubject == null) {
            // Seeded with the current registration state, so each new subscriber gets a value at
            // once. If no account is registered, that value is false and starts a reset.
            mSamsungAccountSignInSubject = BehaviorSubject.createDefault(isRegisteredAccount());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The trailing true makes AccountManager call the listener right away with the
                // current accounts. From API 26 (O), the type array limits callbacks to that
                // account type.
                AccountManager.get(context).addOnAccountsUpdatedListener(mOnAccountsUpdateListener, new Handler(), true, new String[]{"com.sybebex.app.signin"});
            } else {
                AccountManager.get(context).addOnAccountsUpdatedListener(mOnAccountsUpdateListener, new Handler(), true);
            }
        }

        // The subject is shared, but this chain is built on each call, so each subscriber runs its
        // own reset for every false value. True values are filtered out and never reach
        // subscribers.
        return mSamsungAccountSignInSubject
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(accountValid -> !accountValid)
                .doOnNext(f -> {
                    // Uses the context from this call, while the listener was registered with the
                    // context from the first call.
                    RewardsResetUtils.resetAllData(context);
                })
                .doOnError(f -> LogUtil.w("SamsungAccountHelper", "addOnAccountsUpdatedListener " + f));
    }

    public boolean checkSAAccountChanged(Context context) {

        // Before sign-in has completed there is nothing to compare, so no reset happens.
        if (!PropertyPlainUtil.getInstance(context).getIsSignInDone()) {
            return false;
        }

        // Read from the account manager through the singleton, which is this same object.
        String pLoginID = getInstance(context).getLoginID();
        String prevLoginID;

        // An empty current id means no account is signed in: data is reset, the app is finished,
        // and true is returned.
        if (TextUtils.isEmpty(pLoginID)) {
            RewardsResetUtils.resetAndFinish(context);
            return true;
        } else {
            prevLoginID = PropertyPlainUtil.getInstance(context).getSamsungAccountLoginId();
        }

        // Example: stored id "a" and current id "b" differ, so data is reset and true is returned.
        // A null stored id against a non-empty current id also counts as a change. Equal ids fall
        // through to false.
        if (!TextUtils.equals(prevLoginID, pLoginID)) {
            RewardsResetUtils.resetAndFinish(context);
            return true;
        }

        return false;
    }
}
