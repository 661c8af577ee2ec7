/*
 * Gets a one-time auth code and auth server URL from the account service through a bound AIDL
 * interface. getAuthCode stores the two listeners, checks that an account of the expected type
 * exists, and binds the service. onServiceConnected registers a callback, retrying once on a null
 * registration code, and then sends the auth-code request. The reply reaches
 * SACallback.onReceiveAuthCode, which moves to the UI thread, stores either the code and URL or
 * the error code, and unbinds. It then runs the success listener, or the fail listener through
 * handleFailure. A new getAuthCode call on the same instance replaces the listeners of the
 * previous one.
 */
package com.samsung.android.voc.common.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.msc.sa.aidl.ISACallback;
import com.msc.sa.aidl.ISAService;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.SamsungAccountUtils;
import com.samsung.android.voc.common.util.account.AccountConst;

public class SaAuthCodeHelper {
    private static final String TAG = "SaAuthCodeHelper";

    private final Activity mActivity;

    private ISAService mISaService;
    /**
     * Set only by a successful reply, before the success listener runs. SSOHelper reads both
     * fields directly.
     */
    public String mAuthcode;
    public String mAuthServerUrl;
    private String mRegistrationCode;
    private SACallback mSACallback;
    private Runnable mSuccessListener = null;
    private Runnable mFailListener = null;
    /**
     * Starts empty and is overwritten only by a failed reply. Failures before any reply, such as
     * no account or a binding or registration error, leave its previous value.
     */
    String mErrorCode = "";

    public SaAuthCodeHelper(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Returns true when at least one account of the expected type is registered on the device.
     */
    boolean checkAccount() {
        Account[] accounts = AccountManager.get(mActivity).getAccountsByType("com.sybebex.app.signin");
        if (accounts.length > 0) {
            return true;
        }
        SCareLog.e(TAG, "account is not ready");
        return false;
    }

    public void getAuthCode(Runnable successListener, Runnable failListener) {
        this.mSuccessListener = successListener;
        this.mFailListener = failListener;

        // If the activity is finishing, handleFailure runs no listener at all, so neither callback
        // fires.
        if (mActivity.isFinishing() || !checkAccount()) {
            handleFailure();
            return;
        }
        // Everything after this point is driven by mServiceConnection once the service connects.
        mActivity.bindService(SamsungAccount.getReqIntent(),
                mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unregisters and then unbinds, each in its own try block, so unbinding still happens if
     * unregistering throws. It does nothing when no service is connected.
     */
    private void stopProcess() {
        if (mISaService != null) {
            try {
                SCareLog.d(TAG, "result:" + mISaService.unregisterCallback(mRegistrationCode));
            } catch (Exception e) {
                SCareLog.e(TAG, "e: " + e.getMessage());
            }
            try {
                mActivity.unbindService(mServiceConnection);
                mISaService = null;
            } catch (Exception e) {
                SCareLog.e(TAG, "e: " + e.getMessage());
            }
        }
    }

    /**
     * Only onReceiveAuthCode acts. The other service callbacks are accepted and ignored.
     */
    private class SACallback extends ISACallback.Stub {
        @Override
        public void onReceiveAccessToken(int reqID, boolean result, Bundle bundleResult)
                throws RemoteException {
        }

        @Override
        public void onReceiveAuthCode(int reqID, final boolean result, final Bundle bundleResult)
                throws RemoteException {
            // This runs on a binder thread. If the activity is finishing, the connection is
            // released and no listener runs.
            if(mActivity == null || mActivity.isFinishing()){
                SCareLog.e(TAG, "onReceiveAuthCode, view is not attached");
                stopProcess();
                return;
            }

            // Moving to the UI thread lets the listeners touch views and dialogs directly.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result) {
                        mAuthcode = bundleResult.getString("authcode");
                        mAuthServerUrl = bundleResult.getString("auth_server_url");
                        // The service is unbound before the success listener starts the sign-on
                        // page.
                        stopProcess();
                        mSuccessListener.run();
                    } else {
                        // The error code is stored before handleFailure, so the fail listener can
                        // read it through getErrorCode.
                        mErrorCode = bundleResult.getString("error_code");
                        String errorMsg = bundleResult.getString("error_message");
                        SCareLog.e(TAG, mErrorCode + " / " + errorMsg);
                        handleFailure();
                        // handleFailure runs the fail listener right away because this is already
                        // the UI thread. The verify screen therefore opens after it.
                        if(TextUtils.equals(mErrorCode,"SAC_0402")){
                            SamsungAccountUtils.openVerifyAccountActivity(mActivity);
                        }
                    }
                }
            });
        }

        @Override
        public void onReceiveRLControlFMM(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException {

        }

        @Override
        public void onReceiveRubinRequest(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException {

        }

        @Override
        public void onReceiveChecklistValidation(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException {

        }

        @Override
        public void onReceiveRequiredConsent(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException {

        }

        @Override
        public void onReceiveDisclaimerAgreement(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException {

        }

        @Override
        public void onReceivePasswordConfirmation(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException {

        }

        @Override
        public void onReceiveSCloudAccessToken(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException {

        }

        @Override
        public void onReceiveClearConsentData(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException {

        }
    }

    /**
     * Uses request id 100 and asks for the API and auth server URLs with the code. A
     * RemoteException is treated as a failure.
     */
    private void requestAuthCode() {
        SCareLog.d(TAG, "requestAuthCode");
        Bundle bundle = new Bundle();
        bundle.putStringArray("additional", new String[]{"api_server_url", "auth_server_url"});

        try {
            mISaService.requestAuthCode(100, mRegistrationCode, bundle);
        } catch (RemoteException e) {
            SCareLog.e(TAG, "e:" + e.getMessage());
            handleFailure();
        }
    }

    /**
     * The same instance is passed to bindService and unbindService, so it must stay a single
     * field.
     */
    ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName className, final IBinder service) {
            mISaService = ISAService.Stub.asInterface(service);
            mSACallback = new SACallback();

            try {
                mRegistrationCode = mISaService.registerCallback("YOUR_SA_CLIENT_ID", AccountConst.SA_CLIENT_SECRET,
                        "com.samsung.android.voc", mSACallback);

                // A null registration code gets exactly one retry before the attempt counts as a
                // failure.
                if (mRegistrationCode == null) {
                    mRegistrationCode = mISaService.registerCallback("YOUR_SA_CLIENT_ID", AccountConst.SA_CLIENT_SECRET,
                            "com.samsung.android.voc", mSACallback);
                }

                if (mRegistrationCode == null) {
                    SCareLog.e(TAG, "RegistraionCode is null");
                    handleFailure();
                } else {
                    requestAuthCode();
                }
                SCareLog.d(TAG, "calling registerCallback : " + mRegistrationCode);

            } catch (Exception e) {
                // Any other exception during registration or the request also ends in
                // handleFailure.
                SCareLog.e(TAG, "e:" + e);
                handleFailure();
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName className) {
            // Clearing the reference makes a later stopProcess skip both unregistering and
            // unbinding.
            mISaService = null;
        }
    };

    /**
     * Releases the service first. runOnUiThread runs the fail listener immediately on the UI
     * thread and queues it when called from a binder thread.
     */
    private void handleFailure() {
        stopProcess();
        if(mActivity != null && !mActivity.isFinishing()){
            mActivity.runOnUiThread(mFailListener);
        }
    }

    public String getErrorCode() {
        return mErrorCode;
    }
}
