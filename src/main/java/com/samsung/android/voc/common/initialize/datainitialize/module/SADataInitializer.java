/*
 * Checks the Samsung account state during start-up and refreshes the account authentication data
 * in the shared SA_AUTH_DATA manager. precheckAccountState compares the cached account with the
 * account logged in on the device to tell whether it changed. initialize clears account and user
 * data when the device is logged out, the account is unverified, or the account changed. It
 * reports the first two as FAIL, and for a changed account it requests a new token through
 * requestSaToken when the network is up. requestSaToken takes account data from
 * SADataInitializerHelper on Android P before the intro is checked, or otherwise from the SA_TOKEN
 * event of AuthManager, and writes it to the manager.
 */
package com.samsung.android.voc.common.initialize.datainitialize.module;

import android.accounts.Account;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;

import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.GlobalData;
import com.samsung.android.voc.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.IDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.common.auth.AuthType;
import com.samsung.android.voc.common.data.common.auth.State;
import com.samsung.android.voc.common.initialize.datainitialize.common.InitializeException;
import com.samsung.android.voc.common.initialize.datainitialize.common.InitializeFailType;
import com.samsung.android.voc.common.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.common.libnetwork.auth.common.AuthException;
import com.samsung.android.voc.common.libnetwork.auth.common.AuthManager;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.SamsungAccountUtils;
import com.samsung.android.voc.common.util.account.AccountState;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SADataInitializer {
    private static final String TAG = SADataInitializer.class.getSimpleName();
    /**
     * Holds the AuthManager event subscriptions opened by requestSaToken; each is removed from
     * here when its Single is cancelled.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private final Context context;
    /**
     * Forces the clean-up and token request in initialize even when the account state is normal.
     */
    private final boolean isAccountChanged;
    /**
     * Shared account data manager; null is written on logout, on failures and before a token
     * request, and requestSaToken writes the new account on success.
     */
    private IDataManager<AccountData> dataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA);

    public SADataInitializer(Context context, boolean isAccountChanged) {
        this.context = context;
        this.isAccountChanged = isAccountChanged;
    }

    /**
     * Loads the cache on io, then maps to true when AccountData.isSame finds the cached
     * AccountData and the device's logged-in account not the same, so true means the account
     * differs from the cached one.
     */
    public static Single<Boolean> precheckAccountState(Context context) {
        SamsungAccountAuthDataManager dataManager = (SamsungAccountAuthDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA);
        return dataManager.loadCache()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(b -> {
                    AccountData cachedAccountData = dataManager.getData();
                    Account deviceAccountData = SamsungAccountUtils.getLoggedInSAAccount(context);
                    return !AccountData.isSame(cachedAccountData, deviceAccountData);
                });
    }

    /**
     * Emits FAIL payloads through onSuccess. onError is reached through requestSaToken, for
     * example on an account service error, or when removing the user data fails.
     */
    public Single<Pair<InitializeState, Object>> initialize() {
        return Single.create(emitter -> {
            SCareLog.d(TAG, "initialize Thread = " + Thread.currentThread());

            // Only LOG_OUT and UNVERIFIED_ACCOUNT set a fail type; every other state leaves
            // failType null.
            final AccountState currentState = SamsungAccountUtil.getCurrentState(context);

            InitializeFailType failType = null;
            switch (currentState) {
                case LOG_OUT:
                    failType = InitializeFailType.SA_LOGGED_OUT;
                    break;
                case UNVERIFIED_ACCOUNT:
                    failType = InitializeFailType.UNVERIFIED_SA_ACCOUNT;
                    break;
                default:
                    break;
            }

            // Example: a logged-in, verified account with isAccountChanged false skips all
            // clean-up and reports SUCCESS at once; the same account with isAccountChanged true
            // clears the data and asks for a new token.
            if(failType != null || this.isAccountChanged) {
                // Cleared synchronously, before the asynchronous user-data removal is subscribed.
                dataManager.updateData(null);
                // Copied to a final local because the lambda below can only capture effectively
                // final variables, and failType is reassigned in the switch.
                final InitializeFailType finalFailType = failType;

                GlobalData.getInstance()
                        .removeUserData()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(() -> {
                            // Logged-out and unverified cases end here with FAIL carrying the
                            // matching fail type; no token is requested.
                            if (finalFailType != null) {
                                dataManager.updateData(null);

                                InitializeException initializeException = new InitializeException.Builder()
                                        .setInitializeFailType(finalFailType)
                                        .build();
                                emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, initializeException));
                            } else {
                                // The token request needs the network; without it a NETWORK_ERROR
                                // FAIL is emitted and the account data stays null.
                                if (NetworkUtil.isNetworkAvailable()) {
                                    // The token Single's outcome is forwarded as is, including its
                                    // onError for an account service error.
                                    requestSaToken()
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io())
                                            .subscribe(emitter::onSuccess, emitter::onError);
                                } else {
                                    SCareLog.e(TAG, "network is not available");
                                    InitializeException initializeException = new InitializeException.Builder()
                                            .setInitializeFailType(InitializeFailType.NETWORK_ERROR)
                                            .build();
                                    emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, initializeException));
                                }
                            }
                        }, emitter::onError);
            } else {
                emitter.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
            }
        });
    }

    /**
     * The source of account data is chosen by needUseAccountDataForP. The log line runs when the
     * Single is built, while the body runs only on subscription.
     */
    private Single<Pair<InitializeState, Object>> requestSaToken() {
        SCareLog.d(TAG, "requestSaToken Thread = " + Thread.currentThread());
        return Single.create(subscriber -> {
            if (needUseAccountDataForP()) {
                // The helper singleton holds whatever putAccountData last stored; on failure its
                // code and message are logged and the account data is cleared.
                if (SADataInitializerHelper.getInstance().isRequestDataSuccess()) {
                    AccountData accountData = SamsungAccountUtil.convertToAccountData(SADataInitializerHelper.getInstance().getBundle());
                    dataManager.updateData(accountData);
                    subscriber.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                } else {
                    SCareLog.d(TAG, SADataInitializerHelper.getInstance().getError());
                    dataManager.updateData(null);

                    InitializeException initializeException = new InitializeException.Builder()
                            .setInitializeFailType(InitializeFailType.UNKNOWN)
                            .build();
                    subscriber.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, initializeException));
                }
            } else {
                // Events are kept only when they are SA_TOKEN events whose inner state is SUCCESS
                // or FAIL and the subscriber is not yet disposed; all others are dropped.
                Disposable disposable = AuthManager.getInstance().getEventObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .filter(eventAuth -> {
                            if (eventAuth.first != AuthType.SA_TOKEN) {
                                return false;
                            }
                            // The event's second value is cast to a Pair of State and payload; the
                            // handler below treats a SUCCESS payload as a Bundle and a FAIL
                            // payload as an AuthException.
                            if (((Pair<State, Object>) eventAuth.second).first == State.SUCCESS ||
                                    ((Pair<State, Object>) eventAuth.second).first == State.FAIL) {
                                return !subscriber.isDisposed();
                            }
                            return false;
                        })
                        .subscribe((eventAuth) -> {
                            Pair<State, Object> authState = (Pair<State, Object>) eventAuth.second;
                            SCareLog.d(TAG, "requestSaToken state : " + authState.first);
                            if (authState.first == State.SUCCESS) {
                                Bundle bundle = (Bundle) authState.second;
                                AccountData accountData = SamsungAccountUtil.convertToAccountData(bundle);
                                this.dataManager.updateData(accountData);
                                subscriber.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                            } else if (authState.first == State.FAIL) {
                                AuthException authException = (AuthException) authState.second;
                                InitializeFailType failType = InitializeFailType.UNKNOWN;
                                SCareLog.e(TAG, "requestSaToken failType : " + authException.failType);
                                // The three known auth fail types map to the matching
                                // InitializeFailType; any other stays UNKNOWN.
                                switch (authException.failType) {
                                    case SA_LOGGED_OUT:
                                        failType = InitializeFailType.SA_LOGGED_OUT;
                                        break;
                                    case UNVERIFIED_SA_ACCOUNT:
                                        failType = InitializeFailType.UNVERIFIED_SA_ACCOUNT;
                                        break;
                                    case SA_AUTH_SERVICE_ERROR:
                                        failType = InitializeFailType.SA_AUTH_SERVICE_ERROR;
                                        break;
                                    default:
                                        break;
                                }

                                // An account service error is the only case sent to onError; other
                                // failures, UNKNOWN included, come back as a FAIL payload through
                                // onSuccess.
                                if (failType == InitializeFailType.SA_AUTH_SERVICE_ERROR) {
                                    subscriber.onError(new RuntimeException("Samsung account service error."));
                                } else {
                                    InitializeException initializeException = new InitializeException.Builder()
                                            .setInitializeFailType(failType)
                                            .build();
                                    subscriber.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, initializeException));
                                }
                            }
                        }, subscriber::onError);
                // The listener is subscribed before the token request is made, so an event
                // published as soon as the request is issued can still be received.
                AuthManager.getInstance().requestGetToken(AuthType.SA_TOKEN);
                this.disposable.add(disposable);
                // On cancel the subscription is removed from the composite, which also disposes
                // it, so the AuthManager listener does not outlive the Single.
                subscriber.setCancellable(() -> this.disposable.remove(disposable));
            }
        });
    }

    // On Android P before the intro is checked, account data comes from SADataInitializerHelper.
    private boolean needUseAccountDataForP() {
        // True only on API level 28 with the intro not yet checked; on every other version, or
        // once the intro is checked, the token comes from AuthManager.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.P && !CommonData.getInstance().isIntroChecked();
    }
}
