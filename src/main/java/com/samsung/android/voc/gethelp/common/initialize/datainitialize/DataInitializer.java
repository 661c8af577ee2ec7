/*
 * Runs one app-wide data initialization at a time. init() subscribes, on the io scheduler, a chain
 * that checks whether the account changed and then initializes SA auth, care auth, configuration
 * and care user profile data in that order, giving every caller the same Completable until
 * sendComplete ends the run. Static atomics hold the in-progress flag, the account-changed flag
 * and the last state, which sendComplete and clear reset. A network callback registered on the
 * first run starts a new run when connectivity returns after a run began offline.
 * requestInitialize prepares account, root checking and push setup but does not call init.
 */
package com.samsung.android.voc.gethelp.common.initialize.datainitialize;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.util.Pair;

import com.samsung.android.voc.common.account.SamsungAccount;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.account.auth.AuthManager;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.ConfigDataStore;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.VocInitializeState;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogManager;
import com.samsung.android.voc.common.usabilitylog.common.IUsabilityLogManager;
import com.samsung.android.voc.common.util.NetworkUtils;
import com.samsung.android.voc.common.util.RootChecker;
import com.samsung.android.voc.common.util.TimingLogger;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.gethelp.common.GethelpModuleController;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.data.GlobalData;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.module.CareAuthDataInitializer;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.module.CareUserProfileInitializer;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.module.ConfigDataInitializer;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.module.SADataInitializer;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.Cache;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.smp.NotificationChannelUtil;
import com.samsung.android.voc.inapppush.InAppPushManager;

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

/**
 * A controller class that controls the initialization of module data.
 */
public class DataInitializer {
    private static final String TAG = "DataInitializer";

    /**
     * Set from the account precheck of each run and read when each module initializer is
     * constructed; reset to false when a run ends or on clear.
     */
    private static final AtomicBoolean IS_ACCOUNT_CHANGED = new AtomicBoolean(false);
    /**
     * Guards against overlapping runs: while it is true, init returns the current run's
     * Completable without starting another.
     */
    private static final AtomicBoolean IS_INITIALIZING = new AtomicBoolean(false);
    /**
     * Holds SUCCESS or FAIL after a run ends, or DEFAULT before the first run and after clear; it
     * is not changed when a run starts.
     */
    private static final AtomicReference<InitializeState> INITIALIZE_STATE = new AtomicReference<>(InitializeState.DEFAULT);

    /**
     * Replaced when a new run starts after the previous subject terminated; Completables already
     * handed out keep the subject they were made from.
     */
    private static CompletableSubject sCompletable = CompletableSubject.create();

    private static final CompositeDisposable DISPOSABLE = new CompositeDisposable();
    /**
     * As a BehaviorSubject it gives each new subscriber the latest state at once, starting with
     * DEFAULT; serialization orders onNext calls coming from io threads and from clear.
     */
    private static final Subject<InitializeState> STATE_SUBJECT = BehaviorSubject.createDefault(INITIALIZE_STATE.get()).toSerialized();
    /**
     * Starts true and is rewritten at each run start, so the callback acts only after a run that
     * began offline; for example, init offline sets false, and the next onAvailable flips it to
     * true and starts one run.
     */
    private static final AtomicBoolean NETWORK_AVAILABLE = new AtomicBoolean(true);
    /**
     * Keeps the callback registered at most once per process; it is not unregistered here.
     */
    private static final AtomicBoolean CALLBACK_REGISTERED = new AtomicBoolean(false);

    /* Requests initialization again when the network becomes available after being unavailable. */
    private static final ConnectivityManager.NetworkCallback NETWORK_STATE_CALLBACK = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // onAvailable can fire once per network, so availability is confirmed with
            // NetworkUtils before acting.
            if (NetworkUtils.isNetworkAvailable(ContextProvider.getApplicationContext())) {
                SCareLog.d(TAG, "Network state is changed to available.");
                if (NETWORK_AVAILABLE.compareAndSet(false, true)) {
                    SCareLog.d(TAG, "Request initialize");
                    // The outcome is only logged here; this subscription is dropped when
                    // sendComplete clears DISPOSABLE.
                    DISPOSABLE.add(init(ContextProvider.getApplicationContext())
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(() -> { },
                                    error -> SCareLog.e(TAG, error.getMessage(), error)));
                }
            }
        }
    };

    /**
     * synchronized together with the compareAndSet makes check-and-start atomic: a call during a
     * run returns the current subject, and a call after a run has ended starts a new one.
     */
    public synchronized static Completable init(Context application) {
        if (IS_INITIALIZING.compareAndSet(false, true)) {
            SCareLog.d(TAG, "Start initialize.");
            // Connectivity at run start decides whether the network callback may later restart
            // initialization.
            NETWORK_AVAILABLE.set(NetworkUtils.isNetworkAvailable(application));
            if (CALLBACK_REGISTERED.compareAndSet(false, true)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), NETWORK_STATE_CALLBACK);
                }
            }
            // Both managers are cleared before the chain is subscribed, so the module initializers
            // start from cleared state.
            AuthManager.getInstance().clear();
            ApiManagerImpl.getInstance().clear();
            // A subject terminated by an earlier run is swapped for a fresh one before this run
            // starts, so callers wait for this run instead of getting the old result.
            if (sCompletable.hasComplete() || sCompletable.hasThrowable()) {
                sCompletable = CompletableSubject.create();
            }
            // Order is SA auth (1), then care auth (2), then configuration (3), then care user
            // profile (4). Each step starts after the previous Single succeeds. A step's
            // InitializeState is only logged; only an error signal skips the rest and ends with FAIL.
            DISPOSABLE.add(SADataInitializer.precheckAccountState(application)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(isAccountChanged -> DataInitializer.handleSaAuthData(isAccountChanged, application))
                    .flatMap(saResult -> {
                        SCareLog.i(TAG, "SA_AUTH_DATA initialize result : " + saResult.first);
                        return callModuleInitialize(2, application);
                    })
                    .flatMap(careAuthResult -> {
                        SCareLog.i(TAG, "CARE_AUTH_DATA initialize result : " + careAuthResult.first);
                        return callModuleInitialize(3, application);
                    })
                    .flatMap(DataInitializer::handleConfigurationData)
                    .flatMap(profileResult -> {
                        // profileResult pairs the profile result with the configuration result, so
                        // first.first is the profile's state.
                        InitializeState initializeState = profileResult.first.first;
                        boolean isBetaBinary = DeviceInfo.isBetaBinary();
                        SCareLog.i(TAG, "CARE_USER_PROFILE initialize result : " + initializeState + ", isBetaBinary : " + isBetaBinary);
                        // The emitted value is ignored by the subscriber; reaching this point is
                        // what ends the run with SUCCESS.
                        return Single.just(false);
                    })
                    .subscribe(
                            result -> sendComplete(InitializeState.SUCCESS, null),
                            error -> sendComplete(InitializeState.FAIL, error)
                    ));
        }

        return sCompletable.hide();
    }

    private static Single<Pair<InitializeState, Object>> handleSaAuthData(boolean isAccountChanged, Context context) {
        SCareLog.d(TAG, "SA_AUTH_DATA initialize result : " + isAccountChanged);
        // Stored before module 1 is built, because callModuleInitialize reads this flag in every
        // initializer constructor.
        IS_ACCOUNT_CHANGED.set(isAccountChanged);
        if (isAccountChanged) {
            /* the cached home response belongs to the previous account */
            SCareLog.d(TAG, "Remove home api cache");
            new Cache(context).delete(VocEngine.RequestType.NEWHOME);
        }
        return callModuleInitialize(1, context);
    }

    private static Single<Pair<Pair<InitializeState, Object>, Pair<InitializeState, Object>>> handleConfigurationData(Pair<InitializeState, Object> configResult) {
        SCareLog.d(TAG, "CONFIGURATION_DATA initialize result : " + configResult.first);
        Bundle extras = new Bundle();
        // The country code is read after configuration initialization has succeeded, so analytics
        // starts with the configured country.
        extras.putString("countryCode", ((ConfigurationDataManager) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA)).getCountryCode());
        UsabilityLogManager.getInstance().initializeAnalyticsModule(IUsabilityLogManager.AnalyticsModuleType.ADOBE_ANALYTICS, ContextProvider.getApplication(), extras);
        // Uses the process Application from ContextProvider rather than the context given to init.
        return callModuleInitialize(4, ContextProvider.getApplication())
                .map(profileResult -> Pair.create(profileResult, configResult));
    }

    public static Observable<InitializeState> getInitializeStateObservable() {
        // Subscribers get the current state right away, DEFAULT until a run ends; hide keeps them
        // from pushing states into the subject.
        return STATE_SUBJECT.hide();
    }

    /**
     * Initializes the data of one module.
     * Each sub data initializer initializes its own module data.
     * If you need to add a data module, add a case here and implement the Single method within the initializer class.
     *
     * @return the result state of the module initialization with its payload
     */
    private static Single<Pair<InitializeState, Object>> callModuleInitialize(int moduleType, Context context) {
        // Any other moduleType falls to the default branch and succeeds at once with a null
        // payload; for example, 5 yields SUCCESS without doing any work.
        switch (moduleType) {
            case 1: // SA auth data
                return new SADataInitializer(context, IS_ACCOUNT_CHANGED.get()).initialize();
            case 2: // care auth data
                return new CareAuthDataInitializer(context, IS_ACCOUNT_CHANGED.get()).initialize();
            case 3: // configuration data
                Map<String, Boolean> configurationDataParam = new HashMap<>();
                // isFirst is added only while the country is changing and is otherwise absent
                // rather than false; isBeta is always present.
                if (ConfigDataStore.getIsChangingCountry()) {
                    configurationDataParam.put("isFirst", true);
                }
                configurationDataParam.put("isBeta", DeviceInfo.isBetaBinary());
                return new ConfigDataInitializer(configurationDataParam, IS_ACCOUNT_CHANGED.get()).initialize();
            case 4: // care user profile
                AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
                // With no SA auth data, the profile initializer gets an empty user id.
                return new CareUserProfileInitializer(context, (accountData != null) ? accountData.mUserId : "").initialize();
            default:
                return Single.just(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
        }
    }

    private static void updateInitializeState(InitializeState state) {
        INITIALIZE_STATE.set(state);
        STATE_SUBJECT.onNext(INITIALIZE_STATE.get());
    }

    /**
     * Flags and the published state are updated before the subject terminates, so code reacting to
     * completion already sees isInitializing as false and the final state.
     */
    private static void sendComplete(InitializeState state, Throwable error) {
        // Clears every subscription held in DISPOSABLE, including ones added by the network
        // callback, before a new run can add its own.
        DISPOSABLE.clear();
        IS_ACCOUNT_CHANGED.set(false);
        IS_INITIALIZING.set(false);
        updateInitializeState(state);

        // The shared VocInitializeState flag is cleared on both outcomes, while isLazyInitializing
        // is set only after success.
        VocInitializeState.isInitializing.set(false);
        if (state == InitializeState.SUCCESS) {
            sCompletable.onComplete();
            SCareLog.d(TAG, "Finish initialize.");
            VocInitializeState.isLazyInitializing.set(true);
        } else if (error != null) {
            sCompletable.onError(error);
            SCareLog.e(TAG, "Finish initialize. error\n" + error.getMessage(), error);
        }
    }

    public static InitializeState getInitializeState() {
        return INITIALIZE_STATE.get();
    }

    public static boolean isInitializing() {
        return IS_INITIALIZING.get();
    }

    /**
     * Disposes the running chain without terminating sCompletable; because init reuses a subject
     * that has not terminated, callers still waiting get the next run's result. The network
     * callback stays registered and NETWORK_AVAILABLE keeps its value.
     */
    public static void clear() {
        SCareLog.d(TAG, "clear");
        DISPOSABLE.clear();
        IS_INITIALIZING.set(false);
        IS_ACCOUNT_CHANGED.set(false);

        AuthManager.getInstance().clear();
        updateInitializeState(InitializeState.DEFAULT);
    }

    public static boolean isAccountChanged() {
        return IS_ACCOUNT_CHANGED.get();
    }

    public static Single<Boolean> requestInitialize(Application application) {
        // Runs at subscription on the subscriber's thread, which is logged, and emits true only
        // when the permission is granted and prepareInit has run.
        return Single.fromCallable(() -> {
            SCareLog.i(TAG, "[requestInitialize] Thread = " + Thread.currentThread());
            if (PermissionUtil.hasReadPhoneStatePermission(application)) {
                SCareLog.i(TAG, "[requestInitialize] READ_PHONE_STATE is granted.");
                prepareInit(application);
                return true;
            }
            SCareLog.d(TAG, "[requestInitialize] READ_PHONE_STATE is not granted.");
            return false;
        });
    }

    private static void prepareInit(Application application) {
        SCareLog.d(TAG, "init");
        TimingLogger timingLogger = new TimingLogger(TimingLogger.TAG, "initialize", false);

        GlobalData.getInstance().addObserver(CommonData.getInstance());
        timingLogger.addSplit("account");
        SamsungAccount.getInstance().enable();

        timingLogger.addSplit("engine");
        RootChecker.start(application, DeviceInfo.IS_ROOTED);

        timingLogger.addSplit("rootchecker");
        // Notification channels are set up only where NotificationChannelUtil reports support,
        // before the SMP wrapper and the push schedule.
        if (NotificationChannelUtil.isSupportFeature()) {
            NotificationChannelUtil.initNotificationChannel();
        }

        GethelpModuleController.initSmpWrapper(application, false);
        InAppPushManager.schedule(application);

        timingLogger.addSplit("push");
        timingLogger.addSplit("optimize");
        timingLogger.dumpToLog();
    }
}
