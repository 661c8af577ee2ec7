/*
 * Bound Android service that asks a remote account service for an access token and reports the
 * outcome through a local broadcast. requestAccessToken builds a request bundle, arms a shared
 * ten-second timer and then calls the remote proxy. sendResult broadcasts the state, cancels the
 * timer, shuts down its executor and stops the service. The timer's future and executor are the
 * state the two methods share. onDestroy unregisters the callback under clientId and unbinds the
 * connection.
 */
package com.samsung.android.voc.libnetwork.auth.sa;

import android.accounts.AccountManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.voc.data.common.auth.State;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.TokenRequestTimer;
import unnamed.RemoteAuthServiceProxy;
import unnamed.RemoteAuthService;
import unnamed.TimeoutCallback;
import unnamed.AuthServiceConnection;
import unnamed.AuthServiceBinder;
import unnamed.AuthCallback;

public class SAAuthService extends Service {
    /**
     * Every token request bundle carries these keys under "additional".
     */
    public static final String[] additionalKeys = new String[]{"user_id", "login_id", "api_server_url", "auth_server_url", "birthday", "device_physical_address_text", "cc", "login_id_type"};
    public AuthCallback callback = null;
    public RemoteAuthService remoteService = null;
    /**
     * Pre-incremented in requestAccessToken, so the first request uses 1 and each later request
     * gets the next number.
     */
    public int requestId = 0;
    public String clientId = null;
    public String accessToken = null;

    /**
     * Built with this service and the value 4; onDestroy unbinds it and then drops the reference.
     */
    public AuthServiceConnection serviceConnection = new AuthServiceConnection(this, 4);

    public final void requestAccessToken(String expiredToken) {
        Log.v("SAAuthService", "RequestAccessToken");
        AccountManager manager = AccountManager.get(SAAuthService.this);

        // A token is requested only when an account of this type exists. Otherwise nothing is sent
        // and FAIL is broadcast.
        if (manager.getAccountsByType("com.sybebex.app.signin").length > 0) {
            Log.v("SAAuthService", "AccountManager > 0");
            Log.d("SAAuthService", "expiredToken " + (TextUtils.isEmpty(expiredToken) ? "empty" : "present"));
            Bundle bundleRequestAccessToken = new Bundle();
            try {
                boolean isSuccess;
                bundleRequestAccessToken.putStringArray("additional", additionalKeys);
                if (!TextUtils.isEmpty(expiredToken)) {
                    bundleRequestAccessToken.putString("expired_access_token", expiredToken);
                }
                RemoteAuthService remoteService = this.remoteService;
                // The id is incremented on the field before it is read, so two back-to-back calls
                // send ids 1 and 2 rather than reusing one.
                int requestId = ++this.requestId;
                TokenRequestTimer tokenRequestTimer = this.tokenRequestTimer;
                Log.d("SATokenRequestTimer", "setTime");
                // cancel any pending timeout before scheduling a new one
                Log.d("SATokenRequestTimer", "cancel");
                Future previousFuture = (ScheduledFuture) tokenRequestTimer.future;
                if (previousFuture != null) {
                    // cancel(true) also interrupts the timeout task if it is already running, so
                    // only the timer armed below stays live.
                    previousFuture.cancel(true);
                }
                ScheduledFuture noFuture = null;
                tokenRequestTimer.future = null;
                ScheduledExecutorService executor = (ScheduledExecutorService) tokenRequestTimer.executor;
                // The executor is null after sendResult has shut it down, so a later request on
                // the same instance creates a fresh single-thread scheduler instead of scheduling
                // on a terminated one.
                if (executor == null) {
                    executor = Executors.newScheduledThreadPool(1);
                }
                tokenRequestTimer.executor = executor;
                // The timer runs 10 seconds after it is armed, whether or not the call reports
                // success.
                tokenRequestTimer.future = executor != null ? executor.schedule(tokenRequestTimer, 10L, TimeUnit.SECONDS) : noFuture;
                // The returned flag only chooses the log line. No result is broadcast on this
                // path, so the request ends only when sendResult runs later.
                isSuccess = ((RemoteAuthServiceProxy) remoteService).requestAccessToken(requestId, this.clientId, bundleRequestAccessToken);

                if (!isSuccess) {
                    Log.v("SAAuthService", "RequestAccessToken FAIL");
                } else {
                    Log.v("SAAuthService", "RequestAccessToken Success");
                }
            } catch (RemoteException e) {
                // If the remote call throws, the timeout already scheduled still ends the request.
                e.printStackTrace();
            }
        } else {
            Log.v("SAAuthService", "AccountManager < 0");
            // The payload is null here, and sendResult also stops the service, so callers get FAIL
            // without any remote call.
            sendResult(State.FAIL, null);
        }
    }

    /**
     * The broadcast goes out before teardown, so receivers see the state even though the service
     * stops right after. The state is added as a Serializable extra, which works because State is
     * an enum.
     */
    public final void sendResult(State state, Bundle payload) {
        Log.d("SAAuthService", "sendResult state : " + state.name());

        Intent intent = new Intent("com.samsung.android.voc.action.FINISH_GET_SA_ACCESS_TOKEN");
        intent.putExtra("result_state", state);
        intent.putExtra("new_sa_data_bundle", payload);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        TokenRequestTimer tokenRequestTimer = this.tokenRequestTimer;
        Log.d("SATokenRequestTimer", "release");
        Log.d("SATokenRequestTimer", "cancel");
        Future pendingFuture = (ScheduledFuture) tokenRequestTimer.future;
        if (pendingFuture != null) {
            pendingFuture.cancel(true);
        }
        tokenRequestTimer.future = null;
        ExecutorService executor = (ScheduledExecutorService) tokenRequestTimer.executor;
        if (executor != null) {
            // shutdown rejects new schedules. The pending timeout was already cancelled above, so
            // nothing is left to run.
            executor.shutdown();
        }
        tokenRequestTimer.executor = null;
        Log.d("SAAuthService", "stopSelf");
        // While a client stays bound, stopSelf does not destroy the service; onDestroy runs only
        // after the last unbind.
        stopSelf();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Log.v("SAAuthService", "onBind");
        // binder is a field set at construction, so it exists before onCreate.
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        Log.v("SAAuthService", "onCreate");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        Log.v("SAAuthService", "onDestroy");

        Log.v("SAAuthService", "unRegisterCallback");

        // remoteService stays null if no connection was ever made, and in that case no unregister
        // is attempted.
        if (remoteService != null) {
            try {
                if (!((RemoteAuthServiceProxy) remoteService).unregisterCallback(clientId)) {
                    Log.v("SAAuthService", "UnRegisterCallback fail!! Please Check SamsungAccount log. ");
                }
            } catch (RemoteException e) {
                Log.e("SAAuthService", e.getMessage(), e);
            }
        }

        try {
            // unbindService throws IllegalArgumentException when the connection is not bound.
            // Catching it lets the cleanup below still clear the fields.
            unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
            Log.e("SAAuthService", "unbindService - IllegalArgumentException");
        }
        serviceConnection = null;
        remoteService = null;
        callback = null;

    }

    /**
     * One final timer object is reused across requests. Only its future and executor fields are
     * replaced by requestAccessToken and cleared by sendResult.
     */
    public final TokenRequestTimer tokenRequestTimer = new TokenRequestTimer(new TimeoutCallback(this, 0));
    public final AuthServiceBinder binder = new AuthServiceBinder(this);

}
