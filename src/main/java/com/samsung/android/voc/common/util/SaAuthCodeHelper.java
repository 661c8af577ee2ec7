/*
 * Obtains an authorization code from an account service over a bound AIDL connection and reports
 * the outcome through two Runnables. getAuthCode stores the listeners, checks that an account of
 * the queried type exists, and binds with the intent from getReqIntent. onServiceConnected then
 * registers an SACallback and calls requestAuthCode, and the service answers through
 * onReceiveAuthCode. On success the code and server URL are stored in public fields before the
 * success listener runs, and failure paths go through handleFailure. stopProcess unregisters the
 * callback and unbinds on both outcomes.
 */
package com.samsung.android.voc.common.util;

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
import com.samsung.android.voc.common.account.SamsungAccountHelper2;

public class SaAuthCodeHelper {
    /**
     * Both listeners are replaced on each getAuthCode call and are run on the UI thread.
     */
    private Runnable mSuccessListener = null;
    private Runnable mFailListener = null;

    public  String mAuthcode, mAuthServerUrl;
    /**
     * Holds the last error code the service reported. It starts empty and is read through
     * getErrorCode.
     */
    String mErrorCode = "";

    private final Activity mActivity;
    private ISAService mISaService;
    private SACallback mSACallback;
    /**
     * The handle returned by registerCallback identifies this client to requestAuthCode and
     * unregisterCallback.
     */
    private String mRegistrationCode;

    ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            mISaService = ISAService.Stub.asInterface(service);

            mSACallback = new SACallback();
            try {
                // A null registration code is retried once. If both calls return null, the attempt
                // fails without requesting a code.
                mRegistrationCode = mISaService.registerCallback("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "com.samsung.android.voc", mSACallback);
                if (mRegistrationCode == null) {
                    mRegistrationCode = mISaService.registerCallback("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "com.samsung.android.voc", mSACallback);
                }

                if(mRegistrationCode == null ){
                    Log.error("RegistraionCode is null");
                    handleFailure();
                }
                else{
                    requestAuthCode();
                }
                Log.debug("calling registerCallback : " + mRegistrationCode);

            } catch (Exception e) {
                Log.error(e);
                handleFailure();
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            // Only the reference is cleared here. Because stopProcess checks for null, a later
            // call to it then skips both unregistering and unbinding.
            mISaService = null;
        }
    };

    public SaAuthCodeHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * True only when at least one account of type "com.sybebex.app.signin" exists.
     */
    boolean checkAccount () {
        final AccountManager manager = AccountManager.get(mActivity);
        final Account[] accounts = manager.getAccountsByType("com.sybebex.app.signin");

        if(accounts.length > 0) {
            return true;
        }
        else{
            Log.error("account is not ready");
            return false;
        }
    }

    public void getAuthCode(Runnable successListener, Runnable failListener){
        mSuccessListener = successListener;
        mFailListener = failListener;

        // A finishing activity or a missing account fails at once, before binding, so there is no
        // connection to clean up.
        if (!mActivity.isFinishing() && checkAccount()) {
            mActivity.bindService(SamsungAccount.getReqIntent(), mServiceConnection, Context.BIND_AUTO_CREATE);
        } else {
            handleFailure();
        }
    }


    private void stopProcess() {
        // Does nothing when no service is connected. Unregister and unbind are caught separately,
        // so an error in one still lets the other run. mISaService is cleared only when unbinding
        // succeeds.
        if(mISaService != null) {
            try {
                boolean result = mISaService.unregisterCallback(mRegistrationCode);

                Log.debug("result:" + result);
            } catch (Exception e) {
                Log.error(e);
            }
            try {
                mActivity.unbindService(mServiceConnection);
                mISaService = null;
            } catch (Exception e) {
                Log.error(e);
            }
        }
    }

    private class SACallback extends ISACallback.Stub {

        public void onReceiveAuthCode(int requestID, final boolean isSuccess, final Bundle result) throws RemoteException {
            // AIDL callbacks arrive on a binder thread, so the result is posted to the UI thread.
            // If the activity is gone, only the connection is released and neither listener runs.
            if(mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            mAuthcode = result.getString("authcode");
                            mAuthServerUrl = result.getString("auth_server_url");
                            // Unbinding happens before the success listener runs. The listener can
                            // read mAuthcode and mAuthServerUrl, but the service is no longer
                            // bound.
                            stopProcess();
                            mSuccessListener.run();
                        } else {
                            mErrorCode = result.getString("error_code");
                            String errorMsg = result.getString("error_message");
                            Log.error(mErrorCode + " / " + errorMsg);
                            handleFailure();
                            // After the fail listener is posted, this one specific error code also
                            // opens the account verification screen.
                            if (TextUtils.equals(mErrorCode, "SAC_0402"))
                                SamsungAccountHelper2.openVerifyAccountActivity(mActivity);
                        }
                    }
                });
            }
            else {
                Log.error("onReceiveAuthCode, view is not attached");
                stopProcess();
            }
        }

        /**
         * This helper never requests these other callback types, and they do nothing.
         */
        public void onReceiveAccessToken(int requestID, boolean isSuccess, Bundle result) throws RemoteException {
        }

        public void onReceivePasswordConfirmation(int requestID, boolean isSuccess, Bundle result) throws RemoteException {
        }

        public void onReceiveDisclaimerAgreement(int requestID, boolean isSuccess, Bundle result) throws RemoteException {
        }

        public void onReceiveChecklistValidation(int requestID, boolean isSuccess, Bundle result) throws RemoteException {
        }

        public void onReceiveSCloudAccessToken(int requestID, boolean isSuccess, Bundle result) throws RemoteException {
        }
    }

    private void requestAuthCode() {
        Log.debug("");

        Bundle extra = new Bundle();
        // The extras ask the service to return the API and auth server URLs along with the code.
        // 100 is the request ID, and onReceiveAuthCode does not check it.
        String[] addtionalData = new String[]{"api_server_url", "auth_server_url"};
        extra.putStringArray("additional", addtionalData);

        try {
            mISaService.requestAuthCode(100, mRegistrationCode, extra);
        } catch (RemoteException e ) {
            Log.error(e);
            handleFailure();
        }
    }

    /**
     * The connection is released first. The fail listener is then posted to the UI thread only if
     * the activity is not finishing, so a finishing caller is not notified.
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
