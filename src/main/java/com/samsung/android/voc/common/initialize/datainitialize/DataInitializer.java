/*
 * Runs the app's startup data initialization as one process-wide run held in static state. A
 * started run executes an RxJava chain on the io scheduler: account precheck, then SA auth, care
 * auth and configuration modules in order, then the analytics module, then steps that differ
 * between initialize and init. Callers wait on a shared CompletableSubject, and state changes go
 * out through a BehaviorSubject. While a run is active, further calls only return the same
 * completable. sendComplete ends a run and resets the flags so the next call can start again,
 * while clear() cancels a run without signalling waiters. A network callback restarts
 * initialization when connectivity returns after a run began offline.
 */
package com.samsung.android.voc.common.initialize.datainitialize;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.ConfigDataStore;
import com.samsung.android.voc.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.common.data.config.Feature;
import com.samsung.android.voc.common.data.config.VocInitializeState;
import com.samsung.android.voc.common.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.common.data.device.DeviceInfo;
import com.samsung.android.voc.common.initialize.datainitialize.common.InitializeException;
import com.samsung.android.voc.common.initialize.datainitialize.common.InitializeFailType;
import com.samsung.android.voc.common.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.common.initialize.datainitialize.module.CareAuthDataInitializer;
import com.samsung.android.voc.common.initialize.datainitialize.module.CareUserProfileInitializer;
import com.samsung.android.voc.common.initialize.datainitialize.module.ConfigDataInitializer;
import com.samsung.android.voc.common.initialize.datainitialize.module.SADataInitializer;
import com.samsung.android.voc.common.libnetwork.auth.common.AuthManager;
import com.samsung.android.voc.common.libnetwork.network.vocengine.Cache;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogManager;
import com.samsung.android.voc.common.usabilitylog.common.IUsabilityLogManager;
import com.samsung.android.voc.common.util.NetworkUtils;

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
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class DataInitializer {
    private static final String TAG = DataInitializer.class.getSimpleName();

    /**
     * Set from the account precheck before any module is built. callModuleInitialize reads it when
     * constructing each module. It is reset to false when a run ends or is cleared.
     */
    private static AtomicBoolean mIsAccountChanged = new AtomicBoolean(false);
    /**
     * Guards the start of a run. compareAndSet lets only one caller begin, and sendComplete or
     * clear releases it.
     */
    private static AtomicBoolean mIsInitializing = new AtomicBoolean(false);
    private static AtomicReference<InitializeState> mInitializeState = new AtomicReference<>(InitializeState.DEFAULT);
    /**
     * Shared by every caller of one run. It is reassigned, rather than final, because a terminated
     * subject must be replaced before the next run.
     */
    private static CompletableSubject mCompletable = CompletableSubject.create();
    /**
     * Holds the running chain so clear() and sendComplete can dispose it.
     */
    private static CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * BehaviorSubject replays the latest state, starting from DEFAULT, to each new subscriber. It
     * is serialized because states are emitted from io threads and from clear() callers.
     */
    private static Subject<InitializeState> mStateSubject = BehaviorSubject.createDefault(mInitializeState.get()).toSerialized();
    /**
     * Recorded at the start of every run. The callback restarts only on a false-to-true flip, so a
     * run begun offline gets one retry when a network appears.
     */
    private static AtomicBoolean networkAvailable = new AtomicBoolean(true);
    /**
     * Makes sure the callback is registered at most once per process.
     */
    private static final AtomicBoolean callbackRegistered = new AtomicBoolean(false);
    private static ConnectivityManager.NetworkCallback networkStateCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // onAvailable can fire for a network that does not yet give connectivity, so
            // availability is checked again before acting.
            if (NetworkUtils.isNetworkAvailable(BaseApplication.Companion.getInstance())) {
                SCareLog.d(TAG, "Network state is changed to available.");
                if (networkAvailable.compareAndSet(false, true)) {
                    SCareLog.d(TAG, "Request initialize");
                    // If a run is already active, init only returns the shared completable, and
                    // this subscription waits on that run instead of starting another. Errors are
                    // logged and not rethrown.
                    mDisposable.add(DataInitializer.init(BaseApplication.Companion.getInstance()).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(() -> {}, e -> {
                            SCareLog.e(TAG, e.getMessage(), e);
                        }));
                }
            }
        }
    };

    private static void registerNetworkCallback(Context context) {
        // The flag is set before the service lookup, so a null ConnectivityManager leads to no
        // later registration attempt.
        if (callbackRegistered.compareAndSet(false, true)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkStateCallback);
            }
        }
    }

    /**
     * Without a configuration manager the answer is false. For example, KHOROS off, COMMUNITYWEB
     * off and a beta community type of "NATIVE" gives true, while the same case with COMMUNITYWEB
     * on gives false.
     */
    private static boolean isNativeCommunitySupported() {
        ConfigurationDataManager configDataManager = ConfigurationDataManager.getInstance();
        if (configDataManager == null) {
            return false;
        }

        boolean isKhorosSupported = configDataManager.hasFeature(Feature.KHOROS);
        boolean isInhouseWebCommunitySupported = configDataManager.hasFeature(Feature.COMMUNITYWEB);
        OsBetaData betaInfoData = configDataManager.getBetaData();

        // Missing beta data or a missing community entry counts as not native.
        boolean isKhorosCommSupported = (betaInfoData != null && betaInfoData.getCommunity() != null) ?
                TextUtils.equals(betaInfoData.getCommunity().type(), "NATIVE") : false;

        SCareLog.d(TAG, "isKhorosCommunity : " + isKhorosSupported + " / isInhouseWebCommunity : " + isInhouseWebCommunitySupported + " / isKhorosBeta : " + isKhorosCommSupported);

        // Khoros 지원 여부를 먼저 판단하고, 지원하지 않는 경우 Khoros Beta 지원 여부(+No social web community 지원 여부)에 따라 판단한다.
        return isKhorosSupported || (!isInhouseWebCommunitySupported && isKhorosCommSupported);
    }

    @Deprecated
    public static synchronized Completable initialize(Context context){
        // When a run is already in progress, this skips straight to returning the current
        // completable.
        if (mIsInitializing.compareAndSet(false, true)) {
            SCareLog.d(TAG, "Start initialize.");
            // If the device is offline now, the later false-to-true flip in networkStateCallback
            // triggers a new init.
            networkAvailable.set(NetworkUtils.isNetworkAvailable(context));
            registerNetworkCallback(context);
            VocInitializeState.isInitializing.set(true);

            // A terminated subject would replay its completion or error at once. It is replaced
            // before the run starts so callers wait for this run.
            if(mCompletable.hasComplete() || mCompletable.hasThrowable()) {
                mCompletable = CompletableSubject.create();
            }

            AuthManager.getInstance().clear();

            // Each flatMap starts the next module only after the previous Single succeeds. A FAIL
            // state inside a result is only logged and does not stop the chain. An error anywhere
            // skips the rest and reaches sendComplete with FAIL.
            mDisposable.add(SADataInitializer.precheckAccountState(context)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(isAccountChanged -> {
                        SCareLog.d(TAG, "SA precheckAccountState result. isAccountChanged : " + String.valueOf(isAccountChanged));

                        // Must be stored before module 1 is built, because callModuleInitialize
                        // passes this flag into each initializer's constructor.
                        mIsAccountChanged.set(isAccountChanged);

                        if (isAccountChanged) {
                            SCareLog.d(TAG, "Remove home api cache");
                            (new Cache(context)).Delete(VocEngine.RequestType.NEWHOME);
                        }

                        // Module ids: 1 is SA auth, 2 is care auth, 3 is configuration and 4 is
                        // the user profile. Any other id resolves to SUCCESS at once.
                        return callModuleInitialize(1, context);
                    })
                    .flatMap(result -> {
                        SCareLog.d(TAG, "SA_AUTH_DATA initialize result : " + String.valueOf(result));
                        return callModuleInitialize(2, context);
                    })
                    .flatMap(authDataResult -> {
                        SCareLog.d(TAG, "CARE_AUTH_DATA initialize result : " + String.valueOf(authDataResult.first));
                        return callModuleInitialize(3, context);
                    })
                    .flatMap(configDataResult -> {
                        SCareLog.d(TAG, "CONFIGURATION_DATA initialize result : " + String.valueOf(configDataResult.first));

                        Bundle initBundle = new Bundle();
                        ConfigurationDataManager configurationDataManager = (ConfigurationDataManager)(GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA));
                        initBundle.putString("countryCode", configurationDataManager.getCountryCode());


                        // Runs after the configuration module so the country code put in the
                        // bundle comes from freshly loaded configuration.
                        UsabilityLogManager.getInstance().initializeAnalyticsModule(IUsabilityLogManager.AnalyticsModuleType.ADOBE_ANALYTICS,BaseApplication.Companion.getInstance(), initBundle);

                        if (isNativeCommunitySupported()) {
                            ConfigurationData configData = configurationDataManager.getData();
                            // Counted as empty when the configuration data, its khoros section or
                            // its hostBase is missing or empty.
                            boolean isKhorosDataEmpty = configData == null || configData.getKhoros() == null ||
                                    TextUtils.isEmpty(configData.getKhoros().hostBase());
                            if (isKhorosDataEmpty) {
                                SCareLog.e(TAG, "Khoros data in ConfigurationData is empty.");
                            }

                            // zip subscribes to both Singles and emits once both succeed, and an
                            // error in either fails the run. With empty data, the second element
                            // is a ready FAIL pair with CONFIG_DATA_EMPTY, which is only logged
                            // later. Id 5 falls to the default branch and yields SUCCESS.
                            return Single.zip(
                                    callModuleInitialize(4, context),
                                    isKhorosDataEmpty ?
                                            Single.just(InitializeState.payloadEvent(InitializeState.FAIL,
                                                    new InitializeException.Builder().setInitializeFailType(InitializeFailType.CONFIG_DATA_EMPTY).build())) :
                                            callModuleInitialize(5, context),
                                    (result1, result2) -> Pair.create(result1, result2));
                        }

                        // A synthetic SUCCESS second element keeps the pair shape the next step
                        // expects.
                        return callModuleInitialize(4, context)
                                .map(result -> Pair.<Pair<InitializeState, Object>, Pair<InitializeState, Object>>create(result, InitializeState.payloadEvent(InitializeState.SUCCESS, null)));
                    })
                    .flatMap(userProfileAndCategoryDataPair -> {
                        Pair<InitializeState, Object> userProfileResult = userProfileAndCategoryDataPair.first;
                        Pair<InitializeState, Object> categoryResult = userProfileAndCategoryDataPair.second;

                        String TAG = DataInitializer.TAG;
                        SCareLog.d(TAG, "CARE_USER_PROFILE initialize result : " + userProfileResult.first);
                        SCareLog.d(TAG, "LITHIUM_AUTH_DATA initialize result : " + categoryResult.first);

                        // Checked again at this step. Id 6 yields SUCCESS through the default
                        // branch. The FAIL pair returned otherwise is only logged and does not
                        // change the final state.
                        if (isNativeCommunitySupported()) {
                            ConfigurationData configData = ((ConfigurationDataManager)(GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA))).getData();
                            if (configData != null && configData.getKhoros() != null &&
                                    !TextUtils.isEmpty(configData.getKhoros().hostBase())) {
                                return callModuleInitialize(6, context);
                            }

                            SCareLog.e(TAG, "Khoros data in ConfigurationData is empty.");
                            return Single.just(InitializeState.payloadEvent(InitializeState.FAIL,
                                    new InitializeException.Builder().setInitializeFailType(InitializeFailType.CONFIG_DATA_EMPTY).build()));
                        }

                        /* TODO
                            할 일이 없음에도 InitializeState.SUCCESS 상태를 전달해야하는 불필요한 동작이기 때문에 수정필요
                         */
                        return Single.just(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                    }).subscribe(khorosUserInfoResult -> {
                            SCareLog.d(TAG, "LITHIUM_USER_INFO initialize result : " + khorosUserInfoResult.first);

                            // The run ends as SUCCESS whatever state the last step reported. Only
                            // an error emitted by the chain produces FAIL.
                            sendComplete(InitializeState.SUCCESS, null);
                    }, e -> {
                        sendComplete(InitializeState.FAIL, e);
                    }));
        }

        // hide() stops callers from completing the subject themselves. A caller that subscribes
        // after the run has terminated gets the stored result replayed until the next run replaces
        // the subject.
        return mCompletable.hide();
    }

    /**
     * Starts a run the same way as initialize, but after the configuration module it initializes
     * no further modules. The later steps only log and build placeholder SUCCESS results.
     */
    public static synchronized Completable init(Context context){

        if (mIsInitializing.compareAndSet(false, true)) {
            SCareLog.d(TAG, "Start initialize.");
            networkAvailable.set(NetworkUtils.isNetworkAvailable(context));
            registerNetworkCallback(context);
            
            AuthManager.getInstance().clear();

            // Replaced before the chain starts, for the same reason as in initialize, so callers
            // wait for this run rather than a replayed result.
            if(mCompletable.hasComplete() || mCompletable.hasThrowable()) {
                mCompletable = CompletableSubject.create();
            }

            mDisposable.add(SADataInitializer.precheckAccountState(context)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(isAccountChanged -> {
                        SCareLog.d(TAG, "SA_AUTH_DATA initialize result : " + String.valueOf(isAccountChanged));

                        mIsAccountChanged.set(isAccountChanged);

                        if (isAccountChanged) {
                            SCareLog.d(TAG, "Remove home api cache");
                            (new Cache(context)).Delete(VocEngine.RequestType.NEWHOME);
                        }

                        return callModuleInitialize(1, context);
                    })
                    .flatMap(result -> {
                        SCareLog.d(TAG, "SA_AUTH_DATA initialize result : " + String.valueOf(result.first));
                        return callModuleInitialize(2, context);
                    })
                    .flatMap(authDataResult -> {
                        SCareLog.d(TAG, "CARE_AUTH_DATA initialize result : " + String.valueOf(authDataResult.first));
                        return callModuleInitialize(3, context);
                    })
                    .flatMap(configDataResult -> {
                        SCareLog.d(TAG, "CONFIGURATION_DATA initialize result : " + String.valueOf(configDataResult.first));

                        Bundle initBundle = new Bundle();
                        ConfigurationDataManager configurationDataManager = (ConfigurationDataManager)(GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA));
                        initBundle.putString("countryCode", configurationDataManager.getCountryCode());


                        UsabilityLogManager.getInstance().initializeAnalyticsModule(IUsabilityLogManager.AnalyticsModuleType.ADOBE_ANALYTICS,BaseApplication.Companion.getInstance(), initBundle);

                        // Pairs the configuration result with a payload carrying the same state,
                        // so the next step's "user profile" log shows the configuration state.
                        return Single.just(Pair.create(configDataResult, InitializeState.payloadEvent(configDataResult.first, null)));
                    })
                    .flatMap(userProfileAndCategoryDataPair -> {
                        Pair<InitializeState, Object> userProfileResult = userProfileAndCategoryDataPair.first;
                        Pair<InitializeState, Object> categoryResult = userProfileAndCategoryDataPair.second;

                        String TAG = DataInitializer.TAG;
                        SCareLog.d(TAG, "CARE_USER_PROFILE initialize result : " + userProfileResult.first);
                        SCareLog.d(TAG, "LITHIUM_AUTH_DATA initialize result : " + categoryResult.first);

                        boolean isBetaBinary = DeviceInfo.isBetaBinary();
                        SCareLog.d(TAG, "isBetaBinary : " + isBetaBinary);

                        // Three SUCCESS placeholders, which the subscriber reads by position: 0,
                        // then 1, and 2 only on a beta binary.
                        List<Pair<InitializeState, Object>> result = new ArrayList<>(3);
                        result.add(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                        result.add(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                        result.add(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                        return Single.just(result);
                    })
                    .subscribe(results -> {
                            Pair<InitializeState, Object> khorosUserInfoResult = results.get(0);
                            Pair<InitializeState, Object> khorosCategoryDataResult = results.get(1);

                            SCareLog.d(TAG, "LITHIUM_USER_INFO initialize result : " + khorosUserInfoResult.first);
                            SCareLog.d(TAG, "LITHIUM_CATEGORY_DATA initialize result : " + khorosCategoryDataResult.first);

                            if (DeviceInfo.isBetaBinary()) {
                                Pair<InitializeState, Object> khorosBetaCategoryDataResult = results.get(2);
                                SCareLog.d(TAG, "LITHIUM_BETA_CATEGORY_DATA initialize result : " + khorosBetaCategoryDataResult.first);
                            }

                            sendComplete(InitializeState.SUCCESS, null);
                    }, e -> {
                        sendComplete(InitializeState.FAIL, e);
                    }));
        }

        return mCompletable.hide();
    }

    /**
     * New subscribers first receive the latest state, or DEFAULT if no run has finished.
     */
    public static Observable<InitializeState> getInitializeStateObservable() {
        return mStateSubject.hide();
    }

    /**
     * Each call builds a new initializer that reads mIsAccountChanged at that moment. Ids outside
     * 1–4 return an immediate SUCCESS payload.
     */
    private static Single<Pair<InitializeState, Object>> callModuleInitialize(int moduleId, @NonNull Context context) {
        switch (moduleId) {
            case 1: // SA_AUTH_DATA
                return (new SADataInitializer(context, mIsAccountChanged.get())).initialize();
            case 2: // CARE_AUTH_DATA
                return (new CareAuthDataInitializer(context, mIsAccountChanged.get())).initialize();
            case 3: // CONFIGURATION_DATA
                Map<String, Boolean> extraData = new HashMap<>();

                // The "isFirst" key is put only while the country is changing, and is otherwise
                // left out of the map.
                if (ConfigDataStore.getIsChangingCountry()) {
                    extraData.put("isFirst", true);
                }

                extraData.put("isBeta", DeviceInfo.isBetaBinary());

                return (new ConfigDataInitializer(extraData, mIsAccountChanged.get())).initialize();
            case 4: // CARE_USER_PROFILE
                AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
                // With no stored account data, the profile module receives an empty user id.
                return (new CareUserProfileInitializer(context, accountData != null ? accountData.mUserId : "")).initialize();
            default:
                return Single.just(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
        }
    }

    private static void updateInitializeState(InitializeState state) {
        mInitializeState.set(state);
        // Set first and then emitted, so getInitializeState already matches the value subscribers
        // receive.
        mStateSubject.onNext(mInitializeState.get());
    }

    private static void sendComplete(InitializeState state, Throwable e) {
        // The flags are reset before the completable is signalled, so a waiter that reacts to
        // completion by calling init can start a new run at once.
        mDisposable.clear();
        mIsAccountChanged.set(false);
        mIsInitializing.set(false);
        VocInitializeState.isInitializing.set(false);

        updateInitializeState(state);

        ConfigurationDataManager configurationDataManager = ConfigurationDataManager.getInstance();
        // When KHOROS is on but no category data was loaded, the feature is removed so later
        // hasFeature checks report it off.
        boolean isKhorosEnabled = configurationDataManager != null && (configurationDataManager.hasFeature(Feature.KHOROS) || configurationDataManager.hasFeature(Feature.KHOROS));
        if(isKhorosEnabled) {
            ConfigurationData configData = configurationDataManager.getData();
            if(configData == null || configData.getKhoros() == null || configData.getKhoros().categories() == null) {
                SCareLog.e(TAG, "There is no lithium category data. Disable the native lithium community feature.");
                configurationDataManager.removeFeatures(Feature.KHOROS);
            }
        }

        if (state == InitializeState.SUCCESS) {
            mCompletable.onComplete();
            SCareLog.d(TAG, "Finish initialize.");
            VocInitializeState.isLazyInitializing.set(true);
        } else if (e != null) {
            mCompletable.onError(e);
            SCareLog.e(TAG, "Finish initialize. error\n" + e.getMessage(), e);
        }
    }

    public static InitializeState getInitializeState() {
        return mInitializeState.get();
    }

    /**
     * Neither completes nor errors mCompletable, so existing waiters keep waiting.
     */
    public static void clear() {
        SCareLog.d(DataInitializer.TAG, "clear");

        // Disposing the chain means sendComplete never runs for the cancelled run. An unterminated
        // subject is kept and reused, so its waiters are resolved by the next run.
        mDisposable.clear();
        mIsInitializing.set(false);
        VocInitializeState.isInitializing.set(false);
        mIsAccountChanged.set(false);
        AuthManager.getInstance().clear();

        updateInitializeState(InitializeState.DEFAULT);
    }

    /**
     * True only during a run, between the account precheck and completion or clear.
     */
    public static boolean getAccountChangeState() {
        return mIsAccountChanged.get();
    }
}
