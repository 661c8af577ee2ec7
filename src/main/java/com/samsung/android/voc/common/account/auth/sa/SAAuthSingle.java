/*
 * Wraps the token service in an RxJava Single that emits one (State, payload) pair per
 * subscription. Each subscription creates a Listener that registers a local broadcast receiver and
 * binds to SAAuthService. Once connected, the Listener hands over the optional expired token
 * through bindSAService and waits for the broadcast sent by sendResult. Both outcomes arrive
 * through onSuccess: SUCCESS carries the reply bundle after the stored account data is updated,
 * and FAIL from the broadcast carries an AuthException, so subscribers must check the state
 * instead of relying on onError. Disposing unregisters the receiver and unbinds, which lets the
 * service be destroyed.
 */
package com.samsung.android.voc.common.account.auth.sa;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.account.auth.AccountValidData;
import com.samsung.android.voc.common.account.auth.AuthException;
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.common.data.common.auth.FailType;
import com.samsung.android.voc.common.data.common.auth.State;
import com.samsung.android.voc.data.log.LogDump;
import com.samsung.android.voc.common.log.SCareLog;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

public class SAAuthSingle extends Single<Pair<State, Object>> {
    private static final String TAG = "SAAuthSingle";

    private Context mContext;

    /**
     * Optional; null or empty means asking for a fresh token without sending an expired one.
     */
    private String mExpiredToken;

    public SAAuthSingle(Context context) {
        mContext = context;
    }

    public SAAuthSingle(Context context, String expiredToken) {
        mContext = context;
        mExpiredToken = expiredToken;
    }

    /**
     * The Listener constructor registers the receiver before the bind starts, so the result
     * broadcast always has a receiver ready.
     */
    @Override
    protected void subscribeActual(SingleObserver<? super Pair<State, Object>> observer) {
        Listener listener = new Listener(mContext, observer);

        // Empty is folded into null here, matching the same check in SAAuthService.
        if (TextUtils.isEmpty(mExpiredToken)) {
            listener.requestAccessToken(null);
        } else {
            listener.requestAccessToken(mExpiredToken);
        }
        observer.onSubscribe(listener);
    }

    /**
     * Per-subscription bridge that owns the receiver and the connection and is the Disposable
     * handed to the observer.
     */
    private static final class Listener implements Disposable {
        private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                switch (intent.getAction()) {
                    case "com.samsung.android.voc.action.FINISH_GET_SA_ACCESS_TOKEN":
                        handleSaTokenResponseAction(intent);
                        break;
                    default:
                        break;
                }
            }
        };

        /**
         * Ignores broadcasts without a state. Otherwise it updates AccountValidData even when
         * already disposed, then emits at most once and disposes.
         */
        private void handleSaTokenResponseAction(Intent intent) {
            State state = (State) intent.getSerializableExtra("result_state");

            if (state == null) {
                return;
            }

            SCareLog.d(TAG, "onReceive state : " + state.name());

            AccountValidData.updateAccountValid(state == State.SUCCESS, intent.getBundleExtra("new_sa_data_bundle"));

            switch (state) {
                case SUCCESS:
                    Bundle bundle = intent.getBundleExtra("new_sa_data_bundle");
                    // Stored account data is refreshed before the observer is told, so subscribers
                    // can read it inside onSuccess.
                    SamsungAccountAuthDataManager.getInstance().updateData(SamsungAccountUtil.convertToAccountData(bundle));

                    if (!isDisposed()) {
                        mObserver.onSuccess(State.payloadEvent(State.SUCCESS, bundle));
                        dispose();
                        break;
                    }

                    break;
                case FAIL:
                    if (!isDisposed()) {
                        // All the broadcast extras, state and bundle included, become the
                        // exception's arguments.
                        AuthException exception = new AuthException.Builder()
                                .setFailType(FailType.SA_AUTH_SERVICE_ERROR)
                                .setArguments(intent.getExtras())
                                .build();
                        mObserver.onSuccess(State.payloadEvent(State.FAIL, exception));
                        dispose();
                        break;
                    }
                    break;
                default:
                    break;
            }
        }

        private final Context mContext;
        private final SingleObserver<? super Pair<State, Object>> mObserver;

        private String expiredToken;

        /**
         * The cast succeeds only because SAAuthService runs in this process and returns its local
         * binder; if it fails, FAIL is emitted with a null payload and the listener disposes
         * itself.
         */
        private final ServiceConnection mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                SCareLog.d(TAG, "onServiceConnected");

                try {
                    SAAuthService.SAAuthBinder saAuthBinder = (SAAuthService.SAAuthBinder) service;
                    saAuthBinder.getService().bindSAService(expiredToken);
                } catch (Exception e) {
                    Log.e(TAG, "fail to Cast");
                    mObserver.onSuccess(State.payloadEvent(State.FAIL, null));
                    LogDump.errorLog(TAG, "fail to cast");
                    Listener.this.dispose();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                SCareLog.d(TAG, "onServiceDisconnected");
            }
        };

        /**
         * Once set it stays true; isDisposed is checked before each emission on the broadcast
         * path.
         */
        private AtomicBoolean disposed = new AtomicBoolean(false);

        Listener(Context context, SingleObserver<? super Pair<State, Object>> observer) {
            mContext = context;
            mObserver = observer;

            IntentFilter filter = new IntentFilter();
            filter.addAction("com.samsung.android.voc.action.FINISH_GET_SA_ACCESS_TOKEN");
            LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver, filter);
        }

        /**
         * Marks the listener disposed, then unregisters the receiver and unbinds from
         * SAAuthService; after the last unbind the service can be destroyed, which runs its
         * onDestroy teardown.
         */
        @Override
        public void dispose() {
            SCareLog.d(TAG, "dispose");

            disposed.compareAndSet(false, true);
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
            mContext.unbindService(mConnection);
        }

        @Override
        public boolean isDisposed() {
            return disposed.get();
        }

        /**
         * The token is stored first because onServiceConnected reads it later, in a separate
         * callback.
         */
        private void requestAccessToken(String expiredToken) {
            this.expiredToken = expiredToken;

            Intent intent = new Intent(mContext, SAAuthService.class);
            boolean result = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            SCareLog.d(TAG, "requestAccessToken bindService : " + result);
        }
    }
}
