/*
 * Sets up the SMP push SDK for the app and keeps it in step with the signed-in account and the
 * user's marketing consent. Construction creates an SppPushStrategy, initialises SmpFeature with
 * that strategy's options and subscribes to the data-initialise state. Each SUCCESS state,
 * delivered on the main thread, clears stale push registration after an app version change, sets
 * the SMP user id and creates or deletes the rewards notification channels. For a signed-in
 * account, setting the user id also starts an asynchronous opt-in query; a successful answer goes
 * to the strategy and may write the local marketing setting back through setMktPushAgreement. The
 * public push methods all forward to the same strategy instance.
 */
package com.samsung.android.voc.gethelp.common.smp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.Smp;
import com.samsung.android.sdk.smp.SmpException;
import com.samsung.android.sdk.smp.SmpFeature;
import com.samsung.android.sdk.smp.SmpResult;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.Feature;
import com.samsung.android.voc.common.executor.SMExecutor;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.DeviceUtils;
import com.samsung.android.voc.common.util.SamsungAccountUtils;
import com.samsung.android.voc.gethelp.common.data.GlobalData;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.DataInitializer;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.gethelp.common.push.VocNotification;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SmpManager {
    /**
     * Every push-id operation in this class, including the SDK init options and the opt-in result
     * handling, is delegated to this one strategy.
     */
    private final PushStrategy mPushStrategy;
    private static final String TAG = "SmpManager";
    /**
     * Created on the first getInstance call; because the constructor runs smpInit, that first call
     * is what starts SMP setup.
     */
    private static SmpManager sInstance;
    /**
     * Set true after a successful Smp.setOptIn and false after a failed one; a null result or a
     * caught exception leaves it unchanged. handleSmpOptInResult reads it to decide whether the
     * local marketing setting still has to be sent.
     */
    private boolean mIsSetMktPushAgreement;
    /**
     * Holds the initialise-state subscription made in smpInit.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    public static SmpManager getInstance() {
        if (sInstance == null) {
            // Built with the application context, so the long-lived singleton does not keep a
            // caller's activity.
            sInstance = new SmpManager(ContextProvider.getApplicationContext());
        }
        return sInstance;
    }

    private SmpManager(Context context) {
        // Must be assigned before smpInit, because SDK init reads mPushStrategy.initOptions().
        mPushStrategy = new SppPushStrategy();
        smpInit(context);
    }

    public void setMktPushAgreement(boolean optIn, boolean isChangedByUserAction) {
        SCareLog.d(TAG, "SMP setMktPushAgreement : " + optIn);
        // The SDK call runs on SMExecutor instead of the caller's thread; the flag in
        // mIsSetMktPushAgreement is only updated once that task finishes.
        SMExecutor.execute(() -> setOptIn(optIn, isChangedByUserAction));
    }

    private void setOptIn(boolean optIn, boolean isChangedByUserAction) {
        try {
            SmpResult result = Smp.setOptIn(ContextProvider.getApplicationContext(), optIn, isChangedByUserAction);
            if (result != null) {
                // On success the result data carries "optin" and "optin_time"; on failure it
                // carries "error_code" and "error_message", which are only logged.
                if (result.isSuccess()) {
                    mIsSetMktPushAgreement = true;
                    SCareLog.d(TAG, "SMP setMktPushAgreement result: " + result.getResultData().getBoolean("optin") + ", optInTime : " + result.getResultData().getLong("optin_time"));
                } else {
                    mIsSetMktPushAgreement = false;
                    SCareLog.d(TAG, "SMP setMktPushAgreement result: " + result.getResultData().getString("error_code") + ", message : " + result.getResultData().getString("error_message"));
                }
            }
        } catch (SmpException.NullArgumentException | SmpException.IllegalStateException exception) {
            SCareLog.e(TAG, exception.getMessage(), exception);
        }
    }

    /**
     * smpPushType is only logged here. The guid comes from the cached account auth data and is
     * null when no auth data is held.
     */
    private void setUserId(Context context, String smpPushType) {
        SCareLog.d(TAG, "Smp.setUserId is " + smpPushType);
        AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        final String guid = accountData != null ? accountData.mUserId : null;
        // Signed out or without a guid, the possibly null or empty guid is still passed to
        // Smp.setUserId, but no opt-in query follows.
        if (!SamsungAccountUtils.isSignIn(context) || TextUtils.isEmpty(guid)) {
            SCareLog.d(TAG, "SMP setGUID : " + "EMPTY");
            try {
                Smp.setUserId(context, guid);
            } catch (SmpException.NullArgumentException | SmpException.IllegalStateException exception) {
                SCareLog.e(TAG, exception.getMessage(), exception);
            }
        } else {
            try {
                Smp.setUserId(context, guid);
            } catch (SmpException.NullArgumentException | SmpException.IllegalStateException exception) {
                SCareLog.e(TAG, exception.getMessage(), exception);
            }
            // Signed in with a guid, the stored opt-in is read on an io thread and handled on the
            // main thread. A null result completes without onNext, so handleSmpOptInResult is not
            // called.
            Observable.create((ObservableEmitter<SmpResult> emitter) -> {
                SmpResult result = Smp.getOptIn(context, 20);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SmpResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            SCareLog.d(TAG, "Smp.getOptIn start: " + System.currentTimeMillis());
                        }

                        @Override
                        public void onNext(SmpResult smpResult) {
                            handleSmpOptInResult(smpResult);
                        }

                        @Override
                        public void onError(Throwable e) {
                            SCareLog.e(TAG, "Smp.getOptIn error: " + e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            SCareLog.d(TAG, "Smp.getOptIn complete: " + System.currentTimeMillis());
                        }
                    });
        }
    }

    private void handleSmpOptInResult(SmpResult smpResult) {
        // On success the strategy always receives the result data first. The local MARKETING group
        // setting is then sent with isChangedByUserAction true only if no setOptIn has succeeded
        // yet, for example enabled locally and no earlier success gives setMktPushAgreement(true,
        // true).
        if (smpResult.isSuccess()) {
            mPushStrategy.handleSmpOptInResult(smpResult.getResultData());
            SCareLog.d(TAG, "handleSmpOptInResult : " + mIsSetMktPushAgreement);
            if (!mIsSetMktPushAgreement) {
                setMktPushAgreement(VocNotification.Group.MARKETING.isEnable(), true);
            }
        } else {
            SCareLog.d(TAG, "SMP handleSmpOptInResult: " + smpResult.getResultData().getString("error_code") + ", message : " + smpResult.getResultData().getString("error_message"));
        }
    }

    private void smpInit(Context context) {
        SCareLog.d(TAG, "smpInit");

        try {
            // A failed init is only logged; the state subscription below is still registered, so
            // handleIfSmpInitSuccess can still run.
            SmpFeature.init(context, "YOUR_SMP_APP_ID", mPushStrategy.initOptions());
        } catch (SmpException.NullArgumentException | SmpException.IllegalStateException exception) {
            SCareLog.e(TAG, exception.getMessage(), exception);
        }

        mDisposable.add(DataInitializer.getInitializeStateObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    SCareLog.d(TAG, "getInitializeStateObservable() : state " + state);
                    // Other states are only logged; every SUCCESS emission reruns the whole
                    // success sequence.
                    if (state == InitializeState.SUCCESS) {
                        handleIfSmpInitSuccess();
                    }
                }));
    }

    private void handleIfSmpInitSuccess() {
        // Registration is checked first so that a push id cleared after a version change is gone
        // before the user id and opt-in are handled.
        checkRegistrationNeeded(ContextProvider.getApplicationContext());
        setSmpUserId();
        createOrDeleteRewardsGroupAndChannels();
    }

    private void createOrDeleteRewardsGroupAndChannels() {
        // Runs only when channel support is reported and the build is not the Oreo binary. Rewards
        // channels need the REWARDS feature on a non-tablet device; otherwise they are deleted.
        if (NotificationChannelUtil.isSupportFeature() && !NotificationChannelUtil.isOreoBinary()) {
            boolean isRewardsSupported = ConfigurationDataManager.getInstance().hasFeature(Feature.REWARDS) && !SecUtilityWrapper.isTabletDevice();
            if (isRewardsSupported) {
                NotificationChannelUtil.createRewardsGroupAndChannels();
            } else {
                NotificationChannelUtil.deleteRewardsGroupAndChannels();
            }
        }
    }

    private void setSmpUserId() {
        try {
            // An exception from getPushType skips setUserId entirely, so neither the user id nor
            // the opt-in query is sent.
            String smpPushType = Smp.getPushType(ContextProvider.getApplicationContext());
            setUserId(ContextProvider.getApplicationContext(), smpPushType);
        } catch (SmpException.NullArgumentException | SmpException.IllegalStateException exception) {
            SCareLog.e(TAG, exception.getMessage(), exception);
        }
    }

    private void checkRegistrationNeeded(Context context) {
        SCareLog.d(TAG, "checkRegistrationNeeded");
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // The stored version is compared with the installed version name; an empty stored version
        // also counts as changed.
        String lastVersion = GlobalData.getLastVersion();
        String currentVersion = DeviceUtils.getCurrentVersionName(context);
        // With no current version name, nothing is removed and the stored version is not updated.
        if (!TextUtils.isEmpty(currentVersion)) {
            boolean isEmptyVersion = TextUtils.isEmpty(lastVersion);
            if (isEmptyVersion || !TextUtils.equals(currentVersion, lastVersion)) {
                SCareLog.d(TAG, "init() : Samsung Members version is updated. remove SppId");
                // The stored push id is removed before the new version is saved, so a later run
                // with the same version skips this branch.
                mPushStrategy.remove(prefs);
                GlobalData.setLastVersion(currentVersion);
            }
        }

        // Runs in every case, after any removal, so the strategy decides from the already cleaned
        // preferences.
        mPushStrategy.updatePushIdRegistrationNeeded(context, prefs);
    }

    public void checkPushRegister() {
        mPushStrategy.checkPushRegister(ContextProvider.getApplicationContext());
    }

    public void setPushInfo(String pushType, String pushId) {
        // Only pushId reaches the strategy; pushType is not used.
        mPushStrategy.setPushId(pushId);
    }

    public void unregisterSppRegisterReceiver() {
        mPushStrategy.unregisterRegisterReceiver(ContextProvider.getApplicationContext());
    }
}
