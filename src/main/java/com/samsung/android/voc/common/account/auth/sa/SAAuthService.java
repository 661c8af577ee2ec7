/*
 * Runs an in-process bound service that gets an access token from a remote account service over
 * AIDL and reports the outcome by local broadcast. A client binds, gets this instance through
 * SAAuthBinder and calls bindSAService, which binds to the remote request service.
 * onServiceConnected then registers SACallback and calls requestAccessToken, with an expired token
 * if one was given. A token reply, a timer timeout or any early failure ends in sendResult, which
 * broadcasts the state and bundle, releases the timer and calls stopSelf. The other callbacks only
 * log, and four of them start the next request in a fixed chain.
 */
package com.samsung.android.voc.common.account.auth.sa;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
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
     * Created on each connection and cleared on disconnect or destroy; registerCallback passes
     * this instance so replies reach this service.
     */
    private SACallback mSACallback = null;        // callback
    /**
     * Remote proxy set in onServiceConnected; it is null before a connection and after a
     * disconnect, and unRegisterCallback does nothing while it is null.
     */
    private ISAService mISAService = null;        // ISAService
    /**
     * One counter shared by every request type and incremented before each call, so the first
     * request sent carries 1; like any int it wraps past Integer.MAX_VALUE.
     */
    private int mRequestID = 0;                    // request ID
    /**
     * Code returned by registerCallback; every request and the unregister call pass it back to the
     * remote service.
     */
    private String mRegistrationCode = null;    // registration code
    /**
     * Set by bindSAService and read once the connection is up; null or empty means a plain token
     * request with no expired-token extra.
     */
    private String mExpiredToken = null;
    /**
     * Field names sent under the "additional" key with each access token request;
     * requestAccessToken is the only reader.
     */
    final String[] additionalData = {"user_id",
            "login_id",
            "api_server_url",
            "auth_server_url",
            "birthday",
            "device_physical_address_text",
            "cc",
            "login_id_type"
    };
    /**
     * onServiceConnected starts the first request; onServiceDisconnected drops both remote
     * references, so later teardown skips the unregister call.
     */
    ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(final ComponentName name) {
            SCareLog.v(TAG, "Service DisConnected");
            mISAService = null;
            mSACallback = null;
        }

        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            SCareLog.v(TAG, "[onServiceConnected] Service Connected");

            mISAService = ISAService.Stub.asInterface(service);
            mSACallback = new SACallback();

            // The request must follow a successful registration because it needs
            // mRegistrationCode; if both registration attempts fail, the subscriber gets FAIL with
            // "error" set to FAIL_TO_CONNECT and the service stops.
            if (registerCallback()) {
                // An empty string counts as no token, the same as null.
                if(TextUtils.isEmpty(mExpiredToken)) {
                    SCareLog.i(TAG, "[onServiceConnected] requestAccessToken");
                    requestAccessToken(null);
                } else {
                    SCareLog.d(TAG, "[onServiceConnected] requestAccessToken with expired token");
                    requestAccessToken(mExpiredToken);
                }
            } else {
                SCareLog.i(TAG, "[onServiceConnected] registerCallback fail");

                LogDump.errorLog(TAG, "FAIL_TO_CONNECT");

                Bundle bundle = new Bundle();
                bundle.putString("error", "FAIL_TO_CONNECT");
                sendResult(State.FAIL, bundle);
            }
        }
    };

    /**
     * When its callback runs it reports FAIL with no bundle, which broadcasts and stops the
     * service; requestAccessToken calls setTimeInActive just before the remote call, and
     * sendResult and onDestroy call release.
     */
    SATokenRequestTimer mSATokenRequestTimer = new SATokenRequestTimer(() -> {
        SCareLog.e(TAG, "mSATokenRequestTimer onTimeOut / 10 sec");
        sendResult(State.FAIL, null);
    });

    /**
     * Local binder returned by onBind; it hands back this instance directly, so only clients in
     * the same process can use it, by casting the IBinder to this class.
     */
    public class SAAuthBinder extends Binder {
        public SAAuthService getService() {
            return SAAuthService.this;
        }
    }

    /**
     * Replies from the remote service; only onReceiveAccessToken ends the flow through sendResult,
     * four callbacks start the next request in the chain, and the rest only log.
     */
    public class SACallback extends ISACallback.Stub {

        @Override
        public void onReceiveAccessToken(final int requestID, final boolean isSuccess
                , final Bundle resultData) throws RemoteException {
            StringBuilder logMessage = new StringBuilder();
            // Defaults to FAIL and changes only on isSuccess; resultData is forwarded unchanged
            // either way.
            State mState = State.FAIL;
            if (isSuccess) {
                mState = State.SUCCESS;
            }
            //요청에 성공했다면 requestID와 isSuccess만 출력된다.
            if (isSuccess) {
                logMessage.append("onReceiveAccessToken").append(" requestID : ").append(requestID)
                        .append("\nisSuccess : ").append(isSuccess);
            } else {
                // On failure the bundle is read for error_code and error_message, so this path
                // expects the remote side to supply a bundle.
                logMessage.append("onReceiveAccessToken").append(" requestID : ").append(requestID)
                        .append("\nisSuccess : ").append(isSuccess)
                        .append("\nerror_code : ").append(resultData.getString("error_code"))
                        .append("\nerror_message : ").append(resultData.getString("error_message"));

                // For this error code the reply may also carry flags for steps still required;
                // each flag is appended only if its key is present, since getBoolean returns false
                // for a missing key.
                if ("SAC_0204".equals(resultData.getString("error_code"))) {
                    if (resultData.containsKey("tnc_acceptance_required")) {
                        logMessage.append("\nTnc_Acceptance : ").append(resultData.getBoolean("tnc_acceptance_required"));
                    }
                    if (resultData.containsKey("name_verification_required")) {
                        logMessage.append("\nName_Vertification : ").append(resultData.getBoolean("name_verification_required"));
                    }
                    if (resultData.containsKey("email_validation_required")) {
                        logMessage.append("\nEmail_Validation : ").append(resultData.getBoolean("email_validation_required"));
                    }
                    if (resultData.containsKey("mandatory_input_required")) {
                        logMessage.append("\nMandatory_input : ").append(resultData.getBoolean("mandatory_input_required"));
                    }
                }
                // Failures also go to the error log, while successes go only to the verbose log.
                LogDump.errorLog(TAG, logMessage.toString());
            }
            String result = logMessage.toString();

            SCareLog.v(TAG, result);

            // Broadcasts the outcome and stops the service, and the subscriber receives resultData
            // as the payload.
            sendResult(mState, resultData);
        }

        @Override
        public void onReceiveChecklistValidation(final int requestID, final boolean isSuccess
                , final Bundle resultData) throws RemoteException {

            SCareLog.v(TAG, "onReceiveChecklistValidation");
            String logMessage = null;

            if (isSuccess) {
                logMessage = "onReceiveChecklistValidation" + " requestID : " + requestID
                        + "\nisSuccess : " + isSuccess;
            } else {
                // This error code gets the extra requirement flags, while any other failure logs
                // only the code and message.
                if ("SAC_0204".equals(resultData.getString("error_code"))) {
                    logMessage = "onReceiveChecklistValidation" + " requestID : " + requestID
                            + "\n isSuccess : " + isSuccess
                            + "\nerror_code : " + resultData.getString("error_code")
                            + "\n error_message : " + resultData.getString("error_message");
                    if (resultData.containsKey("tnc_acceptance_required")) {
                        logMessage += "\nTnc_Acceptance : " + resultData.getBoolean("tnc_acceptance_required");
                    }
                    if (resultData.containsKey("name_verification_required")) {
                        logMessage += "\nName_Vertification : " + resultData.getBoolean("name_verification_required");
                    }
                    if (resultData.containsKey("email_validation_required")) {
                        logMessage += "\nEmail_Validation : " + resultData.getBoolean("email_validation_required");
                    }
                    if (resultData.containsKey("mandatory_input_required")) {
                        logMessage += "\nMandatory_input : " + resultData.getBoolean("mandatory_input_required");
                    }
                } else {
                    logMessage = "onReceiveChecklistValidation" + " requestID : " + requestID
                            + "\nisSuccess : " + isSuccess
                            + "\nerror_code : " + resultData.getString("error_code")
                            + "\nerror_message : " + resultData.getString("error_message");
                }
            }
            SCareLog.v(TAG, logMessage);
            // Chains on whatever the outcome: step 3 sends the disclaimer request.
            requestAIDLInterface(3);
        }

        @Override
        public void onReceiveDisclaimerAgreement(final int requestID, final boolean isSuccess
                , final Bundle resultData) throws RemoteException {
            SCareLog.v(TAG, "onReceiveDisclaimerAgreement");
            String logMessage = null;

            if (isSuccess) {
                logMessage = "onReceiveDisclaimerAgreement" + " requestID : " + requestID
                        + "\nisSuccess : " + isSuccess;
            } else {
                logMessage = "onReceiveDisclaimerAgreement" + " requestID : " + requestID
                        + "\nisSuccess : " + isSuccess
                        + "\nerror_code : " + resultData.getString("error_code")
                        + "\nerror_message : " + resultData.getString("error_message");
            }
            SCareLog.v(TAG, logMessage);
            // Step 4 follows the disclaimer reply whatever its outcome: the auth code request.
            requestAIDLInterface(4);
        }

        @Override
        public void onReceiveAuthCode(final int requestID, final boolean isSuccess
                , final Bundle resultData) throws RemoteException {
            SCareLog.v(TAG, "onReceiveAuthCode");
            String logMessage = null;

            if (isSuccess) {
                // Only whether an auth code arrived is logged, not its value.
                logMessage = "onReceiveAuthCode" + " requestID : " + requestID
                        + "\nisSuccess : " + isSuccess
                        + "\nauth_code received : " + !TextUtils.isEmpty(resultData.getString("authcode"));
            } else {
                logMessage = "onReceiveAuthCode" + " requestID : " + requestID
                        + "\nisSuccess : " + isSuccess
                        + "\nerror_code : " + resultData.getString("error_code")
                        + "\nerror_message : " + resultData.getString("error_message");
            }
            SCareLog.v(TAG, logMessage);
            // Step 5 is the cloud access token request.
            requestAIDLInterface(5);
        }

        @Override
        public void onReceiveSCloudAccessToken(final int requestID, final boolean isSuccess
                , final Bundle resultData) throws RemoteException {
            SCareLog.v(TAG, "onReceiveSCloudAccessToken");
            String logMessage = null;

            if (isSuccess) {
                // Only whether a token arrived is logged, never the token itself.
                logMessage = "onReceiveSCloudAccessToken" + " requestID : " + requestID
                        + "\nisSuccess : " + isSuccess
                        + "\naccess_token received : " + !TextUtils.isEmpty(resultData.getString("access_token"));
            } else {
                logMessage = "onReceiveSCloudAccessToken" + " requestID : " + requestID
                        + "\nisSuccess : " + isSuccess
                        + "\nerror_code : " + resultData.getString("error_code")
                        + "\nerror_message : " + resultData.getString("error_message");
            }
            SCareLog.v(TAG, logMessage);
            // Step 6 is the password confirmation request, the last in the chain.
            requestAIDLInterface(6);
        }

        @Override
        public void onReceivePasswordConfirmation(final int requestID, final boolean isSuccess
                , final Bundle resultData) throws RemoteException {
            SCareLog.v(TAG, "onReceivePasswordConfirmation");
            String logMessage = null;

            if (isSuccess) {
                logMessage = "onReceivePasswordConfirmation" + " requestID : " + requestID
                        + "\nisSuccess : " + isSuccess;
            } else {
                logMessage = "onReceiveSCloudAccessToken" + " requestID : " + requestID
                        + "\nisSuccess : " + isSuccess
                        + "\nerror_code : " + resultData.getString("error_code")
                        + "\nerror_message : " + resultData.getString("error_message");
            }
            // The chain ends here; no further request is started.
            SCareLog.v(TAG, logMessage);
        }

        /**
         * These four replies are only logged, whole bundle included, and start nothing.
         */
        @Override
        public void onReceiveRLControlFMM(int requestID, boolean isSuccess, Bundle resultData) {
            SCareLog.v(TAG, "onReceiveRLControlFMM requestID: " + requestID + "isSuccess:" + isSuccess + ", resultData: " + resultData);
        }

        @Override
        public void onReceiveRubinRequest(int requestID, boolean isSuccess, Bundle resultData) {
            SCareLog.v(TAG, "onReceiveRubinRequest requestID: " + requestID + "isSuccess:" + isSuccess + ", resultData: " + resultData);
        }

        @Override
        public void onReceiveRequiredConsent(int requestID, boolean isSuccess, Bundle resultData) {
            SCareLog.v(TAG, "onReceiveRequiredConsent requestID: " + requestID + "isSuccess:" + isSuccess + ", resultData: " + resultData);
        }

        @Override
        public void onReceiveClearConsentData(int requestID, boolean isSuccess, Bundle resultData) {
            SCareLog.v(TAG, "onReceiveClearConsentData requestID: " + requestID + "isSuccess:" + isSuccess + ", resultData: " + resultData);
        }
    }

    /**
     * Every bind receives the same SAAuthBinder instance.
     */
    @Override
    public IBinder onBind(final Intent intent) {
        SCareLog.v(TAG, "onBind");
        return mBinder;
    }

    /**
     * Created once per service instance, before any onBind call can return it.
     */
    private final IBinder mBinder = new SAAuthBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        SCareLog.v(TAG, "onCreate");
    }

    /**
     * Called by a local client after it gets this instance. It stores the expired token for
     * onServiceConnected and binds to the remote request service, creating that service if needed.
     */
    public void bindSAService(String expiredToken) {
        SCareLog.v(TAG, "bindSAService");

        mExpiredToken = expiredToken;

        Intent intent = new Intent();
        // The intent is explicit: both the action and the target component are set.
        intent.setAction("com.msc.action.samsungaccount.REQUEST_SERVICE");
        intent.setClassName("com.sybebex.app.signin", "com.msc.sa.service.RequestService");

        bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Order matters: the callback is unregistered while mISAService is still set, and only then is
     * the remote connection unbound and the references cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SCareLog.v(TAG, "onDestroy");

        mSATokenRequestTimer.release();

        unRegisterCallback();
        try {
            // unbindService throws IllegalArgumentException if this connection was never bound,
            // for example when bindSAService was not called; that case is logged and teardown goes
            // on.
            unbindService(mServiceConnection);
        } catch (IllegalArgumentException e) {
            SCareLog.e(TAG, "unbindService - IllegalArgumentException\n" + e.getMessage(), e);
        }

        mServiceConnection = null;
        mISAService = null;
        mSACallback = null;
    }

    /**
     * Registers mSACallback with the client id, secret and package name, trying again once if the
     * first call returns null. It returns true as soon as either attempt yields a code, and false
     * if both give null or a RemoteException is thrown; for example, null then a code gives true
     * with that code saved.
     */
    private boolean registerCallback() {
        try {
            mRegistrationCode = mISAService.registerCallback("YOUR_SA_CLIENT_ID", AccountConst.SA_CLIENT_SECRET, getPackageName(), mSACallback);

            if (mRegistrationCode == null) {
                SCareLog.v(TAG, "RegisterCallback fail!! retry ");
                mRegistrationCode = mISAService.registerCallback("YOUR_SA_CLIENT_ID", AccountConst.SA_CLIENT_SECRET, getPackageName(), mSACallback);
            } else {
                return true;
            }

            if (mRegistrationCode == null) {
                SCareLog.v(TAG, "RegisterCallback fail!! Please Check SamsungAccount log.");
                return false;
            }

            return true;
        } catch (RemoteException e) {
            SCareLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Returns early if the remote proxy is gone, such as after onServiceDisconnected; a false
     * return or a RemoteException is only logged, so onDestroy always continues.
     */
    private void unRegisterCallback() {
        SCareLog.v(TAG, "unRegisterCallback");
        if (mISAService == null) {
            SCareLog.v(TAG, "mISAService is null, unregisterCallback is no longer need to call");
            return;
        }

        try {
            boolean ret = mISAService.unregisterCallback(mRegistrationCode);
            if (!ret) {
                SCareLog.v(TAG, "UnRegisterCallback fail!! Please Check SamsungAccount log. ");
            }
        } catch (RemoteException e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }
    }


    /**
     * Maps a step number to a request: 1 access token, 2 checklist, 3 disclaimer, 4 auth code, 5
     * cloud token, 6 password confirmation; any other value does nothing. The callbacks pass 3 to
     * 6 to walk the chain.
     */
    private void requestAIDLInterface(final int interfaceSelection) {
        switch (interfaceSelection) {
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
        }
    }

    /**
     * Needs at least one account of the target type on the device and reports FAIL at once if
     * there is none. Otherwise it builds the extras, bumps mRequestID, touches the timer and sends
     * the request. A false return or a RemoteException reports FAIL, and true means the answer
     * comes later through onReceiveAccessToken.
     */
    private void requestAccessToken(String expiredToken) {
        SCareLog.v(TAG, "RequestAccessToken");
        Account[] AccountArrs = AccountManager.get(SAAuthService.this).getAccountsByType("com.sybebex.app.signin");
        if (AccountArrs.length > 0) {
            SCareLog.v(TAG, "AccountManager > 0");

            SCareLog.d(TAG, "expiredToken present : " + !TextUtils.isEmpty(expiredToken));

            try {
                Bundle extraBundle = new Bundle();
                extraBundle.putStringArray("additional", additionalData);

                // The expired token goes in only when it is non-empty, so a null or empty value
                // sends just the additional field list.
                if(!TextUtils.isEmpty(expiredToken)) {
                    extraBundle.putString("expired_access_token", expiredToken);
                }

                mRequestID++;

                mSATokenRequestTimer.setTimeInActive();
                Boolean isReturn = mISAService.requestAccessToken(mRequestID, mRegistrationCode, extraBundle);

                if (!isReturn) {
                    SCareLog.i(TAG, "RequestAccessToken FAIL");
                    sendResult(State.FAIL, null);
                } else {
                    SCareLog.i(TAG, "RequestAccessToken Success");
                }
            } catch (RemoteException e) {
                SCareLog.e(TAG, "RequestAccessToken RemoteException error\n" + e.getMessage(), e);
                sendResult(State.FAIL, null);
            }
        } else {
            SCareLog.i(TAG, "AccountManager < 0");
            sendResult(State.FAIL, null);
        }
    }

    /**
     * Sends the checklist request with null extras when an account exists, and sends nothing
     * otherwise; the outcome arrives only through onReceiveChecklistValidation.
     */
    private void requestChecklistValidation() {
        SCareLog.v(TAG, "RequestCheckValidation");
        Bundle bundle = null;
        Account[] AccountArrs = AccountManager.get(SAAuthService.this).getAccountsByType("com.sybebex.app.signin");
        if (AccountArrs.length > 0) {
            try {


                mRequestID++;
                Boolean isReturn = mISAService.requestChecklistValidation(mRequestID, mRegistrationCode, bundle);
                if (!isReturn) {
                    SCareLog.v(TAG, "RequestCheckValidation FAIL");
                } else {
                    SCareLog.v(TAG, "RequestCheckValidation Success");
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Same pattern for the disclaimer step, whose reply goes to onReceiveDisclaimerAgreement.
     */
    private void requestDisclaimerAgreement() {
        SCareLog.v(TAG, "RequestDisclaimerAgreement");
        Bundle bundle = null;
        Account[] AccountArrs = AccountManager.get(SAAuthService.this).getAccountsByType("com.sybebex.app.signin");
        if (AccountArrs.length > 0) {
            try {


                mRequestID++;
                Boolean isReturn = mISAService.requestDisclaimerAgreement(mRequestID, mRegistrationCode, bundle);
                if (!isReturn) {
                    SCareLog.v(TAG, "RequestCheckValidation FAIL");
                } else {
                    SCareLog.v(TAG, "RequestCheckValidation Success");
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Auth code step; a false return is only logged, and no further step is started from here.
     */
    private void requestAuthCode() {
        SCareLog.v(TAG, "RequestAuthCode");
        Bundle bundle = null;
        Account[] AccountArrs = AccountManager.get(SAAuthService.this).getAccountsByType("com.sybebex.app.signin");
        if (AccountArrs.length > 0) {
            try {


                mRequestID++;
                Boolean isReturn = mISAService.requestAuthCode(mRequestID, mRegistrationCode, bundle);
                if (!isReturn) {
                    SCareLog.v(TAG, "RequestAuthCode FAIL");
                } else {
                    SCareLog.v(TAG, "RequestAuthCode Success");
                }

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts a default and a regional redirect address in the extras; the reply goes to
     * onReceiveSCloudAccessToken.
     */
    private void requestSCloudAccessToken() {
        SCareLog.v(TAG, "RequestSCloudAccessToken");
        Account[] AccountArrs = AccountManager.get(SAAuthService.this).getAccountsByType("com.sybebex.app.signin");
        if (AccountArrs.length > 0) {
            try {
                Bundle extraBundle = new Bundle();
                extraBundle.putString("redirect_url_default", "https://sc-auth.samsungosp.com/auth/oauth2/register");
                extraBundle.putString("redirect_url_chn", "https://cn.sc-auth.samsungosp.com/auth/oauth2/register");

                mRequestID++;
                Boolean isReturn = mISAService.requestSCloudAccessToken(mRequestID, mRegistrationCode, extraBundle);
                if (!isReturn) {
                    SCareLog.v(TAG, "RequestSCloudAccessToken FAIL");
                } else {
                    SCareLog.v(TAG, "RequestSCloudAccessToken Success.");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends an empty bundle rather than null, unlike the checklist, disclaimer and auth code
     * requests.
     */
    private void requestPasswordConfirmation() {
        SCareLog.v(TAG, "RequestPasswordConfirmation");
        Account[] AccountArrs = AccountManager.get(SAAuthService.this).getAccountsByType("com.sybebex.app.signin");
        if (AccountArrs.length > 0) {
            try {
                Bundle bundle = new Bundle();


                mRequestID++;
                Boolean isReturn = mISAService.requestPasswordConfirmation(mRequestID, mRegistrationCode, bundle);
                if (!isReturn) {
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
     * Common end of the token flow. It broadcasts the state as a Serializable extra together with
     * a bundle that may be null, which SAAuthSingle's receiver picks up. It then releases the
     * timer and calls stopSelf; a service that still has bound clients is not destroyed until they
     * unbind.
     */
    public void sendResult(State state, Bundle bundle) {
        SCareLog.d(TAG, "sendResult state : " + state.name());

        Intent intent = new Intent("com.samsung.android.voc.action.FINISH_GET_SA_ACCESS_TOKEN");
        intent.putExtra("result_state", state);
        intent.putExtra("new_sa_data_bundle", bundle);
        // A local broadcast stays in this app's process, so only receivers registered with
        // LocalBroadcastManager see it.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

        mSATokenRequestTimer.release();

        SCareLog.d(TAG,"stopSelf");
        stopSelf();
    }
}
