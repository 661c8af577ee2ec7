/*
 * Obtains one access token from the sign-in account app by binding to its request service,
 * registering a callback and asking for a token, then reports the outcome to an
 * AccountAccessTokenListener. start hands bindAndRequest to a background executor, which
 * optionally sleeps, builds the callback and connection, and binds. onServiceConnected then
 * registers, checks that a sign-in account exists and requests the token, passing any stored token
 * as the expired one. The result arrives in onReceiveAccessToken, and a 30-second timer covers a
 * result that never comes. Success, failure and timeout all end in finish, whose mFinished guard
 * lets at most one outcome reach the listener.
 */
package com.samsung.android.sdk.rewardssdk;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.msc.sa.aidl.ISACallback;
import com.msc.sa.aidl.ISAService;

import java.util.Timer;
import java.util.TimerTask;

class AccessTokenFetcher {
    /**
     * Used in log lines and in the failure message sent when the service reports no token.
     */
    private final String requestLabel;
    private AccountAccessTokenListener listener;
    private ISACallback.Stub callback;
    /**
     * Code returned by registerCallback that identifies this fetcher's callback in
     * requestAccessToken and unregisterCallback; it is set back to null once unregistered so the
     * unregister happens only once.
     */
    private String mRegistrationCode;
    private ServiceConnection connection;
    /**
     * Set in onServiceConnected and cleared on disconnect; finish only unregisters while it is
     * non-null.
     */
    private ISAService mISAService;
    /**
     * Runs the 30-second timeout task; finish cancels it, and a cancelled Timer throws
     * IllegalStateException if asked to schedule again.
     */
    private Timer mTimer;
    private String accountId;
    private String clientSecret;
    /**
     * Milliseconds bindAndRequest sleeps before binding; 0 skips the wait. AccessTokenManager
     * passes 650 when it retries.
     */
    private int delayTime = 0;
    /**
     * Set when finish cancels the timer, so onServiceConnected does not schedule on a cancelled
     * Timer.
     */
    private boolean mTimerDown = false;
    /**
     * Makes finish run its cleanup and listener call at most once, even when a result and the
     * timeout both arrive.
     */
    private boolean mFinished = false;
    private static final String TAG = "c";

    AccessTokenFetcher(String label, String accountId, String clientSecret, AccountAccessTokenListener listener) {
        requestLabel = label;
        this.accountId = accountId;
        this.clientSecret = clientSecret;
        this.listener = listener;
        mTimer = new Timer();
        mTimerDown = false;
    }

    /**
     * Same as the other constructor, plus a delay before binding; used for retries.
     */
    AccessTokenFetcher(String label, String accountId, String clientSecret, AccountAccessTokenListener listener, int delayTime) {
        requestLabel = label;
        this.accountId = accountId;
        this.clientSecret = clientSecret;
        this.listener = listener;
        mTimer = new Timer();
        mTimerDown = false;
        this.delayTime = delayTime;
    }

    private void createCallbacks() {
        // Only onReceiveAccessToken acts; the other methods are required by the callback interface
        // and do nothing.
        this.callback = new ISACallback.Stub() {

            public void onReceiveAccessToken(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException {
                try {
                    if (isSuccess) {
                        // Saves the token and its API server URL as JSON under TokenInfo, where
                        // the next fetch reads it back to send as expired_access_token.
                        SharedPreferences prefs = RewardsSDK.getContext().getSharedPreferences("RewardsSDK", Context.MODE_PRIVATE);
                        AccountTokenInfo tokenInfo = new AccountTokenInfo();
                        tokenInfo.setAccessToken(resultData.getString("access_token"));
                        tokenInfo.setApiServerUrl(resultData.getString("api_server_url"));
                        String tokenStr = AccountTokenInfo.toJson(tokenInfo);
                        prefs.edit().putString("TokenInfo", tokenStr).apply();
                        finish(true, resultData.getString("access_token"), accountId);
                    } else {
                        finish(false, "Fail to receive AccessToken for " + requestLabel, accountId);
                    }
                    // finish already unregisters and nulls the code when it runs fully, so this
                    // only acts when finish returned at its guard, for example with an empty
                    // accountId.
                    if (mRegistrationCode != null) {
                        mISAService.unregisterCallback(mRegistrationCode);
                        mRegistrationCode = null;
                    }
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }

            public void onReceiveAuthCode(int requestId, boolean isSuccess, Bundle resultData) {
            }

            public void onReceiveChecklistValidation(int requestId,
                                                     boolean isSuccess, Bundle resultData) {
            }

            @Override
            public void onReceiveClearConsentData(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException {
            }

            public void onReceiveDisclaimerAgreement(int requestId,
                                                     boolean isSuccess, Bundle resultData) {
            }

            public void onReceivePasswordConfirmation(int requestId,
                                                      boolean isSuccess, Bundle resultData) {
            }

            @Override
            public void onReceiveRLControlFMM(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException {

            }

            @Override
            public void onReceiveRubinRequest(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException {

            }

            @Override
            public void onReceiveSCloudAccessToken(int requestId, boolean isSuccess,
                                                   Bundle resultData) {
            }

            @Override
            public void onReceiveRequiredConsent(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException {

            }

        };
        this.connection = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
                Logger2.info(TAG, "service connected " + requestLabel);
                // asInterface wraps the binder; a null result ends the fetch before any
                // registration.
                mISAService = ISAService.Stub.asInterface(service);
                if (mISAService == null) {
                    Logger2.error("mISAService is null");
                    finish(false, "mISAService is null", accountId);
                    return;
                }

                // Registration may return an empty code; try up to 10 times.
                int count = 0;
                boolean success = false;
                try {
                    while (count < 10 && !success) {
                        mRegistrationCode = mISAService.registerCallback(accountId, clientSecret, RewardsSDK.getContext().getPackageName(), callback);

                        if (!TextUtils.isEmpty(mRegistrationCode)) {
                            success = true;
                            break;
                        }
                        count += 1;
                    }
                    // After 10 empty codes in a row the fetch fails; the attempts run back to back
                    // with no delay.
                    if (TextUtils.isEmpty(mRegistrationCode)) {
                        Logger2.error("mRegistrationCode is null!!");
                        finish(false, "mRegistrationCode is null!!", accountId);
                        return;
                    }
                    Logger2.error(TAG, requestLabel + " mRegistrationCode : " + mRegistrationCode);

                    AccountManager am = AccountManager.get(RewardsSDK.getContext());

                    // With no account of the sign-in type on the device, the fetch fails here
                    // without requesting a token.
                    Account[] accountList = am.getAccountsByType("com.sybebex.app.signin");

                    int list_size = accountList.length;
                    if (list_size <= 0) {
                        finish(false, "no Samsung Account login!!", accountId);
                        return;
                    }

                    Bundle extra = new Bundle();
                    // Asks the service to return api_server_url with the token, which
                    // onReceiveAccessToken stores next to it.
                    extra.putStringArray("additional", new String[]{"api_server_url"});
                    SharedPreferences prefs = RewardsSDK.getContext().getSharedPreferences("RewardsSDK", Context.MODE_PRIVATE);
                    String tokenInfoStr = prefs.getString("TokenInfo", null);
                    // A token saved by an earlier successful fetch is passed as
                    // expired_access_token; with nothing saved the request carries only the
                    // additional key.
                    if (tokenInfoStr != null) {
                        AccountTokenInfo tokenInfo = AccountTokenInfo.fromJson(tokenInfoStr);
                        if (tokenInfo.getAccessToken() != null) {
                            extra.putString("expired_access_token", tokenInfo.getAccessToken());
                        }
                    }
                    // A false return means the request was not accepted and ends the fetch; on
                    // true the answer comes later through the callback.
                    boolean accessTokenReguestSuccess = mISAService.requestAccessToken(6, mRegistrationCode, extra);
                    Logger2.info(TAG, requestLabel + " mISAService.requestAccessToken " + accessTokenReguestSuccess);
                    if (!accessTokenReguestSuccess) {
                        finish(false, "request failed", accountId);
                        return;
                    }

                    // The timeout starts only after the request is accepted; mTimerDown skips it
                    // when finish has already run, and the catch absorbs the exception a cancelled
                    // Timer throws if finish wins the race after that check.
                    if (mTimer != null) {
                        if (!mTimerDown) {
                            try {
                                mTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        Logger2.error("timeout!!");
                                        finish(false, "timeout!!", accountId);
                                    }
                                }, 30000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    finish(false, "RemoteException!!", accountId);
                    return;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    finish(false, "IllegalStateException!!", accountId);
                    return;
                }
            }

            // Only drops the interface; if no result had arrived, the pending timeout is then what
            // ends the fetch, without unregistering.
            public void onServiceDisconnected(ComponentName name) {
                mISAService = null;
            }
        };
    }


    /**
     * Runs the bind off the caller's thread; createCallbacks builds a new callback and connection
     * on each run, so one fetcher serves one request.
     */
    public void start() {
        Runnable task = this::bindAndRequest;
        BackgroundExecutor.execute(task);
    }

    /**
     * Sleeps delayTime first, an interruption just cutting the wait short, then binds to the
     * account app's request service by explicit package and class; BIND_AUTO_CREATE starts the
     * service if it is not running, and the work continues in onServiceConnected.
     */
    protected void bindAndRequest() {
        Logger2.info("SamsungAccount CheckValidTokenTask doInBackground");
        if (delayTime != 0) {
            try {
                Logger2.info(TAG, "wait time " + delayTime);
                Thread.sleep(delayTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        createCallbacks();
        Intent intent = new Intent();
        intent.setAction("com.msc.action.samsungaccount.REQUEST_SERVICE");
        intent.setClassName("com.sybebex.app.signin", "com.msc.sa.service.RequestService");
        // A false return means no binding was made, so the fetch fails at once.
        if (!RewardsSDK.getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            finish(false, "bindService failed", accountId);
        }
    }

    /**
     * Synchronized because it is reached from the binder callback, the service connection thread
     * and the timer thread. It returns without effect if already finished, if the listener is
     * gone, or if msg or accountId is empty; otherwise it unregisters, unbinds, calls onSuccess or
     * onFail with msg as token or error, drops the listener and cancels the timer.
     */
    private synchronized void finish(boolean isSuccessful, String msg, String accountId) {
        if (mFinished || listener == null || TextUtils.isEmpty(msg) || TextUtils.isEmpty(accountId)) {
            return;
        }
        mFinished = true;
        if (mISAService != null && !TextUtils.isEmpty(mRegistrationCode)) {
            try {
                mISAService.unregisterCallback(mRegistrationCode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            mRegistrationCode = null;
        }
        RewardsSDK.getContext().unbindService(connection);
        if (isSuccessful) {
            Logger2.info(TAG, requestLabel + " get accessToken success");
            listener.onSuccess(msg, accountId);
            listener = null;
            if (mTimer != null) {
                mTimer.cancel();
                mTimerDown = true;
            }
        } else {
            Logger2.info(TAG, requestLabel + " get accessToken fail msg:" + msg);
            listener.onFail(msg, accountId);
            listener = null;
            if (mTimer != null) {
                mTimer.cancel();
                mTimerDown = true;
            }
        }
    }
}
