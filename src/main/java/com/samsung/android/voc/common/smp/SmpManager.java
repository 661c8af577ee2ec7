/*
 * Connects the app to the SMP push SDK. It initializes the SDK once, then waits for the app's data
 * initialization to report SUCCESS. At that point it decides which push tokens must be registered
 * again, gives the signed-in user's ID to the SDK, and syncs the marketing opt-in. The push type
 * reported by the SDK picks one of two paths: "fcm" runs the opt-in query on a plain thread, and
 * every other value runs it through an RxJava Observable that delivers on the main thread. Tokens
 * go to the server through ApiManagerImpl, and the response listener saves them in default
 * SharedPreferences under "sppId" or "fcmId" and clears the matching registration-needed flag. The
 * flags and cached IDs are instance fields shared between the main thread, those background
 * threads and the listener callbacks.
 */
package com.samsung.android.voc.common.smp;

import android.accounts.Account;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.Smp;
import com.samsung.android.sdk.smp.SmpException;
import com.samsung.android.sdk.smp.SmpInitOptions;
import com.samsung.android.sdk.smp.SmpResult;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.GlobalData;
import com.samsung.android.voc.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.common.data.config.Feature;
import com.samsung.android.voc.common.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.common.data.device.DeviceInfo;
import com.samsung.android.voc.common.initialize.datainitialize.DataInitializer;
import com.samsung.android.voc.common.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.push.VocNotification;
import com.samsung.android.voc.common.util.BroadcastUtils;
import com.samsung.android.voc.common.util.DeviceUtils;
import com.samsung.android.voc.common.util.SamsungAccountUtils;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single instance reached through getInstance; construction runs smpInit, so the first getInstance
 * call also initializes the SDK and subscribes to the data-initialization state.
 */
public class SmpManager {
    private static SmpManager sInstance = null;
    private static final String TAG = SmpManager.class.getSimpleName();

    /**
     * Last marketing agreement value passed to setMktPushAgreement.
     */
    private boolean mAgreementValue;
    /**
     * True after the SDK accepted the last opt-in call and false after it rejected one; the fcm
     * path re-sends the marketing agreement only while this is false.
     */
    private boolean mIsSetMktPushAgreement;
    /**
     * Set in checkRegistrationNeeded when no "sppId" is stored or the account changed, cleared
     * there for the fcm push type or by the listener once the server answers; gates token
     * registration in handleSmpOptInResult and the broadcast in checkPushRegister.
     */
    private boolean mIsSppIdRegistrationNeeded;
    /**
     * Counterpart of the spp flag for the fcm token, read by setFcmUserId's opt-in thread.
     */
    private boolean mIsFcmIdRegistrationNeeded;

    /**
     * spp token to register; filled by setSppId, by requestRegisterSPPId or from the SDK only
     * while null, and written to preferences by the listener when non-empty.
     */
    private String mRegisteredSppId;
    /**
     * fcm token; fetched from the SDK only while null, so a value set through setFcmId takes
     * precedence over a fresh fetch.
     */
    private String mRegisteredFcmId = null;

    /**
     * Holds the subscription to the initialization-state stream made in smpInit.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * The context used everywhere comes from CommonData, read inside smpInit and the other
     * methods.
     */
    private SmpManager(Context appContext) {
        smpInit();
    }

    /**
     * Creates the instance on first use with the application context held by CommonData.
     */
    public static SmpManager getInstance() {
        if (sInstance == null) {
            sInstance = new SmpManager(CommonData.getInstance().getAppContext());
        }
        return sInstance;
    }

    /**
     * Records the value, then hands the SDK call to a new thread so the caller returns before the
     * SDK answers; bForce is passed through unchanged.
     */
    public void setMktPushAgreement(boolean agreement, boolean bForce) {
        SCareLog.d(TAG, "SMP setMktPushAgreement : " + agreement);
        mAgreementValue = agreement;
        new Thread() {
            @Override
            public void run() {
                setOptIn(agreement, bForce);
            }
        }.start();
    }

    private void setOptIn(boolean agreement, boolean bForce) {
        try {
            // A null result leaves mIsSetMktPushAgreement as it was; only a non-null result sets
            // it, true on success and false on failure.
            SmpResult result = Smp.setOptIn(CommonData.getInstance().getAppContext(), agreement, bForce);
            if (result != null) {
                if (result.isSuccess()) {
                    mIsSetMktPushAgreement = true;
                    boolean optin = result.getResultData().getBoolean("optin");
                    long optinTime = result.getResultData().getLong("optin_time");
                    SCareLog.d(TAG, "SMP setMktPushAgreement result: " + optin + ", optinTime : " + optinTime);
                } else {
                    mIsSetMktPushAgreement = false;
                    String errorCode = result.getResultData().getString("error_code");
                    String errorMessage = result.getResultData().getString("error_message");
                    SCareLog.d(TAG, "SMP setMktPushAgreement result: " + errorCode + ", message : " + errorMessage);
                }
            }
        } catch (SmpException.NullArgumentException e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Registration path for the "fcm" push type. With a signed-in account and a non-empty user ID
     * it sets the user ID on the SDK and then, on a new thread, queries the opt-in state; on
     * success it registers the fcm token if needed and re-sends the marketing agreement if the
     * last attempt did not succeed.
     */
    private void setFcmUserId() {
        AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        // Null when no account auth data is loaded yet, which sends control to the else branch.
        String userId = accountData != null ? accountData.mUserId : null;
        if (SamsungAccountUtils.isSignIn(CommonData.getInstance().getAppContext()) &&
                !TextUtils.isEmpty(userId)) {
            try {
                // Only logged; the token that is actually registered is read again inside the
                // thread below.
                String smpId = Smp.getPushToken(BaseApplication.Companion.getInstance());
                SCareLog.d(TAG, "setFcmUserId fcmid : " + (TextUtils.isEmpty(smpId) ? "empty" : "exists"));
            } catch (SmpException.NullArgumentException e) {
                SCareLog.e(TAG, e.getMessage(), e);
            }
            try {
                Smp.setUserId(CommonData.getInstance().getAppContext(), userId);
            } catch (SmpException.NullArgumentException e) {
                SCareLog.e(TAG, e.getMessage(), e);
            }
            // The opt-in query runs off the calling thread, because setSmpUserId is reached from
            // the main-thread initialization subscriber.
            new Thread() {
                @Override
                public void run() {
                    try {
                        SmpResult result = Smp.getOptIn(CommonData.getInstance().getAppContext(), 20);
                        if (result != null) {
                            if (result.isSuccess()) {
                                boolean optin = result.getResultData().getBoolean("optin");
                                long optinTime = result.getResultData().getLong("optin_time");
                                SCareLog.d(TAG, "SMP setFcmUserId result: " + optin + ", optinTime : " + optinTime);
                                // Reuses a cached token, for example one passed to setFcmId, and
                                // asks the SDK only when none is cached; requestRegisterPushFcmId
                                // ignores an empty token.
                                if (mIsFcmIdRegistrationNeeded) {
                                    if (mRegisteredFcmId == null) {
                                        mRegisteredFcmId = Smp.getPushToken(CommonData.getInstance().getAppContext());
                                        SCareLog.d(TAG, "SMP getFcmId");
                                    }
                                    requestRegisterPushFcmId(mRegisteredFcmId);
                                }
                                // Forces the current enabled state of the marketing notification
                                // group; setMktPushAgreement starts one more thread for the SDK
                                // call.
                                if (!mIsSetMktPushAgreement) {
                                    setMktPushAgreement(VocNotification.Group.MARKETING.isEnable(), true);
                                }
                            } else {
                                String errorCode = result.getResultData().getString("error_code");
                                String errorMessage = result.getResultData().getString("error_message");
                                SCareLog.d(TAG, "SMP setUserId result: " + errorCode + errorMessage);
                            }
                        }
                    } catch (SmpException.NullArgumentException e) {
                        SCareLog.e(TAG, e.getMessage(), e);
                    }

                }
            }.start();
        } else {
            // Reached when signed out or without a user ID; the SDK still receives the user ID
            // value, which may be null or empty here.
            SCareLog.d(TAG, "SMP setGUID : EMPTY");
            try {
                Smp.setUserId(CommonData.getInstance().getAppContext(), userId);
            } catch (SmpException.NullArgumentException e) {
                SCareLog.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Registration path for "spp", a null push type and any other value. It uses the same sign-in
     * check as the fcm path, but the opt-in query runs on the io scheduler and its result is
     * handled on the main thread.
     */
    private void setSppUserId() {
        AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        String userId = accountData != null ? accountData.mUserId : null;

        if (SamsungAccountUtils.isSignIn(CommonData.getInstance().getAppContext()) &&
                !TextUtils.isEmpty(userId)) {

            try {
                Smp.setUserId(CommonData.getInstance().getAppContext(), userId);
            } catch (SmpException.NullArgumentException e) {
                SCareLog.e(TAG, e.getMessage(), e);
            }

            // Emits only a non-null result, so a null result completes without calling
            // handleSmpOptInResult; an exception thrown by getOptIn inside create reaches onError.
            Observable.create((ObservableEmitter<SmpResult> emitter) -> {
                SmpResult result = Smp.getOptIn(CommonData.getInstance().getAppContext(), 20);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SmpResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            SCareLog.d(TAG, "Smp.getOptIn start: " + System.currentTimeMillis());
                        }

                        @Override
                        public void onNext(SmpResult result) {
                            handleSmpOptInResult(result);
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

        } else {
            SCareLog.d(TAG, "SMP setGUID : EMPTY");
            try {
                Smp.setUserId(CommonData.getInstance().getAppContext(), userId);
            } catch (SmpException.NullArgumentException e) {
                SCareLog.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Runs on the main thread for a non-null spp opt-in result. Unlike the fcm path, every success
     * re-sends the marketing agreement whatever mIsSetMktPushAgreement holds. If fetching the
     * token throws, mRegisteredSppId stays null and requestRegisterSPPId returns without sending
     * anything.
     */
    private void handleSmpOptInResult(SmpResult result) {
        if (result.isSuccess()) {
            boolean optin = result.getResultData().getBoolean("optin");
            long optinTime = result.getResultData().getLong("optin_time");
            SCareLog.d(TAG, "SMP setUserId result: " + optin + optinTime);
            if (mIsSppIdRegistrationNeeded) {
                if (mRegisteredSppId == null) {
                    try {
                        mRegisteredSppId = Smp.getPushToken(CommonData.getInstance().getAppContext());
                    } catch (SmpException.NullArgumentException e) {
                        SCareLog.e(TAG, e.getMessage(), e);
                    }
                    SCareLog.d(TAG, "SMP getSPPId");
                }
                requestRegisterSPPId(mRegisteredSppId);
            }
            setMktPushAgreement(VocNotification.Group.MARKETING.isEnable(), true);
        } else {
            String errorCode = result.getResultData().getString("error_code");
            String errorMessage = result.getResultData().getString("error_message");
            SCareLog.d(TAG, "SMP setUserId result: " + errorCode +
                    ", message : " + errorMessage);
        }
    }

    /**
     * Turns on user-based opt-in, turns off debug mode and passes the spp app ID; a
     * NullArgumentException from init is only logged, and the state subscription below is made
     * either way.
     */
    private void smpInit() {
        SCareLog.d(TAG, "smpInit");
        SmpInitOptions smpInitOptions = new SmpInitOptions();
        smpInitOptions.set(SmpInitOptions.Option.ENABLE_USER_BASED_OPT_IN, "true");
        smpInitOptions.set(SmpInitOptions.Option.ENABLE_DEBUG_MODE, "false");
        smpInitOptions.set(SmpInitOptions.Option.SPP_APPID, "YOUR_SPP_APP_ID");
        try {
            Smp.init(CommonData.getInstance().getAppContext(),
                    "YOUR_SMP_APP_ID", smpInitOptions);
        } catch (SmpException.NullArgumentException e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }

        // Later steps read account auth data and configured features, so they wait for data
        // initialization; every SUCCESS emission runs handleIfSmpInitSuccess again.
        mDisposable.add(DataInitializer.getInitializeStateObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    SCareLog.d(TAG, "getInitializeStateObservable() : state " + state);
                    if (state == InitializeState.SUCCESS) {
                        handleIfSmpInitSuccess();
                    }
                }));
    }

    /**
     * Order matters: checkRegistrationNeeded must set the flags before setSmpUserId starts the
     * opt-in queries whose callbacks read them.
     */
    private void handleIfSmpInitSuccess() {
        checkRegistrationNeeded();
        setSmpUserId();
        createOrDeleteRewardsGroupAndChannels();
    }

    /**
     * Acts only where the channel feature is supported and the binary is not the Oreo one; the
     * rewards channels are created when the REWARDS feature is configured on a non-tablet device,
     * and deleted otherwise.
     */
    private void createOrDeleteRewardsGroupAndChannels() {
        if (NotificationChannelUtil.isSupportFeature() && !NotificationChannelUtil.isOreoBinary()) {
            boolean useRewardsNotification = false;
            if (ConfigurationDataManager.getInstance().hasFeature(Feature.REWARDS) &&
                    !SecUtilityWrapper.isTabletDevice()) {
                useRewardsNotification = true;
            }

            if (useRewardsNotification) {
                NotificationChannelUtil.createRewardsGroupAndChannels();
            } else {
                NotificationChannelUtil.deleteRewardsGroupAndChannels();
            }
        }
    }

    /**
     * "fcm" selects the fcm path; "spp", null or any other value selects the spp path; a
     * NullArgumentException from getPushType skips both.
     */
    private void setSmpUserId() {
        try {
            String smpType = Smp.getPushType(CommonData.getInstance().getAppContext());
            if ("fcm".equals(smpType)) {
                SCareLog.d(TAG, "PUSH_TYPE_FCM");
                setFcmUserId();
            } else if ("spp".equals(smpType)) {
                SCareLog.d(TAG, "PUSH_TYPE_SPP");
                setSppUserId();
            } else {
                SCareLog.d(TAG, "Smp.getPushType is null");
                setSppUserId();
            }
        } catch (SmpException.NullArgumentException e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Decides which tokens must be registered again. Example: stored version "1.0", current "1.1"
     * removes sppId, sppIdBeta and fcmId and saves "1.1", so both reads below find null and both
     * flags turn true; a push type of "fcm" then clears the spp flag, leaving only fcm
     * registration. Earlier steps only set flags to true.
     */
    private void checkRegistrationNeeded() {
        SCareLog.d(TAG, "SmpCheckRegistrationNeeded");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
        String lastVersion = GlobalData.getLastVersion();
        String currentVersion = DeviceUtils.getCurrentVersionName(CommonData.getInstance().getAppContext());
        // An empty current version skips the reset, so stored tokens are kept.
        if (!TextUtils.isEmpty(currentVersion)) {
            if (TextUtils.isEmpty(lastVersion) || !TextUtils.equals(currentVersion, lastVersion)) {
                SCareLog.d(TAG, "init() : Samsung Members version is updated. remove SppId");
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.remove("sppId");
                edit.remove("sppIdBeta");
                edit.remove("fcmId");
                // apply updates the in-memory preferences at once, so the getString calls below
                // already see the removals.
                edit.apply();
                GlobalData.setLastVersion(currentVersion);
            }
        }
        String sppId = sharedPreferences.getString("sppId", null);
        // set the flag if needed
        if (sppId == null || sppId.isEmpty()) {
            SCareLog.d(TAG, "init() : SppId is empty");
            mIsSppIdRegistrationNeeded = true;
        }

        String fcmId = sharedPreferences.getString("fcmId", null);
        if (fcmId == null || fcmId.isEmpty()) {
            SCareLog.d(TAG, "init() : FcmId is empty");
            mIsFcmIdRegistrationNeeded = true;
        }

        Account loggedInAccount = SamsungAccountUtils.getLoggedInSAAccount(CommonData.getInstance().getAppContext());
        // Compares the cached auth data with the account now logged in on the device; a mismatch
        // forces both registrations even when tokens are stored.
        if (!AccountData.isSame((AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData(),
                loggedInAccount)
        ) {
            SCareLog.d(TAG, "init() : Samsung Account is changed, SPPId,FcmId registration is required.");
            mIsSppIdRegistrationNeeded = true;
            mIsFcmIdRegistrationNeeded = true;
        }

        String smpType = null;
        try {
            smpType = Smp.getPushType(CommonData.getInstance().getAppContext());
        } catch (SmpException.NullArgumentException e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }
        // Only the flag for the current push type can stay set; a null type, for example after the
        // caught exception, counts as non-fcm.
        if ("fcm".equals(smpType)) {
            mIsSppIdRegistrationNeeded = false;
        } else {
            mIsFcmIdRegistrationNeeded = false;
        }
    }

    /**
     * Requests a registration ID by broadcast with reqType 1, the spp app ID and the package name
     * as userdata; FLAG_INCLUDE_STOPPED_PACKAGES lets stopped apps receive it. The answer comes
     * back as "sppSuccess" to mSppRegisterReceiver, which must be registered through
     * registerSppRegisterReceiver beforehand.
     */
    private void registerSPPId() {
        Intent SPP_Register_Intent = new Intent("com.sec.spp.action.SPP_REQUEST");
        SPP_Register_Intent.putExtra("reqType", 1);
        SPP_Register_Intent.putExtra("appId", "YOUR_SPP_APP_ID");
        SPP_Register_Intent.putExtra("userdata", CommonData.getInstance().getAppContext().getPackageName());
        SPP_Register_Intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        CommonData.getInstance().getAppContext().sendBroadcast(SPP_Register_Intent);
    }

    /**
     * Handles server answers for NOTIFICATION and REGISTER_SPP_ID_BETA requests; errors and
     * progress are ignored, so when a request fails the registration flags stay set.
     */
    private VocEngine.IListener mSppListener = new VocEngine.IListener() {
        @Override
        public void onDownloadProgress(int reqNo, long progress, long current) {
        }

        @Override
        public void onUploadProgress(int reqNo, long progress, long current) {
        }

        @Override
        public void onException(int reqNo, VocEngine.RequestType requestType,
                                int errorCode, int ErrorType, String ErrorMessage) {
        }

        @Override
        public void onServerResponse(int reqNo, VocEngine.RequestType requestType,
                                     int responseCode, List<Map<String, Object>> list) {
            if(requestType == null) { return; }
            SCareLog.d(TAG, "onServerResponse: requestType : " + requestType + "statusCode= : " + responseCode);

            SharedPreferences sharedPreferences = PreferenceManager.
                    getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
            SharedPreferences.Editor editor = sharedPreferences.edit();

            // NOTIFICATION covers both tokens because requestRegisterPushFcmId also sends through
            // this listener; the response code is only logged, and each non-empty cached ID is
            // stored.
            switch (requestType) {
            case NOTIFICATION: {
                if (!TextUtils.isEmpty(mRegisteredSppId)) {
                    SCareLog.d(TAG, "NOTIFICATION: _registeredSPPId");
                    editor.putString("sppId", mRegisteredSppId);
                    editor.apply();
                    mIsSppIdRegistrationNeeded = false;
                    // Beta binaries then register the stored sppId with the beta project;
                    // requestRegisterBetaSpp reads it back from preferences, which apply has
                    // already updated in memory.
                    if (DeviceInfo.isBetaBinary()) {
                        requestRegisterBetaSpp();
                    }
                }

                if (!TextUtils.isEmpty(mRegisteredFcmId)) {
                    SCareLog.d(TAG, "NOTIFICATION: _registeredFcmId");
                    editor.putString("fcmId", mRegisteredFcmId);
                    editor.apply();
                    mIsFcmIdRegistrationNeeded = false;
                }
            }
            break;

            // Marks the beta registration done, so checkPushRegister stops sending it.
            case REGISTER_SPP_ID_BETA: {
                editor.putBoolean("sppIdBeta", true);
                editor.apply();
            }
            break;

            default:
                break;
            }
        }
    };

    /**
     * Null or empty IDs are dropped; otherwise the ID is cached so the listener can save it once
     * the server answers.
     */
    private void requestRegisterSPPId(String regID) {
        if (TextUtils.isEmpty(regID)) {
            return;
        }
        mRegisteredSppId = regID;
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("pushRegistrationId", mRegisteredSppId);
        ApiManagerImpl.getInstance().request(mSppListener, VocEngine.RequestType.NOTIFICATION, param);
    }

    /**
     * Sends only when beta data exists, its project ID is not -1, its tester status equals 1, and
     * a non-empty sppId is already stored.
     */
    private void requestRegisterBetaSpp() {
        OsBetaData osBetaData = ConfigurationDataManager.getInstance().getBetaData();
        if (osBetaData == null ||
                osBetaData.getProjectId() == -1 ||
                osBetaData.getTesterStatus() != 1) {
            return;
        }
        String sppId = PreferenceManager.getDefaultSharedPreferences(
                CommonData.getInstance().getAppContext()).getString("sppId", null);
        if (TextUtils.isEmpty(sppId)) {
            return;
        }
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("projectId", osBetaData.getProjectId());
        param.put("sppRegID", sppId);
        ApiManagerImpl.getInstance().request(mSppListener, VocEngine.RequestType.REGISTER_SPP_ID_BETA, param);
    }

    /**
     * Starts broadcast registration when the spp flag is set; otherwise, on beta binaries, sends
     * the beta registration until "sppIdBeta" is stored. Before checkRegistrationNeeded has run,
     * the flag is false and only the beta branch can act.
     */
    public void checkPushRegister() {
        if (mIsSppIdRegistrationNeeded) {
            registerSPPId();
        } else if (DeviceInfo.isBetaBinary()) {
            SharedPreferences sharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
            boolean shouldRegisterBeta = sharedPreferences.getBoolean("sppIdBeta", false);
            if (!shouldRegisterBeta) {
                requestRegisterBetaSpp();
            }
        }
    }

    /**
     * A value set here is what setFcmUserId registers, since it asks the SDK only while the field
     * is null.
     */
    public void setFcmId(String fcmId) {
        mRegisteredFcmId = fcmId;
    }

    /**
     * Same for spp: handleSmpOptInResult fetches a token only while this field is null.
     */
    public void setSppId(String sppId) {
        mRegisteredSppId = sppId;
    }

    /**
     * Receives the answers to registerSPPId's broadcast: success forwards the "RegistrationID"
     * extra to the server registration, and failure is only logged.
     */
    private final BroadcastReceiver mSppRegisterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            switch (action) {
                case "sppSuccess":
                    SCareLog.d(TAG, "sppSuccess");
                    String registrationID = intent.getStringExtra("RegistrationID");
                    requestRegisterSPPId(registrationID);
                    break;

                case "sppFail":
                    SCareLog.d(TAG, "sppFail");
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Registers the receiver as not exported through BroadcastUtils; unRegisterSppRegisterReceiver
     * undoes it.
     */
    public void registerSppRegisterReceiver() {
        IntentFilter sppFilter = new IntentFilter();
        sppFilter.addAction("sppSuccess");
        sppFilter.addAction("sppFail");
        BroadcastUtils.registerNotExportedReceiver(CommonData.getInstance().getAppContext(), mSppRegisterReceiver, sppFilter);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException if the receiver is not registered;
     * pending requests from both listeners are then discarded so their callbacks stop arriving.
     */
    public void unRegisterSppRegisterReceiver() {
        CommonData.getInstance().getAppContext().unregisterReceiver(mSppRegisterReceiver);
        ApiManagerImpl.getInstance().discardAllRequestsFrom(mSppListener);
        ApiManagerImpl.getInstance().discardAllRequestsFrom(mListenerFCM);
    }

    /**
     * Saves fcmId after NOTIFICATION and the beta flag after REGISTER_SPP_ID_BETA, handling only
     * the fcm token; its pending requests are discarded in unRegisterSppRegisterReceiver.
     */
    private VocEngine.IListener mListenerFCM = new VocEngine.IListener() {
        @Override
        public void onDownloadProgress(int reqNo, long progress, long current) {
        }

        @Override
        public void onUploadProgress(int reqNo, long progress, long current) {
        }

        @Override
        public void onException(int reqNo, VocEngine.RequestType requestType,
                                int errorCode, int ErrorType, String ErrorMessage) {
        }

        @Override
        public void onServerResponse(int reqNo, VocEngine.RequestType requestType,
                                     int responseCode, List<Map<String, Object>> list) {
            if(requestType == null) { return; }

            SCareLog.d(TAG, "onServerResponse: requestType : " + requestType + "statusCode= : " + responseCode);

            SharedPreferences s = PreferenceManager
                    .getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
            SharedPreferences.Editor editor = s.edit();

            switch (requestType) {
            case NOTIFICATION: {
                if (!TextUtils.isEmpty(mRegisteredFcmId)) {
                    SCareLog.d(TAG, "NOTIFICATION: _registeredFcmId");
                    editor.putString("fcmId", mRegisteredFcmId);
                    editor.apply();
                    mIsFcmIdRegistrationNeeded = false;
                }
            }
            break;

            case REGISTER_SPP_ID_BETA: {
                editor.putBoolean("sppIdBeta", true);
                editor.apply();
            }
            break;

            default:
                break;
            }
        }
    };

    /**
     * Drops an empty ID and sends it under "pushFcmId" as a NOTIFICATION request. Unlike
     * requestRegisterSPPId it does not cache regID; the listener stores mRegisteredFcmId, which
     * setFcmUserId fills before calling this.
     */
    public void requestRegisterPushFcmId(String regID) {
        if (TextUtils.isEmpty(regID)) {
            return;
        }
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("pushFcmId", regID);
        ApiManagerImpl.getInstance().request(mSppListener, VocEngine.RequestType.NOTIFICATION, param);
    }
}
