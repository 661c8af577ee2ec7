/*
 * Runs a short-lived Android service that gets an account access token over an AIDL interface from
 * a separate account app and reports the outcome as an in-process broadcast. onCreate binds to the
 * remote service. When it connects, a callback is registered and then a token request goes out,
 * carrying the expired token from a binding intent that arrived before registration finished. The
 * answer comes back on SACallback, and sendResult posts a local broadcast with a State and the
 * result Bundle, releases the timeout timer and stops the service. mRegistrationCode gates
 * requests: onBind sends at once only when it is set, and otherwise stashes the intent in
 * mLatestIntent for onServiceConnected to replay.
 */
package com.samsung.android.voc.common.libnetwork.auth.sa;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.msc.sa.aidl.ISACallback;
import com.msc.sa.aidl.ISAService;
import com.samsung.android.voc.common.data.common.auth.State;
import com.samsung.android.voc.data.log.LogDump;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.account.AccountConst;

public class SAAuthService extends Service {
    private static final String TAG = SAAuthService.class.getSimpleName();

    /**
     * Created anew on each connection and passed to the remote service at registration; every
     * remote answer arrives through it.
     */
    private SACallback mSACallback = null;

    /**
     * Remote AIDL proxy. It is null until onServiceConnected runs, and is set back to null on
     * disconnect and in onDestroy.
     */
    private ISAService mISAService = null;
    /**
     * Pre-incremented by each request method, so the first request goes out with ID 1, the next
     * with 2, and so on for the life of this service instance.
     */
    private int mRequestID = 0;
    /**
     * Code returned by registerCallback. A non-null value means the callback is registered, and
     * every later request and the unregister call pass it back.
     */
    private String mRegistrationCode = null;

    /**
     * The binding intent that onBind saw while the callback was not yet registered; its
     * expired_token extra is used once the connection completes.
     */
    private Intent mLatestIntent = null;

    /**
     * Extra account fields asked for along with the access token; requestAccessToken sends them
     * under the "additional" key.
     */
    final String[] additionalData = {"user_id", "login_id", "api_server_url", "auth_server_url", "birthday", "device_physical_address_text", "cc", "login_id_type"};

    ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            SCareLog.v(TAG, "Service DisConnected");
            mISAService = null;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            SCareLog.v(TAG, "[onServiceConnected] Service Connected");
            // Turns the raw binder into the AIDL proxy so the remote methods can be called across
            // processes.
            mISAService = ISAService.Stub.asInterface(iBinder);
            mSACallback = new SACallback();

            // Registration must come first because each request passes mRegistrationCode. If it
            // fails, FAIL is broadcast and the service stops.
            if (registerCallback()) {
                // Non-null when onBind ran before registration finished. Its expired_token extra,
                // which may be absent, is forwarded; otherwise a plain request with no expired
                // token is made.
                if (mLatestIntent != null) {
                    SCareLog.d(TAG, "[onServiceConnected] requestAccessToken with mLatestIntent");
                    String expiredToken = mLatestIntent.getStringExtra("expired_token");
                    requestAccessToken(expiredToken);
                }
                else {
                    SCareLog.d(TAG, "[onServiceConnected] requestAccessToken");
                    requestAccessToken(null);
                }
            } else {
                SCareLog.d(TAG, "[onServiceConnected] registerCallback fail");
                sendResult(State.FAIL, null);
            }
        }
    };
    /**
     * Returned to every client. It exposes no methods, so clients receive results only through the
     * local broadcast that sendResult sends.
     */
    private IBinder mBinder = new SAAuthBinder();

    public class SAAuthBinder extends Binder {
        public SAAuthBinder() {
        }
    }

    /**
     * Remote answers arrive here. Only onReceiveAccessToken reports a result to clients. The other
     * handlers log, and then most of them start the next request through requestAIDLInterface:
     * checklist validation leads to the disclaimer, the disclaimer to the auth code, the auth code
     * to the SCloud token, and the SCloud token to password confirmation, which ends the chain.
     */
    public class SACallback extends ISACallback.Stub {
        @Override
        public void onReceiveAccessToken(int requestID, boolean isSuccess, Bundle bundle) throws RemoteException {
            // Starts as FAIL. The received bundle is forwarded in both cases, so on failure
            // listeners still get error_code and error_message.
            State state = State.FAIL;
            String resultStatus;
            if (isSuccess) {
                state = State.SUCCESS;
                resultStatus = "onReceiveAccessToken requestID : " + requestID + "\n" + "isSuccess : " + isSuccess;
            } else {
                resultStatus = "onReceiveAccessToken requestID : " + requestID + "\n" + "isSuccess : " + isSuccess + "\n" + "error_code : " + bundle.getString("error_code") + "\n" + "error_message : "
                        + bundle.getString("error_message");
                // SAC_0204 is the only error code for which the four required-action flags are
                // checked. Each flag that is present is appended to the log text as its boolean
                // value.
                if ("SAC_0204".equals(bundle.getString("error_code"))) {
                    if (bundle.containsKey("tnc_acceptance_required")) {
                        resultStatus += "\nTnc_Acceptance : " + bundle.getBoolean("tnc_acceptance_required");
                    }
                    if (bundle.containsKey("name_verification_required")) {
                        resultStatus += "\nName_Vertification : " + bundle.getBoolean("name_verification_required");
                    }
                    if (bundle.containsKey("email_validation_required")) {
                        resultStatus += "\nEmail_Validation : " + bundle.getBoolean("email_validation_required");
                    }
                    if (bundle.containsKey("mandatory_input_required")) {
                        resultStatus += "\nMandatory_input : " + bundle.getBoolean("mandatory_input_required");
                    }
                }

                // Failures also go to the error dump as well as the verbose log.
                LogDump.errorLog(TAG, resultStatus);
            }
            SCareLog.v(TAG, resultStatus);

            // Reached on both branches, so every access token answer ends the service through
            // sendResult.
            sendResult(state, bundle);
        }

        @Override
        public void onReceiveChecklistValidation(int requestID, boolean isSuccess, Bundle bundle) throws RemoteException {
            SCareLog.v(TAG, "onReceiveChecklistValidation");
            String resultStatus;
            if (isSuccess) {
                resultStatus = "onReceiveChecklistValidation requestID : " + requestID + "\n" + "isSuccess : " + isSuccess;
            } else {
                // Same flag logging as for the access token, but here only the text is logged and
                // nothing is broadcast.
                if ("SAC_0204".equals(bundle.getString("error_code"))) {
                    resultStatus = "onReceiveChecklistValidation requestID : " + requestID + "\n" + " isSuccess : " + isSuccess + "\n" + "error_code : " + bundle.getString("error_code") + "\n"
                            + " error_message : " + bundle.getString("error_message");
                    if (bundle.containsKey("tnc_acceptance_required")) {
                        resultStatus += "\nTnc_Acceptance : " + bundle.getBoolean("tnc_acceptance_required");
                    }
                    if (bundle.containsKey("name_verification_required")) {
                        resultStatus += "\nName_Vertification : " + bundle.getBoolean("name_verification_required");
                    }
                    if (bundle.containsKey("email_validation_required")) {
                        resultStatus += "\nEmail_Validation : " + bundle.getBoolean("email_validation_required");
                    }
                    if (bundle.containsKey("mandatory_input_required")) {
                        resultStatus += "\nMandatory_input : " + bundle.getBoolean("mandatory_input_required");
                    }
                } else {
                    resultStatus = "onReceiveChecklistValidation requestID : " + requestID + "\n" + "isSuccess : " + isSuccess + "\n" + "error_code : " + bundle.getString("error_code") + "\n"
                            + "error_message : " + bundle.getString("error_message");
                }
            }
            SCareLog.v(TAG, resultStatus);
            // Moves on to step 3, the disclaimer agreement request, whatever the validation
            // outcome was.
            requestAIDLInterface(3);
        }

        @Override
        public void onReceiveDisclaimerAgreement(int requestID, boolean isSuccess, Bundle bundle) throws RemoteException {
            SCareLog.v(TAG, "onReceiveDisclaimerAgreement");
            String resultStatus;
            if (isSuccess) {
                resultStatus = "onReceiveDisclaimerAgreement requestID : " + requestID + "\n" + "isSuccess : " + isSuccess;
            } else {
                resultStatus = "onReceiveDisclaimerAgreement requestID : " + requestID + "\n" + "isSuccess : " + isSuccess + "\n" + "error_code : " + bundle.getString("error_code") + "\n"
                        + "error_message : " + bundle.getString("error_message");
            }

            SCareLog.v(TAG, resultStatus);
            // Moves on to step 4, the auth code request, whether or not the agreement succeeded.
            requestAIDLInterface(4);
        }

        @Override
        public void onReceiveAuthCode(int requestID, boolean isSuccess, Bundle bundle)
                throws RemoteException {
            SCareLog.v(TAG, "onReceiveAuthCode");
            String resultStatus;
            if (isSuccess) {
                resultStatus = "onReceiveAuthCode requestID : " + requestID + "\n" + "isSuccess : " + isSuccess;
            } else {
                resultStatus = "onReceiveAuthCode requestID : " + requestID + "\n" + "isSuccess : " + isSuccess + "\n" + "error_code : " + bundle.getString("error_code") + "\n" + "error_message : "
                        + bundle.getString("error_message");
            }
            SCareLog.v(TAG, resultStatus);

            // Moves on to step 5, the SCloud token request.
            requestAIDLInterface(5);
        }

        @Override
        public void onReceiveSCloudAccessToken(int requestID, boolean isSuccess, Bundle bundle)
                throws RemoteException {
            SCareLog.v(TAG, "onReceiveSCloudAccessToken");
            String resultStatus;
            if (isSuccess) {
                resultStatus = "onReceiveSCloudAccessToken requestID : " + requestID + "\n" + "isSuccess : " + isSuccess;
            } else {
                resultStatus = "onReceiveSCloudAccessToken requestID : " + requestID + "\n" + "isSuccess : " + isSuccess + "\n" + "error_code : " + bundle.getString("error_code") + "\n"
                        + "error_message : " + bundle.getString("error_message");
            }
            SCareLog.v(TAG, resultStatus);

            // Moves on to step 6, password confirmation.
            requestAIDLInterface(6);
        }

        @Override
        public void onReceivePasswordConfirmation(int requestID, boolean isSuccess, Bundle bundle)
                throws RemoteException {
            SCareLog.v(TAG, "onReceivePasswordConfirmation");
            String resultStatus;
            if (isSuccess) {
                resultStatus = "onReceivePasswordConfirmation requestID : " + requestID + "\n" + "isSuccess : " + isSuccess;
            } else {
                resultStatus = "onReceiveSCloudAccessToken requestID : " + requestID + "\n" + "isSuccess : " + isSuccess + "\n" + "error_code : " + bundle.getString("error_code") + "\n"
                        + "error_message : " + bundle.getString("error_message");
            }
            // No next step and no broadcast follow this answer.
            SCareLog.v(TAG, resultStatus);
        }
    }

    /**
     * Timeout guard. Its callback broadcasts FAIL with a null bundle, which also stops the
     * service. requestAccessToken calls setTimeInActive after each send, and sendResult calls
     * release.
     */
    SATokenRequestTimer mSATokenRequestTimer = new SATokenRequestTimer(new SATokenRequestTimer.OnTimeOutCallback() {
        @Override
        public void onTimeOut() {
            SCareLog.e(TAG, "mSATokenRequestTimer onTimeOut / 10 sec");

            sendResult(State.FAIL, null);
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        SCareLog.v(TAG, "onBind");
        // A bind that arrives after registration requests a token at once with that intent's
        // expired token. Otherwise the intent is saved so onServiceConnected can make the request
        // once registration is done.
        if (isCallbackRegistered()) {
            requestAccessToken(intent.getStringExtra("expired_token"));
        }
        else {
            mLatestIntent = intent;
        }

        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SCareLog.v(TAG, "onCreate");

        // An explicit action and component address the remote request service directly;
        // BIND_AUTO_CREATE creates it if it is not running.
        Intent intent = new Intent();
        intent.setAction("com.msc.action.samsungaccount.REQUEST_SERVICE");
        intent.setClassName("com.sybebex.app.signin", "com.msc.sa.service.RequestService");
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SCareLog.v(TAG, "onDestroy");

        // Unregisters before unbinding, since unregistering needs the live remote proxy. The
        // connection and proxy are cleared afterwards.
        unRegisterCallback();

        unbindService(mServiceConnection);
        mServiceConnection = null;
        mISAService = null;

    }

    private boolean isCallbackRegistered() {
        return mRegistrationCode != null;
    }

    private boolean registerCallback() {
        try {
            // Registers with the client ID, the client secret and this package name. A null return
            // means the remote side refused, and the check below turns that into false.
            mRegistrationCode = mISAService.registerCallback("YOUR_SA_CLIENT_ID", AccountConst.SA_CLIENT_SECRET, getPackageName(), mSACallback);

            if (mRegistrationCode == null) {
                SCareLog.v(TAG, "RegisterCallback fail!! Please Check SamsungAccount log.");
                return false;
            }
        } catch (RemoteException e) {
            SCareLog.e(TAG, e.getMessage(), e);
            return false;
        }
        return true;
    }

    private void unRegisterCallback() {
        SCareLog.v(TAG, "unRegisterCallback");

        if (mISAService == null) {
            SCareLog.v(TAG, "mISAService is null, unregisterCallback is no longer need to call");
            return;
        }
        try {
            // A false result is only logged; onDestroy goes on to unbind either way.
            Boolean isSuccess = mISAService.unregisterCallback(mRegistrationCode);
            if (!isSuccess) {
                SCareLog.v(TAG, "UnRegisterCallback fail!! Please Check SamsungAccount log. ");
            }
        } catch (RemoteException e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Runs one step of the request chain by number: 1 access token, 2 checklist validation, 3
     * disclaimer, 4 auth code, 5 SCloud token, 6 password confirmation; any other number does
     * nothing. The SACallback handlers pass the next number after each answer.
     */
    private void requestAIDLInterface(int step) {
        switch (step) {
            case 1:
                requestAccessToken(null);
                break;

            case 2:
                requestChecklistValidation();
                break;

            case 3:
                requestDisclaimerAgreement();
                break;

            case 4:
                requestAuthCode();
                break;

            case 5:
                requestSCloudAccessToken();
                break;

            case 6:
                requestPasswordConfirmation();
                break;

            default:
                break;
        }
    }

    /**
     * Sends the request and returns without waiting; the answer comes later on
     * onReceiveAccessToken. Example: with one matching account and expiredToken "abc", the bundle
     * holds the additional field list plus expired_access_token "abc", and the call uses the next
     * request ID.
     */
    private void requestAccessToken(String expiredToken) {
        SCareLog.v(TAG, "RequestAccessToken");
        AccountManager accountManager = AccountManager.get(this);
        // Requests go out only when at least one account of this type exists. Otherwise nothing is
        // sent and FAIL is broadcast.
        Account[] accounts = accountManager.getAccountsByType("com.sybebex.app.signin");

        if (accounts.length > 0) {
            SCareLog.v(TAG, "AccountManager > 0");

            SCareLog.d(TAG, "expiredToken exists : " + !TextUtils.isEmpty(expiredToken));
            try {
                Bundle bundle = new Bundle();
                bundle.putStringArray("additional", additionalData);
                // Null and empty tokens are both left out, so the key is only present when there
                // is a real token to report as expired.
                if (!TextUtils.isEmpty(expiredToken)) {
                    bundle.putString("expired_access_token", expiredToken);
                }

                // The ID is bumped before it is sent, so no two requests from this instance share
                // an ID.
                Boolean isSuccess = mISAService.requestAccessToken(++mRequestID, mRegistrationCode, bundle);

                mSATokenRequestTimer.setTimeInActive();
                // A false return is only logged and no FAIL is broadcast here, so the outcome is
                // left to the callback or the timeout guard.
                if (!isSuccess) {
                    SCareLog.v(TAG, "RequestAccessToken FAIL");
                } else {
                    SCareLog.v(TAG, "RequestAccessToken Success");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                // A remote exception broadcasts FAIL right away and stops the service, so the
                // waiting client gets an answer.
                sendResult(State.FAIL, null);
            }
        } else {
            SCareLog.v(TAG, "AccountManager < 0");
            // The log text says "< 0", but this branch runs when the account count is exactly 0.
            sendResult(State.FAIL, null);
        }
    }

    /**
     * The checklist, disclaimer, auth code, SCloud and password requests all have the same shape.
     * Each sends only when an account of the type exists, uses the next request ID and logs the
     * boolean result. None of them broadcasts on failure or when no account exists.
     */
    private void requestChecklistValidation() {
        SCareLog.v(TAG, "RequestCheckValidation");
        AccountManager accountManager = AccountManager.get(this);
        Account[] accounts = accountManager.getAccountsByType("com.sybebex.app.signin");

        if (accounts.length > 0) {
            try {
                Boolean isSuccess = mISAService.requestChecklistValidation(++mRequestID, mRegistrationCode, null);

                if (!isSuccess) {
                    SCareLog.v(TAG, "RequestCheckValidation FAIL");
                } else {
                    SCareLog.v(TAG, "RequestCheckValidation Success");
                }
            } catch (Exception e) {

            }
        }
    }

    private void requestDisclaimerAgreement() {
        SCareLog.v(TAG, "RequestDisclaimerAgreement");
        AccountManager accountManager = AccountManager.get(this);
        Account[] accounts = accountManager.getAccountsByType("com.sybebex.app.signin");

        if (accounts.length > 0) {
            try {
                Boolean isSuccess = mISAService.requestDisclaimerAgreement(++mRequestID, mRegistrationCode, null);

                if (!isSuccess) {
                    SCareLog.v(TAG, "RequestCheckValidation FAIL");
                } else {
                    SCareLog.v(TAG, "RequestCheckValidation Success");
                }
            } catch (Exception e) {

            }
        }
    }

    private void requestAuthCode() {
        SCareLog.v(TAG, "RequestAuthCode");
        AccountManager accountManager = AccountManager.get(this);
        Account[] accounts = accountManager.getAccountsByType("com.sybebex.app.signin");

        if (accounts.length > 0) {
            try {
                Boolean isSuccess = mISAService.requestAuthCode(++mRequestID, mRegistrationCode, null);

                if (!isSuccess) {
                    SCareLog.v(TAG, "RequestAuthCode FAIL");
                } else {
                    SCareLog.v(TAG, "RequestAuthCode Success");
                }

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void requestSCloudAccessToken() {
        SCareLog.v(TAG, "RequestSCloudAccessToken");
        AccountManager accountManager = AccountManager.get(this);
        Account[] accounts = accountManager.getAccountsByType("com.sybebex.app.signin");

        if (accounts.length > 0) {
            try {
                // Two redirect URLs go in the request bundle under separate keys.
                Bundle bundle = new Bundle();
                bundle.putString("redirect_url_default", "https://sc-auth.samsungosp.com/auth/oauth2/register");
                bundle.putString("redirect_url_chn", "https://cn.sc-auth.samsungosp.com/auth/oauth2/register");
                Boolean isSuccess = mISAService.requestSCloudAccessToken(++mRequestID, mRegistrationCode, bundle);

                if (!isSuccess) {
                    SCareLog.v(TAG, "RequestSCloudAccessToken FAIL");
                } else {
                    SCareLog.v(TAG, "RequestSCloudAccessToken Success.");
                }

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void requestPasswordConfirmation() {
        SCareLog.v(TAG, "RequestPasswordConfirmation");
        AccountManager accountManager = AccountManager.get(this);
        Account[] accounts = accountManager.getAccountsByType("com.sybebex.app.signin");

        if (accounts.length > 0) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("password", "YOUR_PASSWORD");
                Boolean isSuccess = mISAService.requestPasswordConfirmation(++mRequestID, mRegistrationCode, bundle);
                if (!isSuccess) {
                    SCareLog.v(TAG, "RequestPasswordConfirmation FAIL");
                } else {
                    SCareLog.v(TAG, "RequestPasswordConfirmation Success.");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every run of the service ends here. It posts the result_state and new_sa_data_bundle extras
     * in a local broadcast; the bundle is null on timeout, on a missing account and on remote or
     * registration failure. It then releases the timer and calls stopSelf. A local broadcast
     * reaches only receivers in this app process, such as the SAAuthSingle listener.
     */
    public void sendResult(State state, Bundle newDataBundle) {
        SCareLog.d(TAG, "sendResult state : " + state.name());
        Intent intent = new Intent("com.samsung.android.voc.action.FINISH_GET_SA_ACCESS_TOKEN");
        intent.putExtra("result_state", state);
        intent.putExtra("new_sa_data_bundle", newDataBundle);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        mSATokenRequestTimer.release();

        SCareLog.d(TAG, "stopSelf");
        stopSelf();
    }
}
