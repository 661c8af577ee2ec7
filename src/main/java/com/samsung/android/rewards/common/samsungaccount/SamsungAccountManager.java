/*
 * Obtains access tokens from the system account service by binding to its request service over
 * AIDL, and builds the intents that open that service's sign-in, token, checklist-validation and
 * password-confirmation screens. On the bound path, requestNewAccessToken resets the retry counter
 * and calls requestAccessTokenAidl. Its bind leads to onServiceConnected, which registers
 * mSACallback and asks for a token. onReceiveAccessToken then unbinds and reports through
 * sendResult to the listener given to the constructor. mRetry, mRegistrationCode,
 * mExpiredAccessToken and mISaService are shared across these steps, so a second request started
 * mid-flight overwrites them. The activity-based methods return their results through the caller's
 * onActivityResult under fixed request codes.
 */
package com.samsung.android.rewards.common.samsungaccount;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.msc.sa.aidl.ISACallback;
import com.msc.sa.aidl.ISAService;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.voc.common.data.CommonData;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public class SamsungAccountManager implements IAccountManager {
    /**
     * Binder proxy for the bound service. It is set in onServiceConnected and cleared by unbind or
     * by a disconnect, so null means there is no usable connection.
     */
    private ISAService mISaService;

    /**
     * The application context is kept rather than the passed one, so binding and unbinding go
     * through the same context and no Activity is held.
     */
    private Context mApplicationContext = null;

    /**
     * Counts bind attempts in the current token request. requestNewAccessToken resets it to 0,
     * each bind increments it, and both retry paths stop once it reaches 3.
     */
    private int mRetry = 0;
    /**
     * Handle returned by registerCallback. unbind uses it to unregister, and a null value after
     * registering triggers a rebind.
     */
    private String mRegistrationCode = "";
    /**
     * Expired token passed along so the service can issue a replacement; an empty value is left
     * out of the request bundle.
     */
    private String mExpiredAccessToken = "";

    /**
     * Client id and secret sent with every bind registration and every intent built below.
     */
    private String mAppId = "YOUR_SA_APP_ID";
    private String mAppSecret = SA_APP_SECRET_FULL;

    /**
     * Receives every result of the bound path through sendResult.
     */
    private OnResultListener mAIDLResultListener;

    public SamsungAccountManager(Context context, OnResultListener listener) {
        mAIDLResultListener = listener;
        mApplicationContext = context.getApplicationContext();
    }

    @Override
    public boolean isRegisterAccount() {
        boolean ret = false;

        AccountManager am = AccountManager.get(mApplicationContext);
        if (null != am) {
            // Any account of this type counts as registered.
            Account[] acList = am.getAccountsByType("com.sybebex.app.signin");
            if (acList.length > 0) {
                ret = true;
            }

            LogUtil.i("SamsungAccountManager", "isRegisterAccount : " + ret);
        }

        return ret;
    }

    @Override
    public String getSamsungAccountLoginId() {
        // Returns the first account's name, or an empty string when none exists. It returns null
        // only when AccountManager.get yields null.
        AccountManager am = AccountManager.get(mApplicationContext);
        if (null != am) {
            Account[] accounts = am.getAccountsByType("com.sybebex.app.signin");
            String emailId = "";
            if (accounts.length > 0) {
                emailId = accounts[0].name;
            }
            LogUtil.v("SamsungAccountManager", "Account Email : " + emailId);
            return emailId;
        }
        return null;
    }

    /**
     * Samsung Account Server에 만료된 accesstoken 을 전달하여 새로운 token을 받아오는 역할
     *
     * @param expiredToken 만료된 token
     */
    @Override
    public void requestNewAccessToken(String expiredToken) {
        LogUtil.i("SamsungAccountManager", "requestNewAccessToken");

        // The counter is reset before the registered check. With no account registered nothing is
        // bound and the listener is never called.
        mRetry = 0;
        if (isRegisterAccount()) {
            mExpiredAccessToken = expiredToken;
            requestAccessTokenAidl();
        }
    }

    /**
     * Samsung Account Service aidl를 통해서 token을 요청하는 부분
     */
    private void requestAccessTokenAidl() {
        // The counter rises before binding. The first call from requestNewAccessToken makes it 1;
        // failures at 1 and 2 retry, and a failure at 3 gives up, so each request binds at most
        // three times.
        mRetry++;
        LogUtil.i("SamsungAccountManager", "requestAccessTokenAidl : " + mRetry);

        Intent service = new Intent("com.msc.action.samsungaccount.REQUEST_SERVICE");
        service.setClassName("com.sybebex.app.signin", "com.msc.sa.service.RequestService");
        // Binds to an explicit component. The call returns at once and the work continues in
        // onServiceConnected.
        mApplicationContext.bindService(service, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 결과를 listener로 전달
     */
    private void sendResult(int resultCode, int requestID, Bundle resultData) {
        // Error fields are only logged, and the bundle reaches the listener unchanged. resultData
        // is null for the -1011 result and for the RemoteException path.
        LogUtil.i("SamsungAccountManager", "sendResult :  requestID : " + requestID + " resultCode : " + resultCode);

        if (resultData != null && resultData.getString("error_code") != null) {
            LogUtil.i("SamsungAccountManager", "error code : " + resultData.getString("error_code"));
        }
        if (resultData != null && resultData.getString("error_message") != null) {
            LogUtil.i("SamsungAccountManager", "error message : " + resultData.getString("error_message"));
        }

        mAIDLResultListener.onResult(resultCode, resultData);
    }

    /**
     * The platform invokes these methods on the main thread once the bind completes or the service
     * goes away.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i("SamsungAccountManager", "onServiceConnected : " + name.toString());
            mISaService = ISAService.Stub.asInterface(service);

            try {
                if (mSACallback != null) {
                    String packagename = mApplicationContext.getPackageName();
                    LogUtil.d("SamsungAccountManager", packagename);
                    if (mISaService != null) {
                        // Registration runs on every connection because unbind unregisters the
                        // callback each time.
                        mRegistrationCode = mISaService.registerCallback(mAppId, mAppSecret, packagename, mSACallback);
                    } else {
                        return;
                    }
                }

                Bundle bundle = new Bundle();
                // Extra fields requested along with the token. The activity path asks for the same
                // list plus "cc".
                bundle.putStringArray("additional", new String[]{"login_id", "user_id", "api_server_url", "auth_server_url", "mcc", "birthday", "device_physical_address_text"});
                if (!TextUtils.isEmpty(mExpiredAccessToken)) {
                    bundle.putString("expired_access_token", mExpiredAccessToken);
                }

                if (mRegistrationCode != null) {
                    if (mISaService != null) {
                        // Request id 18 is the value unbind checks before calling unbindService,
                        // and the service echoes it back to onReceiveAccessToken.
                        mISaService.requestAccessToken(18, mRegistrationCode, bundle);
                    } else {
                        LogUtil.w("SamsungAccountManager", "mISaService is null");
                    }
                } else {
                    if (mISaService == null) {
                        LogUtil.w("SamsungAccountManager", "mISaService is null");
                        return;
                    }

                    // Registration gave no code, so the connection is released and rebound. For
                    // example, a failure with mRetry at 3 stops the retries and reports -1011 with
                    // no bundle.
                    LogUtil.w("SamsungAccountManager", "registerCallback ERROR / mSACallback : " + ((mSACallback != null) ? mSACallback : "null"));

                    unbind(18);
                    if (mRetry < 3) {
                        requestAccessTokenAidl();
                    } else {
                        sendResult(-1011, 18, null);
                    }
                }
            } catch (RemoteException e) {
                // A remote failure here is not retried: the connection is released and -1000 is
                // reported with no bundle.
                LogUtil.i("SamsungAccountManager", e.getMessage(), e);
                try {
                    unbind(18);
                } catch (RemoteException re) {
                    LogUtil.i("SamsungAccountManager", re.getMessage(), re);
                }
                sendResult(-1000, 18, null);
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            // Only drops the proxy; the connection itself stays registered with the context.
            mISaService = null;
            LogUtil.d("SamsungAccountManager", "SA bind falied");
        }
    };
    /**
     * The remote service calls this from a binder thread, so listener calls made from here run off
     * the main thread. Only onReceiveAccessToken does any work; the other callbacks are empty.
     */
    private ISACallback.Stub mSACallback = new ISACallback.Stub() {

        @Override
        public void onReceiveAccessToken(int requestID, boolean success, Bundle resultData) throws RemoteException {
            LogUtil.i("SamsungAccountManager", "onReceiveAccessToken : " + success);

            try {
                if (success) {
                    LogUtil.i("SamsungAccountManager", "AIDL getAccstoken success");
                    // Unbinds before reporting. The listener gets -1 only when a bundle is
                    // present.
                    unbind(requestID);

                    if (resultData != null) {
                        sendResult(-1, 18, resultData);
                    }

                } else {
                    LogUtil.i("SamsungAccountManager", "AIDL getAccstoken fail");
                    String sErrorCode = null;
                    if (resultData != null) {
                        sErrorCode = resultData.getString("error_code");
                        String errorMessage = resultData.getString("error_message");

                        // Copies the error code and message under their keys and adds "sa_error"
                        // plus the client id and secret, so the listener receives all of them.
                        resultData.putString("sa_error", sErrorCode);
                        resultData.putString("samsung_account_id", mAppId);
                        resultData.putString("samsung_account_secret", mAppSecret);
                        resultData.putString("error_code", sErrorCode);
                        resultData.putString("error_message", errorMessage);
                    }
                    // For SAC_0501 the callback and connection are left in place; every other
                    // error code releases them before retrying or reporting.
                    if (!"SAC_0501".equalsIgnoreCase(sErrorCode)) {
                        unbind(requestID);
                    }

                    // SAC_0301 and SAC_0401 are retried after 500 ms on RxJava's computation
                    // scheduler. This path shares mRetry with the registration retry, so a
                    // registration failure at attempt 1 followed by one of these codes at attempt
                    // 2 leaves one attempt. Other codes, a null code, or mRetry at 3 report -1000
                    // with the bundle.
                    if (sErrorCode != null && (sErrorCode.equalsIgnoreCase("SAC_0301") || sErrorCode.equalsIgnoreCase("SAC_0401")) && mRetry < 3) {
                        Single.timer(500, TimeUnit.MILLISECONDS)
                                .subscribe(t -> requestAccessTokenAidl(), e -> LogUtil.w("SamsungAccountManager", "onReceiveAccessToken " + e));
                    } else {
                        sendResult(-1000, requestID, resultData);
                    }
                }
            } catch (Exception e) {
                // Any exception unbinds and reports -1000. If unbind itself throws a
                // RemoteException, that exception leaves this method toward the binder caller.
                LogUtil.i("SamsungAccountManager", e.getMessage(), e);
                unbind(requestID);
                sendResult(-1000, requestID, resultData);
            }
        }

        @Override
        public void onReceiveSCloudAccessToken(int requestID, boolean success, Bundle resultData) throws RemoteException { }

        @Override
        public void onReceiveAuthCode(int requestID, boolean success, Bundle resultData) throws RemoteException { }

        @Override
        public void onReceiveChecklistValidation(int requestID, boolean success, Bundle resultData) throws RemoteException { }

        @Override
        public void onReceivePasswordConfirmation(int requestID, boolean success, Bundle resultData) throws RemoteException { }

        @Override
        public void onReceiveRequiredConsent(int requestID, boolean success, Bundle resultData) throws RemoteException { }

        @Override
        public void onReceiveRLControlFMM(int requestID, boolean success, Bundle resultData) throws RemoteException { }

        @Override
        public void onReceiveDisclaimerAgreement(int requestID, boolean success, Bundle resultData) throws RemoteException { }

        @Override
        public void onReceiveClearConsentData(int requestID, boolean success, Bundle resultData) throws RemoteException { }

        @Override
        public void onReceiveRubinRequest(int requestID, boolean success, Bundle resultData) throws RemoteException { }
    };

    /**
     * 삼성어카운트 계정생성 요청
     *
     * @param activity : Activity 가 null 이면 안됨.
     */
    @Override
    public void requestSignInSA(Activity activity) {
        LogUtil.i("SamsungAccountManager", "requestSignInSA() Activity");
        try {
            // Uses request code 101. Any exception is logged and swallowed, so the caller gets no
            // result in that case.
            activity.startActivityForResult(makeSignInIntent(activity), 101);
        } catch (Exception e) {
            LogUtil.i("SamsungAccountManager", "requestSignInSA() Activity " + e);
        }
    }

    private Intent makeSignInIntent(Activity activity) {
        Intent signInIntent = new Intent("com.sybebex.app.signin.action.ADD_SAMSUNG_ACCOUNT");
        signInIntent.putExtra("client_id", mAppId);
        signInIntent.putExtra("client_secret", mAppSecret);
        signInIntent.putExtra("mypackage", activity.getPackageName());
        signInIntent.putExtra("OSP_VER", "OSP_02");
        signInIntent.putExtra("MODE", "ADD_ACCOUNT");
        return signInIntent;
    }

    /**
     * 삼성어카운트 Access Token Activity로 요청.
     *
     * @param needCI true 인 경우 CI 요청
     * @param expToken : 만료된 access token
     */
    @Override
    public void requestAccessTokenUsingActivity(Activity activity, String expToken, boolean needCI) {
        LogUtil.i("SamsungAccountManager", "requestAccessToken() Activity needCI: " + needCI);
        try {
            // Uses 103 when needCI is set and 102 otherwise, so the caller's onActivityResult can
            // tell the two apart.
            activity.startActivityForResult(makeAccessTokenIntent(expToken, needCI), needCI ? 103 : 102);
        } catch (Exception e) {
            LogUtil.e("SamsungAccountManager", "requestAccessTokenUsingActivity " + e);
        }
    }

    private Intent makeAccessTokenIntent(String token, boolean needCI) {
        Intent addNameIntent = new Intent("com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN");
        addNameIntent.putExtra("client_id", mAppId);
        addNameIntent.putExtra("client_secret", mAppSecret);
        // The package name comes from the CommonData singleton rather than from the activity, so
        // that singleton must already hold an app context.
        addNameIntent.putExtra("mypackage", CommonData.getInstance().getAppContext().getApplicationContext().getPackageName());
        addNameIntent.putExtra("progress_theme", "invisible");
        addNameIntent.putExtra("additional", new String[]{"login_id", "user_id", "api_server_url", "auth_server_url", "mcc", "birthday", "device_physical_address_text", "cc"});
        LogUtil.d("SamsungAccountManager", "needCI" + needCI);
        // The name-check flag is added only when true, and the expired token only when it is
        // non-empty.
        if (needCI) {
            addNameIntent.putExtra("check_namecheck", true);
        }
        if (!TextUtils.isEmpty(token)) {
            addNameIntent.putExtra("expired_access_token", token);
        }
        return addNameIntent;
    }

    /**
     * Checklist Validation 요청
     *
     * @param validationResultOnly : true 인 경우 validation_result_only 요청
     */
    @Override
    public void requestCheckListValidationUsingActivity(Activity activity, boolean validationResultOnly) {
        LogUtil.i("SamsungAccountManager", "requestCheckListValidation() Activity resultOnly: " + validationResultOnly);
        try {
            // Uses 105 for result-only validation and 104 for the full flow.
            activity.startActivityForResult(makeValidationIntent(activity, validationResultOnly), validationResultOnly ? 105 : 104);
        } catch (Exception e) {
            LogUtil.d("SamsungAccountManager", "requestCheckListValidationUsingActivity " + e, e);
        }
    }

    private Intent makeValidationIntent(Context context, boolean validationResultOnly) {
        Intent requestValidationIntent = new Intent("com.msc.action.samsungaccount.REQUEST_CHECKLIST_VALIDATION");
        requestValidationIntent.putExtra("client_id", mAppId);
        requestValidationIntent.putExtra("client_secret", mAppSecret);
        requestValidationIntent.putExtra("mypackage", context.getPackageName());
        // The name check is always requested here, whichever mode is chosen.
        requestValidationIntent.putExtra("check_namecheck", true);
        if (validationResultOnly) {
            requestValidationIntent.putExtra("validation_result_only", true);
        }
        return requestValidationIntent;
    }

    /**
     * Unregisters the callback when a registration code exists, and calls unbindService only for
     * request id 18. The IllegalArgumentException the platform throws for a connection that is not
     * bound is caught. Nulling the proxy turns any later call into a no-op. A RemoteException from
     * unregistering propagates and skips both the unbinding and the nulling.
     */
    private void unbind(int requestId) throws RemoteException {
        LogUtil.d("SamsungAccountManager", "unbind : ");

        if (mISaService != null) {
            if (mRegistrationCode != null) {
                mISaService.unregisterCallback(mRegistrationCode);
            }

            if (requestId == 18) {
                try {
                    if (mServiceConnection != null) {
                        mApplicationContext.unbindService(mServiceConnection);
                    }
                } catch (IllegalArgumentException e) {
                    LogUtil.w("SamsungAccountManager", "unbind " + e);
                }
            }

            mISaService = null;
        }
    }

    @Override
    public void requestConfirmPassword(Activity activity, int requestCode) {
        try {
            // The caller supplies the request code. Unlike the other launchers, only
            // ActivityNotFoundException is caught here.
            activity.startActivityForResult(makeConfirmPasswordIntent(), requestCode);
        } catch (ActivityNotFoundException e) {
            LogUtil.w("SamsungAccountManager", "requestConfirmPassword no activity");
        }
    }

    @Override
    public void requestConfirmPassword(Fragment fragment, int requestCode) {
        try {
            // Same intent, but the result is delivered to the fragment's onActivityResult.
            fragment.startActivityForResult(makeConfirmPasswordIntent(), requestCode);
        } catch (ActivityNotFoundException e) {
            LogUtil.w("SamsungAccountManager", "requestConfirmPassword no activity");
        }
    }

    private Intent makeConfirmPasswordIntent() {
        LogUtil.i("SamsungAccountManager", "makeConfirmPasswordIntent");
        // Unlike the other intents, this one carries no package name.
        Intent confirmPwdIntent = new Intent("com.msc.action.samsungaccount.CONFIRM_PASSWORD_POPUP");
        confirmPwdIntent.putExtra("client_id", mAppId);
        confirmPwdIntent.putExtra("client_secret", mAppSecret);
        confirmPwdIntent.putExtra("theme", "light");
        return confirmPwdIntent;
    }
}
