/*
 * Obtains the Lithium session credentials for the signed-in account, reusing cached auth data when
 * allowed and otherwise asking the auth manager for a new session key. initialize first runs
 * precheckState on the account state; a failure clears the stored auth data and emits FAIL. A
 * changed account clears the stored data and skips the cache. Otherwise the cache is loaded, and
 * if it yields data, SUCCESS is emitted without a request. With no usable data,
 * requestLithiumSessionKey runs when the network is available, and a NETWORK_ERROR FAIL is emitted
 * when it is not.
 */
package com.samsung.android.voc.initialize.datainitialize.module;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.common.IDataManager;
import com.samsung.android.voc.data.common.auth.AuthType;
import com.samsung.android.voc.data.common.auth.State;
import com.samsung.android.voc.data.lithium.auth.LithiumAuthData;
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeException;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeFailType;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.libnetwork.auth.common.AuthException;
import com.samsung.android.voc.libnetwork.auth.common.AuthManager;
import com.samsung.android.voc.libnetwork.network.lithium.data.sso.SimpleMyInfo;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class LithiumAuthDataInitializer {
    private static final String TAG = LithiumAuthDataInitializer.class.getSimpleName();

    /**
     * Used only to read the current account state in precheckState.
     */
    private final Context context;
    private final CompositeDisposable disposable = new CompositeDisposable();
    private final IDataManager<LithiumAuthData> dataManager =
            GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA);

    /**
     * When true, stored auth data is cleared and the cache is never consulted.
     */
    private final boolean isAccountChanged;

    public LithiumAuthDataInitializer(Context context, boolean isAccountChanged) {
        this.context = context;
        this.isAccountChanged = isAccountChanged;
    }

    public Single<Pair<InitializeState, Object>> initialize() {
        // Expected outcomes are emitted as SUCCESS or FAIL pairs; only errors thrown inside the
        // chain reach the emitter's error channel.
        return Single.create(emitter -> {
            Log.i(TAG, "initialize Thread = " + Thread.currentThread());

            final Pair<InitializeState, InitializeFailType> stateFailTypePair = precheckState();
            if (stateFailTypePair.first == InitializeState.FAIL) {
                Log.e(TAG, " precheck failType : " + stateFailTypePair.second);

                // Clears the stored auth data so nothing from an account that is logged out or
                // unverified stays readable.
                dataManager.updateData(null);

                InitializeException ex =
                        new InitializeException.Builder().setInitializeFailType(stateFailTypePair.second).build();
                emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, ex));
                return;
            }

            // delete previous auth data
            if (isAccountChanged) {
                // Cleared here, before the async chain, so the stored data is already empty by the
                // time the cache step is skipped.
                dataManager.updateData(null);
            }

            disposable.add(Single.just(isAccountChanged)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(aBoolean -> {
                        // A changed account is turned into a cache miss, so the next step always
                        // requests a new session key.
                        if (aBoolean) {
                            // account is changed
                            return Single.just(false);
                        }

                        // account is not changed
                        return dataManager.loadCache();
                    })
                    .flatMap(loadResult -> {
                        // Both a successful load and non-null data are required. Example: a load
                        // that reports true but leaves the data null still goes on to the network.
                        if (loadResult && dataManager.getData() != null) {
                            Log.i(TAG, "cache data exist");

                            return Single.just(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                        }

                        if (NetworkUtil.isNetworkAvailable()) {
                            return requestLithiumSessionKey();
                        } else {
                            Log.e(TAG, "network is not available");

                            InitializeException exception = new InitializeException.Builder().setInitializeFailType(InitializeFailType.NETWORK_ERROR).build();
                            return Single.just(InitializeState.payloadEvent(InitializeState.FAIL, exception));
                        }
                    })
                    .subscribe(emitter::onSuccess, emitter::onError));
        });
    }

    /**
     * LOG_OUT and UNVERIFIED_ACCOUNT map to their fail types. Any other state falls through to the
     * auth-data check, where a missing account gives SA_AUTH_DATA_EMPTY. SUCCESS is paired with a
     * null fail type.
     */
    private Pair<InitializeState, InitializeFailType> precheckState() {
        switch (SamsungAccountUtil.getCurrentState(context)) {
            case LOG_OUT:
                return Pair.create(InitializeState.FAIL, InitializeFailType.SA_LOGGED_OUT);
            case UNVERIFIED_ACCOUNT:
                return Pair.create(InitializeState.FAIL, InitializeFailType.UNVERIFIED_SA_ACCOUNT);
        }

        // samsung account login state is success
        // check accountData
        final AccountData accountData = (AccountData) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        if (accountData == null) {
            Log.e(TAG, "account auth data is null");

            // Also clears the stored Lithium data, in addition to the clear that initialize does
            // on any precheck failure.
            dataManager.updateData(null);
            return Pair.create(InitializeState.FAIL, InitializeFailType.SA_AUTH_DATA_EMPTY);
        }
        return Pair.create(InitializeState.SUCCESS, null);
    }

    /**
     * The answer arrives as an event on the auth manager's shared stream rather than as a return
     * value. This method listens for that event and then triggers the request.
     */
    private Single<Pair<InitializeState, Object>> requestLithiumSessionKey() {
        Log.i(TAG, "requestLithiumSessionKey Thread = " + Thread.currentThread());

        return Single.<Pair<InitializeState, Object>>create(emitter -> {
            // The listener is registered with setDisposable. Disposing the returned Single stops
            // it, and after the emitter's first success the Single.create emitter disposes it as
            // well, so only one result is handled.
            emitter.setDisposable(AuthManager.getInstance().getEventObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .filter(eventPair -> eventPair.first == AuthType.LITHIUM_SESSION_KEY
                            && (((Pair<?, ?>) eventPair.second).first == State.SUCCESS
                            || ((Pair<?, ?>) eventPair.second).first == State.FAIL) && !emitter.isDisposed())
                    .subscribe(eventPair -> {
                        @SuppressWarnings("unchecked")
                        final State state = ((Pair<State, ?>) eventPair.second).first;
                        Log.i(TAG, "requestLithiumSessionKey state : " + state);

                        if (state == State.SUCCESS) {
                            // A successful event carries a Bundle holding the session key, the
                            // user id and a parcelable user record under the keys read below.
                            final Bundle result = (Bundle) ((Pair<State, ?>) eventPair.second).second;

                            // make lithium auth data
                            final LithiumAuthData lithiumAuthData =
                                    new LithiumAuthData(
                                            result.getString("lithium_session_key"),
                                            result.getInt("lithium_user_id"));

                            // Auth data is stored before the user info update so both are in place
                            // before SUCCESS is emitted.
                            dataManager.updateData(lithiumAuthData);

                            // make lithium user info data
                            SimpleMyInfo simpleMyInfo =
                                    (SimpleMyInfo) result.getParcelable("lithium_user_data");

                            // update latest user info
                            ((LithiumUserInfoDataManager) GlobalDataManager.getInstance()
                                    .getDataManager(GlobalDataType.LITHIUM_USER_INFO))
                                    .updateLatestData(simpleMyInfo.convertToUserInfo());

                            emitter.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                        } else if (state == State.FAIL) {
                            // A failure event carries an AuthException. Its five known fail types
                            // map one to one, and any other type stays UNKNOWN.
                            AuthException ex = (AuthException) ((Pair<?, ?>) eventPair.second).second;

                            InitializeFailType failType = InitializeFailType.UNKNOWN;

                            Log.e(TAG, "requestLithiumSessionKey failType : " + ex.failType);

                            switch (ex.failType) {
                                case SA_LOGGED_OUT:
                                    failType = InitializeFailType.SA_LOGGED_OUT;
                                    break;

                                case UNVERIFIED_SA_ACCOUNT:
                                    failType = InitializeFailType.UNVERIFIED_SA_ACCOUNT;
                                    break;

                                case SA_TOKEN_EXPIRED:
                                    failType = InitializeFailType.SA_TOKEN_EXPIRED;
                                    break;

                                case SA_AUTH_SERVICE_ERROR:
                                    failType = InitializeFailType.SA_AUTH_SERVICE_ERROR;
                                    break;

                                case API_EXCEPTION:
                                    failType = InitializeFailType.API_EXCEPTION;

                                    Log.e(TAG, "requestLithiumSessionKey api errorCode : " + ex.lithiumErrorCode);
                                    break;
                            }

                            // The status code, the Lithium error code and the arguments are copied
                            // for every fail type, not only for API_EXCEPTION.
                            InitializeException exception = new InitializeException.Builder()
                                    .setInitializeFailType(failType)
                                    .setStatusCode(ex.statusCode)
                                    .setLithiumErrorCode(ex.lithiumErrorCode)
                                    .setArguments(ex.arguments)
                                    .build();
                            emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, exception));
                        }
                    }, emitter::onError));

            // The request is sent after the listener chain is set up; its result comes back only
            // through the event stream.
            AuthManager.getInstance().requestGetToken(AuthType.LITHIUM_SESSION_KEY);
        });
    }
}
