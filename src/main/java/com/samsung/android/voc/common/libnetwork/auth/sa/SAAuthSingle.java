/*
 * Wraps the token service in an RxJava Single. Each subscription creates a Listener, which
 * registers a local broadcast receiver and then binds SAAuthService with the optional expired
 * token. The Single emits once, when the service's finish broadcast arrives. Both outcomes come
 * through onSuccess as a State paired with a payload: the result Bundle on SUCCESS, or an
 * AuthException on FAIL. Subscribers must therefore check the state instead of relying on onError.
 * Disposing unregisters the receiver and unbinds the service.
 */
package com.samsung.android.voc.common.libnetwork.auth.sa;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.common.auth.FailType;
import com.samsung.android.voc.common.data.common.auth.State;
import com.samsung.android.voc.common.libnetwork.auth.common.AuthException;
import com.samsung.android.voc.common.log.SCareLog;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

public class SAAuthSingle extends Single<Pair<State, Object>> {

    private static final String TAG = SAAuthSingle.class.getSimpleName();
    private Context mContext;
    /**
     * Optional. When it is null or empty, a plain token request with no expired token is made.
     */
    private String mExpiredToken;

    public SAAuthSingle(Context context) {
        mContext = context;
    }

    public SAAuthSingle(Context context, String expiredToken) {
        mContext = context;
        mExpiredToken = expiredToken;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Pair<State, Object>> observer) {
        // The Listener registers its receiver in its constructor, before the bind, so a broadcast
        // sent as soon as the service connects is not missed.
        Listener listener = new Listener(mContext, observer);
        // onSubscribe runs before the request starts, so the observer holds the Disposable and can
        // cancel before any result arrives.
        observer.onSubscribe(listener);
        if (TextUtils.isEmpty(mExpiredToken))
            listener.requestAccessToken(null);
        else
            listener.requestAccessToken(mExpiredToken);
    }

    private static final class Listener implements Disposable {

        private Context mContext;
        private SingleObserver<? super Pair<State, Object>> mObserver;

        /**
         * Guards one-time teardown. compareAndSet in dispose makes later calls no-ops, so the
         * receiver is unregistered and the service unbound at most once.
         */
        private AtomicBoolean disposed = new AtomicBoolean(false);

        Listener(Context context, SingleObserver<? super Pair<State, Object>> observer) {
            mContext = context;
            mObserver = observer;

            IntentFilter saIntentFilter = new IntentFilter();
            saIntentFilter.addAction("com.samsung.android.voc.action.FINISH_GET_SA_ACCESS_TOKEN");
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, saIntentFilter);
        }

        private BroadcastReceiver mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (null == intent) {
                    return;
                }
                String action = intent.getAction();
                switch (action) {
                    case "com.samsung.android.voc.action.FINISH_GET_SA_ACCESS_TOKEN": {
                        handleSaTokenResponseAction(intent);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        };

        /**
         * The callbacks are empty because results come by broadcast, not through the binder; the
         * bind serves to create SAAuthService and keep it bound.
         */
        private ServiceConnection mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };

        private void handleSaTokenResponseAction(Intent intent) {
            State state = (State) intent.getSerializableExtra("result_state");
            // A broadcast with no result_state is ignored, and the Single keeps waiting.
            if (state == null) return;
            SCareLog.d(TAG, "onReceive state : " + state.name());
            switch (state) {
                case SUCCESS: {
                    Bundle bundle = intent.getBundleExtra("new_sa_data_bundle");
                    // The shared SA_AUTH_DATA store is updated from the bundle even when this
                    // subscriber has already disposed.
                    GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).updateData(SamsungAccountUtil.convertToAccountData(bundle));
                    if (!isDisposed()) {
                        mObserver.onSuccess(State.payloadEvent(State.SUCCESS, bundle));
                        dispose();
                    }
                    break;
                }
                case FAIL: {
                    // Failure clears the stored auth data, again whether or not this subscriber is
                    // still active.
                    GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).updateData(null);
                    if (!isDisposed()) {
                        // The broadcast's whole extras, including result_state and the possibly
                        // null data bundle, become the exception's arguments; only the fail type
                        // is set besides them.
                        AuthException e = new AuthException.Builder()
                                .setFailType(FailType.SA_AUTH_SERVICE_ERROR)
                                .setArguments(intent.getExtras())
                                .build();
                        // Failure is emitted through onSuccess too, with the exception as the
                        // payload rather than an onError signal.
                        mObserver.onSuccess(State.payloadEvent(State.FAIL, e));
                        dispose();
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }

        @Override
        public void dispose() {
            SCareLog.d(TAG, "dispose");
            // Only the first call gets past this line, whether it comes from a delivered result or
            // from downstream disposal.
            if (!disposed.compareAndSet(false, true)) return;
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
            mContext.unbindService(mConnection);
        }

        @Override
        public boolean isDisposed() {
            return disposed.get();
        }

        private void requestAccessToken(String expiredToken) {
            Intent intent = new Intent(mContext, SAAuthService.class);
            intent.putExtra("expired_token", expiredToken);
            // A false result means the bind did not happen. It is only logged, and no broadcast
            // follows from this side.
            boolean isBind = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            SCareLog.d(TAG, "requestAccessToken bindService : " + isBind);
        }
    }
}
