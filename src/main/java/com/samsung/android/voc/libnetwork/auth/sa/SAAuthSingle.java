/*
 * Gets a Samsung Account access token by binding to a local service and waiting for a local
 * broadcast that carries the result. On subscribe, a Listener is created and registers a receiver
 * for the finish action. The Listener is then handed to the observer as its Disposable, and only
 * after that is the service bound. Once the service connects, it is asked to fetch a token, with
 * the expired token passed along if one was given. The receiver turns the broadcast state into a
 * State paired with account data or an AuthException, and emits it through onSuccess. Emitting
 * disposes the Listener, which unregisters the receiver and unbinds the service.
 */
package com.samsung.android.voc.libnetwork.auth.sa;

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

import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.account.auth.AccountValidData;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.common.auth.FailType;
import com.samsung.android.voc.data.common.auth.State;
import com.samsung.android.voc.data.log.LogDump;
import com.samsung.android.voc.libnetwork.auth.common.AuthException;
import com.samsung.android.voc.common.account.auth.sa.SAAuthService;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

public class SAAuthSingle extends Single<Pair<State, Object>> {

    private static final String TAG = SAAuthSingle.class.getSimpleName();

    private final Context mContext;
    /**
     * Optional token handed to the service in place of null. An empty string is treated the same
     * as no token.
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
     * onSubscribe runs before the bind, so the observer can dispose before any result arrives. The
     * receiver is registered in the Listener constructor, before the bind, so the result broadcast
     * cannot arrive before anyone is listening for it.
     */
    @Override
    protected void subscribeActual(SingleObserver<? super Pair<State, Object>> observer) {
        Listener listener = new Listener(mContext, observer);
        observer.onSubscribe(listener);
        if (TextUtils.isEmpty(mExpiredToken)) {
            listener.requestAccessToken(null);
        } else {
            listener.requestAccessToken(mExpiredToken);
        }
    }

    /**
     * One Listener exists per subscription. It owns the receiver registration and the service
     * binding for that subscription.
     */
    private static final class Listener implements Disposable {
        private Context mContext;
        private SingleObserver<? super Pair<State, Object>> mObserver;
        /**
         * compareAndSet on this flag lets only the first dispose call run the teardown. Any later
         * call returns early, so the receiver is not unregistered twice and the service is not
         * unbound twice.
         */
        private AtomicBoolean disposed = new AtomicBoolean(false);

        /**
         * Kept here because onServiceConnected runs later and asynchronously, and it needs this
         * value at that point.
         */
        private String expiredToken;

        Listener(Context context, SingleObserver<? super Pair<State, Object>> observer) {
            mContext = context;
            mObserver = observer;

            IntentFilter filter = new IntentFilter();
            filter.addAction("com.samsung.android.voc.action.FINISH_GET_SA_ACCESS_TOKEN");
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, filter);
        }

        @Override
        public void dispose() {
            Log.d(TAG, "dispose");

            if (!disposed.compareAndSet(false, true)) return;
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
            mContext.unbindService(mConnection);
        }

        @Override
        public boolean isDisposed() {
            return disposed.get();
        }

        private void requestAccessToken(String expiredToken) {
            this.expiredToken = expiredToken;

            Intent intent = new Intent(mContext, SAAuthService.class);
            // BIND_AUTO_CREATE starts the service if it is not already running. The boolean result
            // is only logged.
            boolean bResult = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);

            Log.d(TAG, "requestAccessToken bindService : " + bResult);
        }

        private BroadcastReceiver mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    switch (intent.getAction()) {
                        case "com.samsung.android.voc.action.FINISH_GET_SA_ACCESS_TOKEN":
                            // the bound service broadcasts its own generation's State: read by name
                            Enum<?> resultState = (Enum<?>) intent.getSerializableExtra("result_state");
                            // Maps the service's enum onto this State by constant name.
                            // Enum.valueOf throws IllegalArgumentException if the name has no
                            // match in State.
                            State state = resultState == null ? null : State.valueOf(resultState.name());
                            if (state != null) {
                                Log.d(TAG, "onReceive state : " + state.name());
                                // Account validity is updated for every non-null state before the
                                // disposed check. Only SUCCESS marks the account valid.
                                AccountValidData.updateAccountValid(state == State.SUCCESS, intent.getBundleExtra("new_sa_data_bundle"));
                                // Any state other than SUCCESS or FAIL emits nothing, and the
                                // Listener keeps waiting for another broadcast.
                                switch (state) {
                                    case SUCCESS:
                                        Bundle data = intent.getBundleExtra("new_sa_data_bundle");
                                        // The global account data is updated even if this
                                        // subscription is already disposed. Only the emission is
                                        // skipped in that case.
                                        GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA)
                                                .updateData(SamsungAccountUtil.convertToAccountData(data));
                                        if (!isDisposed()) {
                                            mObserver.onSuccess(State.payloadEvent(State.SUCCESS, data));
                                            // Dispose runs after the emit so the receiver and the
                                            // binding are released once a result has been
                                            // delivered.
                                            dispose();
                                        }
                                        break;
                                    case FAIL:
                                        if (!isDisposed()) {
                                            // A failure is emitted as a FAIL pair through
                                            // onSuccess, not onError. Subscribers must check the
                                            // State to tell success from failure. The broadcast
                                            // extras travel along as the exception's arguments.
                                            AuthException exception = new AuthException.Builder()
                                                    .setFailType(FailType.SA_AUTH_SERVICE_ERROR)
                                                    .setArguments(intent.getExtras()).build();
                                            mObserver.onSuccess(State.payloadEvent(State.FAIL, exception));
                                            dispose();
                                        }
                                        break;
                                }
                            }
                            break;
                    }
                }
            }
        };

        private ServiceConnection mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                Log.d(TAG, "onServiceConnected");

                // Any exception from the cast or the call is only logged. In that case no token
                // request is made, and the subscription waits for a broadcast.
                try {
                    ((SAAuthService.SAAuthBinder) iBinder).getService().bindSAService(expiredToken);
                } catch (Exception e) {
                    Log.e(TAG, "fail to Cast");
                    LogDump.errorLog(TAG, "fail to cast");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Log.d(TAG, "onServiceDisconnected");
            }
        };
    }
}
