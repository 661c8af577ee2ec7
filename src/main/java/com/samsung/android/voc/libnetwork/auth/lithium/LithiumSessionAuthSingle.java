/*
 * Single that exchanges a token and server URL for a session through ssoLogin and emits a (State,
 * payload) pair. Success carries a Bundle with the session key and, when the response includes it,
 * the user id and user data. A response without a key yields FAIL with an UNKNOWN AuthException.
 * API errors yield FAIL with status and error code, and other throwables go to onError. Listener
 * is both the Disposable given to the subscriber and the observer of the network call. Its
 * disposed flag stops delivery after disposal and passes disposal on to the network subscription.
 */
package com.samsung.android.voc.libnetwork.auth.lithium;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.voc.data.common.auth.FailType;
import com.samsung.android.voc.data.common.auth.State;
import com.samsung.android.voc.libnetwork.auth.common.AuthException;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;
import com.samsung.android.voc.libnetwork.network.lithium.data.sso.SsoLoginResponse;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * subscribeActual runs once per subscription, so each subscriber starts its own login request.
 */
public class LithiumSessionAuthSingle extends Single<Pair<State, Object>> {
    private static final String TAG = LithiumSessionAuthSingle.class.getSimpleName();

    private String mSAToken;
    private String mSAServerUrl;

    public LithiumSessionAuthSingle(String token, String url) {
        mSAToken = token;
        mSAServerUrl = url;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Pair<State, Object>> observer) {
        Listener listener = new Listener(observer);
        // onSubscribe is called before the request starts, so the subscriber can dispose early;
        // that case is caught in the inner onSubscribe.
        observer.onSubscribe(listener);
        listener.createSessionKey(mSAToken, mSAServerUrl);
    }

    private static final class Listener implements Disposable {
        private SingleObserver<? super Pair<State, Object>> mObserver;
        /**
         * compareAndSet makes the dispose work run once, even though dispose is called after each
         * terminal emission and may also come from the subscriber on another thread.
         */
        private AtomicBoolean disposed = new AtomicBoolean(false);
        /**
         * Volatile because the io thread writes it in onSubscribe while dispose may read it from
         * any thread.
         */
        private volatile Disposable mUpstream;


        Listener(SingleObserver<? super Pair<State, Object>> observer) {
            mObserver = observer;
        }

        @Override
        public boolean isDisposed() {
            return disposed.get();
        }

        @Override
        public void dispose() {
            Log.d(TAG, "dispose");
            // If the network subscription has not been handed over yet, upstream is null here and
            // the inner onSubscribe disposes it on arrival instead.
            if (disposed.compareAndSet(false, true)) {
                Disposable upstream = mUpstream;
                if (upstream != null) {
                    upstream.dispose();
                }
            }
        }

        void createSessionKey(String token, String url) {
            Log.d(TAG, "createSessionKey");

            // Request body for ssoLogin, with the two values under the keys token and url.
            Map<String, String> data = new HashMap<>();
            data.put("token", token);
            data.put("url", url);

            LithiumAPIClient.getService()
                    .ssoLogin(data, LithiumHeaderHelper.getSsoHeaders())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleObserver<SsoLoginResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mUpstream = d;
                            // Covers the subscriber disposing between subscribeActual and the
                            // arrival of the network Disposable.
                            if (isDisposed()) {
                                d.dispose();
                            }
                        }

                        @Override
                        public void onSuccess(SsoLoginResponse response) {
                            Log.d(TAG, "[onSuccess]");
                            // A result arriving after disposal is dropped so the subscriber never
                            // receives an event after disposing.
                            if (isDisposed()) {
                                return;
                            }

                            String sessionKey = null;

                            if (response != null && response.ssoData != null) {
                                sessionKey = response.ssoData.sessionKey;
                            }
                            // TextUtils.isEmpty is true both for a null key (missing response or
                            // ssoData) and for a zero-length one, and both are reported as UNKNOWN
                            // failures.
                            if (TextUtils.isEmpty(sessionKey)) {
                                AuthException exception = new AuthException.Builder()
                                        .setFailType(FailType.UNKNOWN)
                                        .build();
                                mObserver.onSuccess(State.payloadEvent(State.FAIL, exception));
                                // Disposing after the terminal emission sets the flag, so any
                                // later callback is ignored.
                                dispose();
                                return;
                            }

                            Bundle sessionInfo = new Bundle();
                            sessionInfo.putString("lithium_session_key", sessionKey);

                            // User details are optional; when absent the Bundle holds only the
                            // session key, and Bundle.getInt for lithium_user_id would return its
                            // default of 0.
                            if (response.ssoData.simpleMyInfoVO != null) {
                                sessionInfo.putInt("lithium_user_id", response.ssoData.simpleMyInfoVO.userId);
                                sessionInfo.putParcelable("lithium_user_data", response.ssoData.simpleMyInfoVO);
                            }

                            mObserver.onSuccess(State.payloadEvent(State.SUCCESS, sessionInfo));
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "[onError]" + "\n" + e);

                            if (isDisposed()) {
                                return;
                            }

                            // API errors are turned into a FAIL pair carrying the status and error
                            // code; other throwables end the Single with onError.
                            if (e instanceof LithiumApiException) {
                                AuthException exception = new AuthException.Builder()
                                        .setFailType(FailType.API_EXCEPTION)
                                        .setStatusCode(((LithiumApiException) e).getStatusCode())
                                        .setLithiumErrorCode(((LithiumApiException) e).getErrorCode())
                                        .build();
                                mObserver.onSuccess(State.payloadEvent(State.FAIL, exception));
                                dispose();
                            } else {
                                mObserver.onError(e);
                                dispose();
                            }
                        }
                    });
        }
    }
}
