/*
 * Runs the app's startup data load as one RxJava chain: an account precheck, then SA auth (module
 * 1), Care auth (2) and configuration (3) in turn, then the Care user profile (4) alongside
 * optional Lithium auth (5), and finally the Lithium user info and category modules (6, 7, 8). The
 * static flags, the CompletableSubject handed to callers and the state subject are shared by
 * initialize, sendComplete and clear, which swap them under the class lock. Only one chain runs at
 * a time, and every caller during a run gets the same completable. sendComplete or clear ends a
 * run, publishes the new state and replaces the subject for the next run. A network callback
 * starts the load again when a network appears after a run began offline.
 */
package com.samsung.android.voc.initialize.datainitialize.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.common.usabilitylog.common.IUsabilityLogManager;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogManager;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.data.lithium.auth.LithiumAuthData;
import com.samsung.android.voc.initialize.datainitialize.module.CareAuthDataInitializer;
import com.samsung.android.voc.initialize.datainitialize.module.CareUserProfileInitializer;
import com.samsung.android.voc.initialize.datainitialize.module.ConfigDataInitializer;
import com.samsung.android.voc.initialize.datainitialize.module.LithiumAuthDataInitializer;
import com.samsung.android.voc.initialize.datainitialize.module.LithiumCategoryDataInitializer;
import com.samsung.android.voc.initialize.datainitialize.module.LithiumUserInfoInitializer;
import com.samsung.android.voc.initialize.datainitialize.module.SADataInitializer;
import com.samsung.android.voc.libnetwork.auth.common.AuthManager;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;
import com.samsung.android.voc.libnetwork.network.lithium.interceptor.CommonErrorInterceptor;
import com.samsung.android.voc.libnetwork.network.vocengine.Cache;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.zdata.GlobalData;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.CompletableSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class DataInitializer {
    static private final String TAG = DataInitializer.class.getSimpleName();
    /**
     * Set from the precheck result before module 1 is built, read by modules 1, 2, 3 and 5 at
     * construction, and reset to false by sendComplete and clear.
     */
    static private AtomicBoolean mIsAccountChanged = new AtomicBoolean(false);
    /**
     * Guards the chain so that a second initialize call while one is running only returns the
     * current completable.
     */
    static private AtomicBoolean mIsInitializing = new AtomicBoolean(false);
    static private AtomicReference<InitializeState> mInitializeState = new AtomicReference<>(InitializeState.DEFAULT);
    /**
     * Terminal signal for the current run. It is replaced once a run ends, so callers of a later
     * run never get an earlier result.
     */
    static private CompletableSubject mCompletable = CompletableSubject.create();
    /**
     * Holds the running chain's subscription and any subscriptions made by the network callback.
     * Clearing it disposes all of them.
     */
    static private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * The BehaviorSubject is seeded with DEFAULT, so a new subscriber first gets the latest state.
     * It is serialized because states are emitted from io threads and from whatever thread calls
     * clear.
     */
    static private Subject<InitializeState> mStateSubject = BehaviorSubject.createDefault(mInitializeState.get()).toSerialized();
    /**
     * Starts true and is overwritten with the real availability at each initialize start. A false
     * value marks a run that began offline.
     */
    static private AtomicBoolean networkAvailable = new AtomicBoolean(true);
    static private ConnectivityManager.NetworkCallback networkStateCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // onAvailable fires per network, so availability is checked again through NetworkUtil
            // before acting.
            if(NetworkUtil.isNetworkAvailable()) {
                Log.d(TAG,"Network state is changed to available.");
                // Only one time update
                if (networkAvailable.compareAndSet(false, true)) {
                    Log.d(TAG, "Request initialize");
                    // If a run is already in progress, this subscribes to that run's completable
                    // instead of starting a second chain. Errors are only logged.
                    mDisposable.add(initialize(VocApplication.getVocApplication())
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(() -> {}, throwable -> Log.e(TAG, throwable.getMessage(), throwable)));
                }
            }
        }
    };

    //Check Community type
    private static boolean isNativeCommunitySupported() {
        // Evaluated anew on each call, so each check reads whatever configuration the manager
        // holds at that moment. With no manager it returns false.
        boolean ret = false;
        ConfigurationDataManager configurationDataManager = (ConfigurationDataManager)GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        if(configurationDataManager == null) return false;

        OsBetaData betaData = configurationDataManager.getBetaData();
        boolean isLithiumNativeCommunity = configurationDataManager.hasFeature(Feature.LITHIUMNATIVE) || configurationDataManager.hasFeature(Feature.LITHIUM_SHARE);
        boolean isInhouseWebCommunity = configurationDataManager.hasFeature(Feature.COMMUNITYWEB);
        boolean isLithiumNativeBeta = betaData != null && betaData.getCommunity() != null && TextUtils.equals(betaData.getCommunity().type(), "NATIVE");

        Log.d(TAG, "isLithiumNativeCommunity : " + isLithiumNativeCommunity);
        Log.d(TAG, "isInhouseWebCommunity : " + isInhouseWebCommunity);
        Log.d(TAG, "isLithiumNativeBeta : " + isLithiumNativeBeta);

        // True when either Lithium feature is present, or when the beta community type is NATIVE
        // and COMMUNITYWEB is absent. For example, COMMUNITYWEB with a NATIVE beta gives false,
        // while LITHIUM_SHARE with COMMUNITYWEB gives true.
        if (isLithiumNativeCommunity || (!isInhouseWebCommunity && isLithiumNativeBeta)) ret = true;
        return ret;
    }

    /**
     * Synchronized on the class, the same lock sendComplete and clear take around the flag and
     * subject swap.
     */
    public synchronized static Completable initialize(@NonNull Context context) {
        // Only the caller that flips the flag from false to true builds the chain. Every caller,
        // including this one, falls through to return the current subject.
        if (mIsInitializing.compareAndSet(false, true)) {
            Log.d(TAG, "Start initialize.");
            // Records whether this run began offline so that the network callback can retry it
            // once.
            networkAvailable.set(NetworkUtil.isNetworkAvailable());
            // Marks initialization as in progress for the interceptor. sendComplete or clear sets
            // it back to false.
            CommonErrorInterceptor.updateDataInitializeState(true);
            AuthManager.getInstance().clear();
            // Each flatMap waits for the previous Single. A module that fails by emitting a FAIL
            // pair does not stop the chain, because only the pair's state is logged. An error
            // signal, or an exception thrown in any step, skips to the error handler.
            mDisposable.add(SADataInitializer.precheckAccountState(context)
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .flatMap(accountChanged -> {
                        Log.d(TAG, "SA precheckAccountState result. isAccountChanged : " + accountChanged);
                        // Must be stored before module 1 is built, since callModuleInitialize
                        // reads the flag when it builds each module.
                        mIsAccountChanged.set(accountChanged);
                        if(accountChanged) {
                            Log.d(TAG, "Remove home api cache");
                            // On an account change the NEWHOME response in the cache is deleted,
                            // so the next home request does not reuse data stored before the
                            // change.
                            Cache cache = new Cache(context);
                            cache.Delete(VocEngine.RequestType.NEWHOME);
                        }
                        return callModuleInitialize(1, context);
                    }).flatMap(saAuthDataResult -> {
                        Log.d(TAG, "SA_AUTH_DATA initialize result : " + saAuthDataResult.first);
                        return callModuleInitialize(2, context);
                    }).flatMap(careAuthDataResult -> {
                        Log.d(TAG, "CARE_AUTH_DATA initialize result : " + careAuthDataResult.first);
                        // The Lithium client is set up from the host base held in shared
                        // preferences, before configuration is fetched in module 3. It is skipped
                        // when no host base was cached.
                        if (isNativeCommunitySupported()) {
                            LithiumNetworkData.INSTANCE.loadCache(PreferenceManager.getDefaultSharedPreferences(context));
                            if (!TextUtils.isEmpty(LithiumNetworkData.INSTANCE.getHostBase())) {
                                LithiumAPIClient.Initialize(context, LithiumNetworkData.INSTANCE.getHostBase());
                            }
                        }

                        return callModuleInitialize(3, context);
                    }).flatMap(configurationDataResult -> {
                        Log.d(TAG, "CONFIGURATION_DATA initialize result : " + configurationDataResult.first);
                        // Initialize Adobe analytics before call initialize for CareUserProfile.
                        Bundle initBundle = new Bundle();
                        ConfigurationDataManager configDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
                        // The country code comes from whatever configuration module 3 just left in
                        // the manager.
                        String boundCountryCode = configDataManager.getCountryCode();
                        initBundle.putString("countryCode", boundCountryCode);
                        UsabilityLogManager.getInstance().initializeAnalyticsModule(IUsabilityLogManager.AnalyticsModuleType.ADOBE_ANALYTICS, VocApplication.getVocApplication(), initBundle);

                        // Both branches emit a pair of pairs, so the next step always gets the
                        // profile result first and the Lithium auth result second.
                        if (isNativeCommunitySupported()) {
                            ConfigurationData configurationData = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
                            boolean configDataEmpty = configurationData == null || configurationData.getLithiumNative() == null ||
                                                      TextUtils.isEmpty(configurationData.getLithiumNative().hostBase());
                            if (configDataEmpty) Log.e(TAG, "LithiumNative data in ConfigurationData is empty.");

                            Single<Pair<InitializeState, Object>> careUserProfileSingle = callModuleInitialize(4, context);
                            Single<Pair<InitializeState, Object>> lithiumAuthDataSingle;
                            // Without a host base, module 5 is never built. Its slot holds a FAIL
                            // pair carrying CONFIG_DATA_EMPTY, while module 4 still runs.
                            if (configDataEmpty) {
                                InitializeException e = new InitializeException.Builder().setInitializeFailType(InitializeFailType.CONFIG_DATA_EMPTY).build();
                                lithiumAuthDataSingle = Single.just(InitializeState.payloadEvent(InitializeState.FAIL, e));
                            }
                            else {
                                lithiumAuthDataSingle = callModuleInitialize(5, context);
                            }
                            // zip subscribes to both Singles and emits only once both have
                            // succeeded. An error from either goes to the error handler.
                            return Single.zip(careUserProfileSingle, lithiumAuthDataSingle, Pair::create);
                        } else {
                            // When native community is not supported, Lithium auth is skipped and
                            // a SUCCESS placeholder fills the second slot.
                            return callModuleInitialize(4, context)
                                    .map(result -> Pair.create(result, InitializeState.payloadEvent(InitializeState.SUCCESS, null)));
                        }
                    }).flatMap(userProfileResultPair -> {
                        Pair<InitializeState, Object> careUserProfileResult = userProfileResultPair.first;
                        Pair<InitializeState, Object> lithiumAuthDataResult = userProfileResultPair.second;
                        Log.d(TAG, "CARE_USER_PROFILE initialize result : " + careUserProfileResult.first);
                        Log.d(TAG, "LITHIUM_AUTH_DATA initialize result : " + lithiumAuthDataResult.first);
                        
                        boolean isBetaBinary = DeviceInfo.isBetaBinary();
                        Log.d(TAG, "isBetaBinary : " + isBetaBinary);

                        // The list always ends with three entries in fixed order: user info,
                        // category and beta category. This lets the subscriber read them by index
                        // 0 to 2.
                        ArrayList resultList = new ArrayList(3);
                        Single<ArrayList> flatSingle;
                        if (isNativeCommunitySupported()) {
                            ConfigurationData configurationData = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
                            // This null and empty check also makes the configuration lookup in
                            // module 6 safe from a missing LithiumNative block.
                            if (configurationData != null && configurationData.getLithiumNative() != null && !TextUtils.isEmpty(configurationData.getLithiumNative().hostBase())) {
                                if (isBetaBinary) {
                                    // On a beta binary, module 8 loads the beta category alongside
                                    // the other two.
                                    flatSingle = Single.zip(
                                            callModuleInitialize(6, context),
                                            callModuleInitialize(7, context),
                                            callModuleInitialize(8, context),
                                            (lithiumUserInfoResult, lithiumCategoryDataResult, lithiumBetaCategoryDataResult) -> {
                                        resultList.add(lithiumUserInfoResult);
                                        resultList.add(lithiumCategoryDataResult);
                                        resultList.add(lithiumBetaCategoryDataResult);
                                        return resultList;
                                    });
                                } else {
                                    flatSingle = Single.zip(
                                            callModuleInitialize(6, context),
                                            callModuleInitialize(7, context),
                                            (lithiumUserInfoResult, lithiumCategoryDataResult) -> {
                                        resultList.add(lithiumUserInfoResult);
                                        resultList.add(lithiumCategoryDataResult);
                                        // Fills the beta slot with a SUCCESS placeholder, so the
                                        // list still has three entries.
                                        resultList.add(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                                        return resultList;
                                    });
                                }
                            } else {
                                Log.e(TAG, "LithiumNative data in ConfigurationData is empty.");
                                InitializeException e = new InitializeException.Builder().setInitializeFailType(InitializeFailType.CONFIG_DATA_EMPTY).build();
                                // The same CONFIG_DATA_EMPTY exception fills all three slots when
                                // the host base is missing.
                                resultList.add(InitializeState.payloadEvent(InitializeState.FAIL, e));
                                resultList.add(InitializeState.payloadEvent(InitializeState.FAIL, e));
                                resultList.add(InitializeState.payloadEvent(InitializeState.FAIL, e));
                                flatSingle = Single.just(resultList);
                            }
                        } else {
                            // Native community is off, so all three Lithium steps are reported as
                            // SUCCESS without running.
                            resultList.add(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                            resultList.add(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                            resultList.add(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                            flatSingle = Single.just(resultList);
                        }
                        return flatSingle;
                    }).subscribe(lithiumResultList -> {
                        Pair<InitializeState, Object> lithiumUserInfoResult = (Pair<InitializeState, Object>)lithiumResultList.get(0);
                        Pair<InitializeState, Object> lithiumCategoryDataResult = (Pair<InitializeState, Object>)lithiumResultList.get(1);
                        Log.d(TAG, "LITHIUM_USER_INFO initialize result : " + lithiumUserInfoResult.first);
                        Log.d(TAG, "LITHIUM_CATEGORY_DATA initialize result : " + lithiumCategoryDataResult.first);
                        if (DeviceInfo.isBetaBinary()) {
                            Pair<InitializeState, Object> lithiumBetaCategoryDataResult = (Pair<InitializeState, Object>)lithiumResultList.get(2);
                            Log.d(TAG, "LITHIUM_BETA_CATEGORY_DATA initialize result : " + lithiumBetaCategoryDataResult.first);
                        }
                        // The run counts as SUCCESS when the chain reaches its end, whatever FAIL
                        // states individual modules reported.
                        sendComplete(InitializeState.SUCCESS, null);
                    }, throable -> {
                        // Reached by an error from any module Single or by an exception thrown
                        // inside a step. The throwable is forwarded to the callers of this run.
                        sendComplete(InitializeState.FAIL, throable);
                    }));
        }

        // Replaces a subject that has already terminated, since returning it would replay that old
        // result to a new caller at once.
        if (mCompletable.hasComplete() || mCompletable.hasThrowable()) {
            mCompletable = CompletableSubject.create();
        }

        // Hidden so callers can only observe the subject and cannot complete it themselves.
        return mCompletable.hide();
    }

    /**
     * Get initialize state change stream.
     *
     * @return initialize state observable.
     */
    public static Observable<InitializeState> getInitializeStateObservable() {
        return mStateSubject.hide();
    }

    /**
     * Call initialize method of each data module.
     *
     * @param initType module type, from 1 (SA_AUTH_DATA) to 8 (LITHIUM_BETA_CATEGORY_DATA).
     * @param context {@link Context}
     * @return a {@link Single} which contain {@link InitializeState} by specific type.
     */
    private static Single<Pair<InitializeState, Object>> callModuleInitialize(int initType, @NonNull Context context) {
        Single<Pair<InitializeState, Object>> single;
        // Maps module numbers to modules as in the case comments. Any other number yields an
        // immediate SUCCESS pair, with no module built.
        switch (initType) {
        case 1: // SA_AUTH_DATA
            single = new SADataInitializer(context, mIsAccountChanged.get()).initialize();
            break;
        case 2: // CARE_AUTH_DATA
            single = new CareAuthDataInitializer(context, mIsAccountChanged.get()).initialize();
            break;
        case 3: // CONFIGURATION_DATA
            Map<String, Boolean> params = new HashMap<>();
            // isFirst is added only when true, so it is absent rather than false on later
            // launches. isBeta is always present.
            boolean isFirst = GlobalData.getShowAgreementVal();
            if (isFirst) params.put("isFirst", true);
            params.put("isBeta", DeviceInfo.isBetaBinary());
            single = new ConfigDataInitializer(params, mIsAccountChanged.get()).initialize();
            break;
        case 4: // CARE_USER_PROFILE
            AccountData data = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
            // Falls back to an empty user id when no SA account data is loaded.
            single = new CareUserProfileInitializer(context, data != null ? data.mUserId : "").initialize();
            break;
        case 5: // LITHIUM_AUTH_DATA
            single = new LithiumAuthDataInitializer(context, mIsAccountChanged.get()).initialize();
            break;
        case 6: // LITHIUM_USER_INFO
            // get a community id.
            ConfigurationData configData = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
            // get a user id.
            LithiumAuthData authData = (LithiumAuthData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA).getData();
            // Falls back to user id -1 when no Lithium auth data is loaded.
            single = new LithiumUserInfoInitializer(configData.getLithiumNative().communityId(), authData != null ? authData.getUserId() : -1).initialize();
            break;
        case 7: // LITHIUM_CATEGORY_DATA
            // The second argument is false for the regular top-level category, whose id comes from
            // LithiumNetworkData.
            single = new LithiumCategoryDataInitializer(LithiumNetworkData.INSTANCE.getTopLevelCategoryId(), false).initialize();
            break;
        case 8: // LITHIUM_BETA_CATEGORY_DATA
            ConfigurationData configurationData = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
            String betaTlcId = null;
            // If any link from the beta test block down to its LithiumNative entry is missing, the
            // beta category id stays null and is passed as null.
            if (configurationData != null && configurationData.getBetaTest() != null &&
                    configurationData.getBetaTest().getCommunity() != null &&
                    configurationData.getBetaTest().getCommunity().lithiumNative() != null) {
                betaTlcId = configurationData.getBetaTest().getCommunity().lithiumNative().tlcId();
            }
            single = new LithiumCategoryDataInitializer(betaTlcId, true).initialize();
            break;
        default:
            single = Single.just(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
        }

        return single;
    }

    private static void updateInitializeState(@NonNull InitializeState newState) {
        // The state is stored before it is emitted, so getInitializeState already returns the new
        // value when subscribers are notified.
        mInitializeState.set(newState);
        mStateSubject.onNext(mInitializeState.get());
    }

    private static void sendComplete(@NonNull InitializeState stateType, @Nullable Throwable throwable) {
        // Cleared at the end of a run so that the next run starts with no account change unless
        // the precheck reports one.
        mIsAccountChanged.set(false);
        CompletableSubject completable;
        // Under the class lock the old subject is captured for this run's callers, and a fresh one
        // is installed. Once the flag drops, a new initialize can start at once without receiving
        // this run's result.
        synchronized (DataInitializer.class) {
            // Disposes the finished chain's subscription and any subscriptions made by the network
            // callback.
            mDisposable.clear();
            completable = mCompletable;
            mCompletable = CompletableSubject.create();
            mIsInitializing.set(false);
        }
        // The state is published before the completable is signalled.
        updateInitializeState(stateType);
        CommonErrorInterceptor.updateDataInitializeState(false);

        // Check the fetched configuration data and disable the native lithium if no lithium category data.
        ConfigurationDataManager configurationDataManager = (ConfigurationDataManager)GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        boolean isLithiumNativeCommunity = configurationDataManager.hasFeature(Feature.LITHIUMNATIVE) || configurationDataManager.hasFeature(Feature.LITHIUM_SHARE);
        // After a run, when either Lithium feature is set but the configuration has no
        // LithiumNative categories, both Lithium features are removed from the manager.
        if (isLithiumNativeCommunity) {
            ConfigurationData configurationData = configurationDataManager.getData();
            if (configurationData == null || configurationData.getLithiumNative() == null || configurationData.getLithiumNative().categories() == null) {
                Log.e(TAG, "There is no lithium category data. Disable the native lithium community feature.");
                configurationDataManager.removeFeatures(Feature.LITHIUM_SHARE, Feature.LITHIUMNATIVE);
            }
        }

        // Notify complete or fail.
        if (stateType == InitializeState.SUCCESS) {
            // Only callers who subscribed during this run receive the signal, through the captured
            // subject.
            completable.onComplete();
            Log.d(TAG, "Finish initialize.");
        } else {
            if (throwable != null) {
                completable.onError(throwable);
                Log.e(TAG, "Finish initialize. error\n" + throwable.getMessage(), throwable);
            }
        }
    }

    /**
     * Get the InitializeState.
     * @return InitializeState.
     */
    public static InitializeState getInitializeState() {
        return mInitializeState.get();
    }

    /**
     * to subscribe Network State Broadcast Receiver
     */
    public static void registerNetworkStateBR() {
        // Registers with a request built without extra criteria. Each matching network that
        // becomes available calls onAvailable.
        if (networkStateCallback != null) {
            Log.d(TAG, "registerNetworkStateBR");
            ConnectivityManager cm = (ConnectivityManager) VocApplication.getVocApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            cm.registerNetworkCallback(new NetworkRequest.Builder().build(), networkStateCallback);
        }
    }

    /**
     * to unsubscribe Network State Broadcast Receiver
     */
    public static void unregisterNetworkStateBR() {
        if (networkStateCallback != null) {
            Log.d(TAG, "unregisterNetworkStateBR");
            ConnectivityManager cm = (ConnectivityManager) VocApplication.getVocApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                // ConnectivityManager throws when the callback is not registered, so a call
                // without a prior register is logged rather than thrown.
                cm.unregisterNetworkCallback(networkStateCallback);
            } catch (RuntimeException e) {
                Log.w(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Cancels any running chain and resets the state to DEFAULT. Callers waiting on an active run
     * get a CancellationException.
     */
    public static void clear() {
        Log.d(TAG, "clear");
        boolean wasInitializing;
        CompletableSubject completable;
        synchronized (DataInitializer.class) {
            mDisposable.clear();
            // getAndSet both reads and clears the flag, so the cancellation below happens only if
            // a run was actually active.
            wasInitializing = mIsInitializing.getAndSet(false);
            completable = mCompletable;
            mCompletable = CompletableSubject.create();
        }
        mIsAccountChanged.set(false);
        AuthManager.getInstance().clear();
        // DEFAULT is emitted even when nothing was running, so observers always see the reset.
        updateInitializeState(InitializeState.DEFAULT);
        if (wasInitializing) {
            CommonErrorInterceptor.updateDataInitializeState(false);
            // The captured subject belongs to the cancelled run. A fresh subject is already in
            // place, so a later initialize is unaffected.
            completable.onError(new CancellationException("Initialize cancelled."));
        }
    }
}
