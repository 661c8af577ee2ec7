/*
 * Runs the app's startup data load as one RxJava chain on the io scheduler. The chain does an
 * account precheck, then the SA, CARTA, CARE_AUTH and CONFIGURATION steps, an optional
 * LITHIUM_CATEGORY step, CARE_USER_PROFILE alongside LITHIUM_AUTH_DATA, the US data step and
 * finally LITHIUM_USER_INFO; most steps are built by callModuleInitialize. All state is static and
 * shared: mIsInitializing stops a second initialize call from starting another chain, each step
 * reads mIsAccountChanged when it is built, and every caller is handed the same mCompletable.
 * sendComplete ends each run, resets the flags, publishes the state to mStateSubject and, on
 * success, starts the lazy Lithium user-info and category loads. Two ConnectivityManager
 * callbacks, registered by registerNetworkStateBR, rerun initialize when the network comes back
 * and rebuild LithiumAPIClient when the default network changes.
 */
package com.samsung.android.voc.initialize.datainitialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogManager;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.data.GlobalData;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.data.config.Khoros;
import com.samsung.android.voc.data.config.VocInitializeState;
import com.samsung.android.voc.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.data.lithium.auth.LithiumAuthData;
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeException;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeFailType;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.initialize.datainitialize.module.CareAuthDataInitializer;
import com.samsung.android.voc.initialize.datainitialize.module.CareUserProfileInitializer;
import com.samsung.android.voc.initialize.datainitialize.module.CartaInitializer;
import com.samsung.android.voc.initialize.datainitialize.module.ConfigDataInitializer;
import com.samsung.android.voc.initialize.datainitialize.module.LithiumAuthDataInitializer;
import com.samsung.android.voc.initialize.datainitialize.module.LithiumCategoryDataInitializer;
import com.samsung.android.voc.initialize.datainitialize.module.LithiumUserInfoInitializer;
import com.samsung.android.voc.initialize.datainitialize.module.SADataInitializer;
import com.samsung.android.voc.initialize.datainitialize.module.UsDataInitializer;
import com.samsung.android.voc.libnetwork.auth.common.AuthManager;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;
import com.samsung.android.voc.libnetwork.network.vocengine.Cache;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.myproduct.common.ProductDataManager;
import com.samsung.android.voc.util.ConsentUtil;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.CompletableSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class DataInitializer {
    private static final String TAG = DataInitializer.class.getSimpleName();

    // Module types for callModuleInitialize
    private static final int MODULE_SA = 1;
    private static final int MODULE_CARE_AUTH = 2;
    private static final int MODULE_CONFIGURATION = 3;
    private static final int MODULE_CARE_USER_PROFILE = 4;
    private static final int MODULE_LITHIUM_AUTH_DATA = 5;
    private static final int MODULE_LITHIUM_USER_INFO = 6;
    private static final int MODULE_LITHIUM_CATEGORY = 7;
    /**
     * MODULE_CARTA runs second in the chain, right after MODULE_SA, so these numbers are only
     * switch keys and do not give the run order.
     */
    private static final int MODULE_CARTA = 8;

    /**
     * Set from the account precheck at the start of a run and forced to true when Khoros data is
     * passed in. It is read by the SA, CARE_AUTH, CONFIGURATION, LITHIUM_AUTH_DATA and US steps,
     * and reset to false by sendComplete and clear.
     */
    private static AtomicBoolean mIsAccountChanged = new AtomicBoolean(false);
    /**
     * Lets only one initialize chain run at a time: compareAndSet in initialize claims it, and
     * sendComplete or clear releases it.
     */
    private static AtomicBoolean mIsInitializing = new AtomicBoolean(false);
    /**
     * Last published state; it starts as DEFAULT, is written by updateInitializeState and is read
     * by getInitializeState.
     */
    private static AtomicReference<InitializeState> mInitializeState = new AtomicReference<>(InitializeState.DEFAULT);

    /**
     * Completion signal shared by every caller of initialize. sendComplete completes it on SUCCESS
     * or errors it when given a throwable, and initialize replaces it once it has terminated,
     * because a terminated subject cannot signal again.
     */
    private static CompletableSubject mCompletable = CompletableSubject.create();
    /**
     * Holds the running chain and the subscriptions started by networkStateCallback; sendComplete
     * and clear dispose all of them.
     */
    private static CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Being a BehaviorSubject, each new observer first receives the current state. toSerialized
     * serializes onNext calls that come from different io threads.
     */
    private static Subject<InitializeState> mStateSubject = BehaviorSubject.createDefault(mInitializeState.get()).toSerialized();

    /**
     * Whether the network was usable at the last check. initialize samples it when a run starts,
     * and networkStateCallback reruns initialize only when it flips from false to true.
     */
    private static AtomicBoolean networkAvailable = new AtomicBoolean(true);
    /**
     * True only after the lazy category load reports SUCCESS, and reset at the start of each
     * initialize. defaultNetworkCallback rebuilds LithiumAPIClient only while it is true.
     */
    private static AtomicBoolean isLazyInitSuccess = new AtomicBoolean(false);
    /**
     * Handle of the last default network seen. It starts at 0, so the first onAvailable that
     * reports a nonzero handle counts as a change.
     */
    private static long networkHandle = 0;

    // Network state
    private static ConnectivityManager.NetworkCallback networkStateCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // This callback fires for every network matching the request built in
            // registerNetworkStateBR, so overall availability is checked again before acting.
            if (NetworkUtil.isNetworkAvailable()) {
                Log.i(TAG, "Network state is changed to available.");
                // compareAndSet lets only the first callback after an offline period start a
                // rerun. For example, initialize samples false, then Wi-Fi connects: this flips
                // the flag to true and calls initialize, while a second network arriving right
                // after sees true and does nothing.
                if (networkAvailable.compareAndSet(false, true)) {
                    Log.i(TAG, "Request initialize");
                    // Subscribed only to drive the run and log any error; if a chain is already
                    // running, initialize just returns the shared completion signal without
                    // starting another.
                    mDisposable.add(DataInitializer.initialize(CommonData.getInstance().getAppContext())
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(
                                    () -> {},
                                    e -> Log.e(TAG, e.getMessage(), e)
                            )
                    );
                }
            }
        }
    };

    /**
     * Follows the system default network (registered only on API 24+). When the default switches
     * to a different network after a successful lazy load, LithiumAPIClient is rebuilt with the
     * current host base.
     */
    private static ConnectivityManager.NetworkCallback defaultNetworkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            Log.i(TAG, "available network: " + network + ", lazy init: " + isLazyInitSuccess.get());
            long id = network.getNetworkHandle();
            // Comparing handles skips repeated onAvailable calls for the same network.
            if (id != networkHandle) {
                networkHandle = id;

                if (isLazyInitSuccess.get() && isNativeCommunitySupported()) {
                    Log.i(TAG, "reinitialize LithiumAPIClient");
                    LithiumNetworkData data = LithiumNetworkData.INSTANCE;
                    LithiumAPIClient.initialize(CommonData.getInstance().getAppContext(), data.getHostBase());
                }
            }
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            boolean isWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            boolean isCellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);

            String type;
            // Only used for logging; a network that has both Wi-Fi and cellular transport is
            // reported as WIFI because Wi-Fi is checked first.
            if (isWifi) type = "WIFI";
            else if (isCellular) type = "CELLULAR";
            else type = "OTHERS";

            Log.i(TAG, "network: " + network + ", type: " + type);
        }

        @Override
        public void onLost(Network network) {
            Log.i(TAG, "lost network: " + network);
        }
    };

    /**
     * True when the KHOROS feature is on, or when COMMUNITYWEB is off and the OS beta data names a
     * NATIVE community. For example, KHOROS off, COMMUNITYWEB off and beta type NATIVE gives true,
     * while the same case with COMMUNITYWEB on gives false. It returns false when no configuration
     * manager is registered. Callers ask again at several points, because the answer can change
     * once the CONFIGURATION step loads new data.
     */
    private static boolean isNativeCommunitySupported() {
        ConfigurationDataManager manager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        if (manager == null) {
            return false;
        }

        boolean isKhorosCommunity = manager.hasFeature(Feature.KHOROS);
        boolean isInhouseWebCommunity = manager.hasFeature(Feature.COMMUNITYWEB);

        boolean isBetaVersion = false;
        OsBetaData betaData = manager.getBetaData();
        if (betaData != null) {
            if (betaData.getCommunity() != null && TextUtils.equals(betaData.getCommunity().type(), "NATIVE")) {
                isBetaVersion = true;
            }
        }

        Log.i(TAG, "isKhorosCommunity : " + isKhorosCommunity +
                " / isInhouseWebCommunity : " + isInhouseWebCommunity +
                " / isKhorosBeta : " + isBetaVersion);

        return isKhorosCommunity || (!isInhouseWebCommunity && isBetaVersion);
    }

    /**
     * Same as the two-argument form with no Khoros data.
     */
    public synchronized static Completable initialize(Context context) {
        return initialize(context, null);
    }

    /**
     * Starts the chain only if none is running, then returns the shared completion signal in
     * either case, so concurrent callers all wait on one run. Passing receivedKhorosData stores
     * that data, marks the account as changed and loads categories before the profile steps.
     * synchronized keeps the start check and the mCompletable replacement in step between callers.
     */
    public synchronized static Completable initialize(final Context context, @Nullable final Khoros receivedKhorosData) {
        if (mIsInitializing.compareAndSet(false, true)) {
            Log.i(TAG, "Start initialize.");
            // Cleared so that the default network callback does not rebuild the client until this
            // run's lazy load succeeds again.
            isLazyInitSuccess.set(false);
            // Sampled here so that networkStateCallback can tell an offline start apart from a
            // later reconnect.
            networkAvailable.set(NetworkUtil.isNetworkAvailable());

            VocInitializeState.isInitializing.set(true);
            // AuthManager is cleared before any module step runs, as clear() also does.
            AuthManager.getInstance().clear();
            // Each step below logs the previous result and moves on whether that result was
            // SUCCESS or FAIL. Only an error signal from a Single skips straight to the error
            // handler and ends the run as FAIL.
            mDisposable.add(SADataInitializer.precheckAccountState(context)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap( isAccountChanged -> {
                        Log.i(TAG, "SA precheckAccountState result. isAccountChanged : " + isAccountChanged);
                        mIsAccountChanged.set(isAccountChanged);
                        if (isAccountChanged) { //Remove home cache if account is changed.
                            Log.i(TAG, "Remove home api cache");
                            new Cache(context).delete(VocEngine.RequestType.NEWHOME);
                        }

                        // mIsAccountChanged is already set here, so the SA initializer sees the
                        // precheck result.
                        return callModuleInitialize(MODULE_SA, context);
                    })
                    .flatMap( result -> {
                        Log.i(TAG, "SA_AUTH_DATA initialize result : " + result.first);

                        return callModuleInitialize(MODULE_CARTA, context);
                    })
                    .flatMap( result -> {
                        Log.i(TAG, "CARTA initialize result : " + result.first);

                        return callModuleInitialize(MODULE_CARE_AUTH, context);
                    })
                    .flatMap( result -> {
                        Log.i(TAG, "CARE_AUTH_DATA initialize result : " + result.first);
                        // Checked before CONFIGURATION runs, so it reflects whatever configuration
                        // data is already held. When the native community applies, cached Lithium
                        // network data is loaded from the default SharedPreferences, and the
                        // client is built only if a host base was cached.
                        if (isNativeCommunitySupported()) {
                            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                            LithiumNetworkData.INSTANCE.loadCache(pref);
                            if (!TextUtils.isEmpty(LithiumNetworkData.INSTANCE.getHostBase())) {
                                LithiumAPIClient.initialize(context, LithiumNetworkData.INSTANCE.getHostBase());
                            }
                        }

                        return callModuleInitialize(MODULE_CONFIGURATION, context);
                    })
                    .flatMap(result -> {
                        // With Khoros data handed in, that data replaces the stored network data,
                        // the account is treated as changed for the later steps and categories
                        // load now. Otherwise the CONFIGURATION result passes straight through.
                        // Either way, the next step logs whatever arrives as the configuration
                        // result.
                        if (receivedKhorosData != null) {
                            mIsAccountChanged.set(true);
                            LithiumNetworkData.INSTANCE.setLithiumNetworkData(PreferenceManager.getDefaultSharedPreferences(context), receivedKhorosData);
                            LithiumAPIClient.initialize(context, LithiumNetworkData.INSTANCE.getHostBase());

                            return callModuleInitialize(MODULE_LITHIUM_CATEGORY, context);
                        }
                        return Single.just(result);
                    })
                    .flatMap( result -> {
                        Log.i(TAG, "CONFIGURATION_DATA initialize result : " + result.first);
                        ProductDataManager.getInstance().requestEulaDate();

                        ConfigurationDataManager dataManager =
                                (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
                        // The analytics module starts only when the configuration enables it, with
                        // the country code as its one extra.
                        if (dataManager.isAdobeEnable()) {
                            Bundle adobe = new Bundle();
                            adobe.putString("countryCode", dataManager.getCountryCode());
                            UsabilityLogManager.getInstance().initializeAnalyticsModule(UsabilityLogManager.AnalyticsModuleType.ADOBE_ANALYTICS, VocApplication.getVocApplication(), adobe);
                        }

                        // Without the native community, the user-info cache is removed and the
                        // profile result is paired with a fixed SUCCESS result, so the following
                        // steps always receive a pair.
                        if (!isNativeCommunitySupported()) {
                            ((LithiumUserInfoDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO)).removeCache();
                            return callModuleInitialize(MODULE_CARE_USER_PROFILE, context)
                                    .map( pair -> Pair.create(pair, InitializeState.payloadEvent(InitializeState.SUCCESS, null)));
                        }
                        else {
                            ConfigurationData data = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();

                            // When the Khoros host base is missing, the LITHIUM_AUTH_DATA call is
                            // skipped and a FAIL result with CONFIG_DATA_EMPTY takes its slot,
                            // while the profile load still runs. zip waits for both Singles before
                            // emitting the pair.
                            boolean isEmptyDataReceived = (data == null || data.getKhoros() == null || TextUtils.isEmpty(data.getKhoros().hostBase()));
                            if (isEmptyDataReceived) {
                                Log.e(TAG, "Khoros data in ConfigurationData is empty.");
                            }

                            return Single.zip(callModuleInitialize(MODULE_CARE_USER_PROFILE, context),
                                    isEmptyDataReceived ? Single.just(InitializeState.payloadEvent(InitializeState.FAIL, new InitializeException.Builder().setInitializeFailType(InitializeFailType.CONFIG_DATA_EMPTY).build()))
                                            : callModuleInitialize(MODULE_LITHIUM_AUTH_DATA, context),
                                    (careUserProfileInitializeResult, lithiumAuthInitializeResult) ->  Pair.create(careUserProfileInitializeResult, lithiumAuthInitializeResult));
                        }
                    })
                    .flatMap( pair -> UsDataInitializer.initialize(mIsAccountChanged.get())
                            .flatMap( usDataInitializeResult -> {
                                // The US step gets the account-changed flag and its result is only
                                // logged; the pair from the profile step is passed on unchanged.
                                Log.i(TAG, "US Data initialize result: " + usDataInitializeResult);
                                return Single.just(pair);
                            }))
                    .flatMap( pair -> {
                        // pair.first holds the profile result and pair.second holds the Lithium
                        // auth result, or the fixed result set in the earlier step.
                        Pair<InitializeState, Object> careUserProfileResultPair = pair.first;
                        Pair<InitializeState, Object> lithiumAuthDataResultPair = pair.second;

                        Log.i(TAG, "CARE_USER_PROFILE initialize result : " + careUserProfileResultPair.first);
                        Log.i(TAG, "LITHIUM_AUTH_DATA initialize result : " + lithiumAuthDataResultPair.first);

                        // Asked again now that configuration is loaded. A missing Khoros host base
                        // produces a FAIL result, but it arrives as a normal value.
                        if (!isNativeCommunitySupported()) {
                            return Single.just(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                        }
                        else {
                            ConfigurationData data = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();

                            if (data == null || data.getKhoros() == null || TextUtils.isEmpty(data.getKhoros().hostBase())) {
                                Log.e(TAG, "Khoros data in ConfigurationData is empty.");
                                InitializeException exception = new InitializeException.Builder().setInitializeFailType(InitializeFailType.CONFIG_DATA_EMPTY).build();
                                return Single.just(InitializeState.payloadEvent(InitializeState.FAIL, exception));
                            }

                            return callModuleInitialize(MODULE_LITHIUM_USER_INFO, context);
                        }
                    })
                    .subscribe(
                            result -> {
                                Log.i(TAG, "LITHIUM_USER_INFO initialize result : " + result.first);
                                // sendComplete receives SUCCESS here whatever result.first holds;
                                // only an error signal reaches the FAIL branch below.
                                sendComplete(InitializeState.SUCCESS, null);
                            },
                            e -> {
                                sendComplete(InitializeState.FAIL, e);
                            }
                    )
            );
        }

        // Once the previous run has finished, a fresh subject is made so the next run has one that
        // can still signal. A caller that subscribed during a run keeps that run's subject.
        if (mCompletable.hasComplete() || mCompletable.hasThrowable()) {
            mCompletable = CompletableSubject.create();
        }
        // hide stops callers from casting back to the subject and completing it themselves.
        return mCompletable.hide();
    }

    /**
     * Runs after a successful initialize to load Lithium user info and categories outside the main
     * chain. It returns early when the native community is off, the SA account data is missing,
     * its user id is empty or the Khoros host base is empty. The two loads are subscribed
     * separately, and each clears VocInitializeState.isLazyInitializing when it ends, so the flag
     * drops when the first of them finishes. Only a SUCCESS category result sets
     * isLazyInitSuccess.
     */
    private static void callLithiumInitializeLazy() {
        Log.i(TAG, "Start lazy loading");
        AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        if (!isNativeCommunitySupported() || accountData == null || accountData.mUserId.isEmpty()) {
            return;
        }

        ConfigurationData data = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
        if (data == null || data.getKhoros() == null || TextUtils.isEmpty(data.getKhoros().hostBase())) {
            Log.e(TAG, "Lazy loading failed : Khoros data in ConfigurationData is empty.");
            return;
        }

        LithiumAuthData authData = (LithiumAuthData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA).getData();

        // -1 is passed when no Lithium auth data is held; the last argument is true here, unlike
        // the false used in callModuleInitialize.
        new LithiumUserInfoInitializer(LithiumNetworkData.INSTANCE.getCommunityId(), authData != null ? authData.getUserId() : -1, true).initialize()
                .subscribe(
                        result -> {
                            Log.i(TAG, "Lazy loading LITHIUM_USER_INFO initialize result : " + result.first);
                            VocInitializeState.isLazyInitializing.set(false);
                        },
                        e -> VocInitializeState.isLazyInitializing.set(false)
                );

        new LithiumCategoryDataInitializer(LithiumNetworkData.INSTANCE.getTopLevelCategoryId()).initialize()
                .subscribe(
                        result -> {
                            Log.i(TAG, "Lazy loading LITHIUM_CATEGORY initialize result : " + result.first);
                            VocInitializeState.isLazyInitializing.set(false);

                            if (result.first == InitializeState.SUCCESS) {
                                isLazyInitSuccess.set(true);
                            }
                        },
                        e -> VocInitializeState.isLazyInitializing.set(false)
                );
    }

    /**
     * Observers get the current state first, then each update made through updateInitializeState.
     */
    public static Observable<InitializeState> getInitializeStateObservable() {
        return mStateSubject.hide();
    }

    /**
     * Builds a fresh initializer for the given key and returns its Single unsubscribed. Several
     * initializers read mIsAccountChanged when they are built here, so the flag must be set before
     * the step's flatMap calls this.
     */
    private static Single<Pair<InitializeState, Object>> callModuleInitialize(int type, Context context) {
        switch (type) {
            case MODULE_SA:
                return new SADataInitializer(context, mIsAccountChanged.get()).initialize();
            case MODULE_CARE_AUTH:
                return new CareAuthDataInitializer(context, mIsAccountChanged.get()).initialize();
            case MODULE_CARE_USER_PROFILE:
                // An empty user id is passed when no SA account data is held.
                AccountData salAuthData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
                return new CareUserProfileInitializer(context, salAuthData != null ? salAuthData.mUserId : "").initialize();
            case MODULE_CARTA: {
                // The initializer gets whichever activity ConsentUtil reports at the moment this
                // step runs.
                Activity currentActivity = ConsentUtil.INSTANCE.getCurrentActivity();
                return new CartaInitializer(currentActivity).initialize();
            }
            case MODULE_CONFIGURATION: {
                // isFirst is put only while the country is being changed, but isBeta is put every
                // time.
                Map<String, Boolean> initFlag = new HashMap<>();
                if (GlobalData.getIsChangingCountry()) {
                    initFlag.put("isFirst", true);
                }
                initFlag.put("isBeta", DeviceInfo.isBetaBinary());

                return new ConfigDataInitializer(initFlag, mIsAccountChanged.get()).initialize();
            }
            case MODULE_LITHIUM_AUTH_DATA:
                return new LithiumAuthDataInitializer(context, mIsAccountChanged.get()).initialize();
            case MODULE_LITHIUM_USER_INFO:
                LithiumAuthData authData = (LithiumAuthData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA).getData();
                return new LithiumUserInfoInitializer(LithiumNetworkData.INSTANCE.getCommunityId(), authData != null ? authData.getUserId() : -1, false).initialize();
            case MODULE_LITHIUM_CATEGORY:
                return new LithiumCategoryDataInitializer(LithiumNetworkData.INSTANCE.getTopLevelCategoryId()).initialize();
            // Unknown keys resolve at once to SUCCESS with a null payload.
            default:
                return Single.just(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
        }
    }

    /**
     * The state is stored before it is emitted, so getInitializeState already returns it when
     * observers are notified.
     */
    private static void updateInitializeState(InitializeState state) {
        mInitializeState.set(state);
        mStateSubject.onNext(mInitializeState.get());
    }

    /**
     * Ends a run: it disposes the chain's subscriptions, releases the initializing flags so that a
     * new run may start, and publishes the state before the completion signal fires. If KHOROS is
     * on but the configuration has no Khoros categories, the feature is removed, so later
     * isNativeCommunitySupported checks treat it as off. A FAIL with a null throwable only
     * publishes the state and leaves mCompletable pending.
     */
    private static void sendComplete(InitializeState state, Throwable throwable) {
        mDisposable.clear();
        mIsAccountChanged.set(false);
        VocInitializeState.isInitializing.set(false);
        mIsInitializing.set(false);
        updateInitializeState(state);

        ConfigurationDataManager configManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        if (configManager.hasFeature(Feature.KHOROS)) {
            ConfigurationData configData = (ConfigurationData) configManager.getData();
            if (configData == null || configData.getKhoros() == null ||
                    configData.getKhoros().categories() == null) {
                Log.e(TAG, "There is no lithium category data. Disable the native lithium community feature.");
                configManager.removeFeatures(Feature.KHOROS);
            }
        }

        if (state == InitializeState.SUCCESS) {
            mCompletable.onComplete();
            Log.i(TAG, "Finish initialize.");
            // Raised before the lazy loads start, so it is already true when their subscribers
            // clear it.
            VocInitializeState.isLazyInitializing.set(true);
            callLithiumInitializeLazy();
        }
        else if (throwable != null) {
            mCompletable.onError(throwable);
            Log.e(TAG, "Finish initialize. error\n" + throwable.getMessage(), throwable);
        }
    }

    public static InitializeState getInitializeState() {
        return mInitializeState.get();
    }

    /**
     * Registers both callbacks with ConnectivityManager; the default-network callback is
     * registered only on API 24+, where registerDefaultNetworkCallback exists.
     */
    public static void registerNetworkStateBR() {
        ConnectivityManager connectivityManager = (ConnectivityManager) CommonData.getInstance().getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (networkStateCallback != null) {
            Log.i(TAG, "registerNetworkStateBR");
            // An unmodified builder yields the default request, so the callback hears about every
            // network matching its default capabilities.
            NetworkRequest.Builder builder = new NetworkRequest.Builder();

            connectivityManager.registerNetworkCallback(builder.build(), networkStateCallback);
        }

        if (Build.VERSION.SDK_INT >= 24 && defaultNetworkCallback != null) {
            Log.i(TAG, "register default network callback");
            connectivityManager.registerDefaultNetworkCallback(defaultNetworkCallback);
        }
    }

    /**
     * Unregisters both callbacks and only logs the RuntimeException that ConnectivityManager
     * throws, for example for a callback that was never registered.
     */
    public static void unregisterNetworkStateBR() {
        ConnectivityManager connectivityManager = (ConnectivityManager) CommonData.getInstance().getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (networkStateCallback != null) {
            Log.i(TAG, "unregisterNetworkStateBR");
            try {
                connectivityManager.unregisterNetworkCallback(networkStateCallback);
            } catch (RuntimeException e) {
                Log.w(TAG, e.getMessage(), e);
            }
        }

        if (Build.VERSION.SDK_INT >= 24 && defaultNetworkCallback != null) {
            try {
                Log.i(TAG, "unregister default network callback");
                connectivityManager.unregisterNetworkCallback(defaultNetworkCallback);
            } catch (RuntimeException e) {
                Log.w(TAG, e.getMessage(), e);
            }
        }
    }
    /**
     * Resets the run state without signalling mCompletable: it disposes subscriptions, releases
     * the guard, clears auth and publishes DEFAULT. Because the chain is disposed, sendComplete
     * never runs, so a caller waiting on the current completion signal gets no terminal event.
     */
    public static void clear() {
        Log.i(TAG, "clear");
        mDisposable.clear();
        mIsInitializing.set(false);
        VocInitializeState.isInitializing.set(false);
        mIsAccountChanged.set(false);
        AuthManager.getInstance().clear();
        updateInitializeState(InitializeState.DEFAULT);
    }

}
