/*
 * Connects the app to the Smp push SDK: it initializes the SDK once, links the signed-in account's
 * user id to it, keeps the FCM push token registered with the app's server and keeps the marketing
 * opt-in in line with the app's notification setting. Creating the singleton initializes the SDK
 * and subscribes to the data-initialization state. When that state reports SUCCESS,
 * smpCheckRegistrationNeeded decides whether the token must be sent again, setFcmUserId sets the
 * user id and registers the token on a background thread, and the notification channels are
 * created or deleted. mListenerFCM saves the token to preferences once the server answers, which
 * ends the need to register.
 */
package com.samsung.android.voc.smp;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.rewards.common.utils.RewardsUtils;
import com.samsung.android.rewards.ui.members.SamsungRewards;
import com.samsung.android.sdk.smp.Smp;
import com.samsung.android.sdk.smp.SmpConstants;
import com.samsung.android.sdk.smp.SmpException;
import com.samsung.android.sdk.smp.SmpInitOptions;
import com.samsung.android.sdk.smp.SmpResult;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.NotificationUtil;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.data.GlobalData;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.initialize.datainitialize.DataInitializer;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmpManager {

    private static final String TAG = SmpManager.class.getSimpleName();

    /**
     * Push token held in memory. It is set by setFcmId or fetched from the SDK in setFcmUserId,
     * and written to preferences under "fcmId" when a registration response arrives.
     */
    private String _registeredFcmId = null;
    /**
     * Single instance, created on the first getInstance call.
     */
    private static SmpManager mInstance;
    /**
     * Set by smpCheckRegistrationNeeded when the token must be sent again, read by the background
     * thread in setFcmUserId, and cleared in mListenerFCM once the token is stored.
     */
    private boolean mIsFCMIdRegistrationNeeded;
    /**
     * Static, so the SDK is initialized at most once per process, whether the call comes from
     * smpInitVocApplication directly or through a new SmpManager.
     */
    private static boolean smpInitialized = false;
    /**
     * Holds the initialization-state subscription made in smpInit.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * The context argument is not used; every SDK call takes the application context from
     * CommonData instead.
     */
    private SmpManager(Context context) {
        smpInit();
    }

    /**
     * Created lazily, so the first call also runs SDK initialization and starts the
     * initialization-state subscription.
     */
    public static SmpManager getInstance() {
        if (mInstance == null) {
            mInstance = new SmpManager(CommonData.getInstance().getAppContext());
        }
        return mInstance;
    }

    /**
     * Runs the SDK opt-in call on a new thread and only logs the result: optin and optin_time on
     * success, error_code and error_message on failure. A null result is ignored, and needCompare
     * is passed through unchanged.
     */
    public void setMktPushAgreement(boolean isAgreed, boolean needCompare) {
        Log.d(TAG, "SMP setMktPushAgreement : " + isAgreed);

        new Thread() {
            @Override
            public void run() {
                try {
                    SmpResult smpResult = Smp.setOptIn(CommonData.getInstance().getAppContext(), isAgreed, needCompare);
                    if (smpResult != null) {
                        if (smpResult.isSuccess()) {
                            boolean optIn = smpResult.getResultData().getBoolean("optin");
                            long optinTime = smpResult.getResultData().getLong("optin_time");
                            Log.d(TAG, "SMP setMktPushAgreement result: " + optIn + optinTime);
                        } else {
                            // Handle server's error code.
                            String errorCode = smpResult.getResultData().getString("error_code");
                            String errorMessage = smpResult.getResultData().getString("error_message");
                            Log.d(TAG, "SMP setMktPushAgreement result: " + errorCode + errorMessage);
                        }
                    }
                } catch (SmpException.NullArgumentException e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }.start();
    }

    /**
     * Sets the account's user id in the SDK. When signed in, it then reads the opt-in state on a
     * new thread, registers the token if a registration is flagged, and syncs the marketing
     * opt-in. The user id comes from the auth data held by GlobalDataManager.
     */
    public void setFcmUserId() {
        AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        String samsungAccountId = null;
        if (accountData != null) {
            samsungAccountId = accountData.mUserId;
        }

        // Both the sign-in check and a non-empty id are required. If either fails, the else branch
        // still calls setUserId, passing the null or empty id.
        if (SamsungAccountUtil.isSignIn(CommonData.getInstance().getAppContext())
                && !TextUtils.isEmpty(samsungAccountId)) {
            MLog.debug(TAG, "setFcmUserId guid : " + samsungAccountId);

            try {
                Log.d(TAG, "setFcmUserId fcmid : " + Smp.getPushToken(CommonData.getInstance().getAppContext()));
            } catch (SmpException.NullArgumentException e) {
                Log.e(TAG, e.getMessage(), e);
            }

            try {
                Smp.setUserId(CommonData.getInstance().getAppContext(), samsungAccountId);
            } catch (SmpException.NullArgumentException e) {
                Log.e(TAG, e.getMessage(), e);
            }

            new Thread() {
                @Override
                public void run() {
                    try {
                        // The opt-in lookup runs on this thread together with the registration
                        // that depends on its success; the value 20 is passed as given.
                        SmpResult smpResult = Smp.getOptIn(CommonData.getInstance().getAppContext(), 20);
                        if (smpResult != null) {
                            if (smpResult.isSuccess()) {
                                boolean isOptIn = smpResult.getResultData().getBoolean("optin");
                                long optinTime = smpResult.getResultData().getLong("optin_time");
                                Log.d(TAG, "SMP setUserId result: " + isOptIn + optinTime);

                                // A token is fetched from the SDK only when none is cached, so a
                                // token handed to setFcmId is the one that gets registered and
                                // passed to the rewards module.
                                if (mIsFCMIdRegistrationNeeded) {
                                    // Register FCM at server.
                                    Context context = CommonData.getInstance().getAppContext();
                                    if (_registeredFcmId == null) {
                                        _registeredFcmId = Smp.getPushToken(context);
                                        Log.d(TAG, "SMP getFcmId : " + _registeredFcmId);
                                    }
                                    requestRegisterPushFcmId(_registeredFcmId);

                                    if (RewardsUtils.isRewardsCardSupport(context)) {
                                        SamsungRewards.INSTANCE.onFcmTokenChanged(context, _registeredFcmId);
                                    }
                                }
                                // Runs only after a successful opt-in lookup. It sends the current
                                // marketing group setting with needCompare true, so the SDK's
                                // opt-in follows the app's notification switch.
                                setMktPushAgreement(VocNotification.Group.MARKETING.isEnable(), true);
                            } else {
                                // Handle server's error code.
                                String errorCode = smpResult.getResultData().getString("error_code");
                                String errorMessage = smpResult.getResultData().getString("error_message");
                                Log.d(TAG, "SMP setUserId result: " + errorCode + errorMessage);
                            }
                        }
                    } catch (SmpException.NullArgumentException e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            }.start();
        } else {
            Log.d(TAG, "SMP setGUID : EMPTY");
            try {
                Smp.setUserId(CommonData.getInstance().getAppContext(), samsungAccountId);
            } catch (SmpException.NullArgumentException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Sets user-based opt-in on and debug mode off, and starts the SDK in FCM-only push mode.
     */
    public static void smpInitVocApplication() {
        if (smpInitialized == false) {

            Log.i(TAG, "smpInitVocApplication");
            SmpInitOptions options = new SmpInitOptions();
            options.set(SmpInitOptions.Option.ENABLE_USER_BASED_OPT_IN, "true");
            options.set(SmpInitOptions.Option.ENABLE_DEBUG_MODE, "false");

            try {
                Smp.init(CommonData.getInstance().getAppContext(), "YOUR_SMP_APP_ID",
                        SmpConstants.PushModeForHkAndMo.FCM_ONLY_MODE, options);
            } catch (SmpException.NullArgumentException e) {
                Log.e(TAG, e.getMessage(), e);
            }
            // Set after the try, so even a thrown NullArgumentException marks the SDK as
            // initialized, and init is not tried again.
            smpInitialized = true;
        }
    }

    private void smpInit() {
        Log.d(TAG, "smpInit");

        smpInitVocApplication();

        // Reads the state on the io scheduler and handles it on the main thread; states other than
        // SUCCESS do nothing.
        disposable.add(DataInitializer.getInitializeStateObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(initializeState -> {
                    switch (initializeState) {
                        case SUCCESS:
                            Log.d(TAG, "getInitializeStateObservable() : SUCCESS");
                            // Must run before setFcmUserId, because it sets
                            // mIsFCMIdRegistrationNeeded, which the thread started there reads.
                            smpCheckRegistrationNeeded();

                            String pushType = Smp.getPushType(CommonData.getInstance().getAppContext());
                            // The user id and token are handled only for the "fcm" push type; any
                            // other type is only logged.
                            if ("fcm".equals(pushType)) {
                                Log.d(TAG, "PUSH_TYPE_FCM");
                                setFcmUserId();
                            } else {
                                Log.d(TAG, "Smp.getPushType is " + pushType);
                            }

                            // Channels are synced only when the feature is supported and the
                            // binary is not Oreo. Each pair creates its group or channel when the
                            // condition holds and deletes it otherwise, so a channel goes away
                            // once its condition turns false.
                            if (NotificationUtil.isSupportFeature()) {
                                if (!NotificationUtil.isOreoBinary()) {
                                    if (RewardsUtils.isRewardsCardSupport(CommonData.getInstance().getAppContext())) {
                                        NotificationChannelUtil.createRewardsGroupAndChannels();
                                    } else {
                                        NotificationChannelUtil.deleteRewardsGroupAndChannels();
                                    }

                                    if (NotificationChannelUtil.isLithuimNativeCommunity()) {
                                        NotificationChannelUtil.createExploreGroupAndChannels();
                                    } else {
                                        NotificationChannelUtil.deleteExploreGroupAndChannels();
                                    }

                                    if (DeviceInfo.isBetaBinary()) {
                                        NotificationChannelUtil.createOneUiBetaChannel();
                                    } else {
                                        NotificationChannelUtil.deleteOneUiBetaChannel();
                                    }

                                    if (NotificationChannelUtil.isSupportBookingTracking()) {
                                        NotificationChannelUtil.createBookingTrackingChannel();
                                    } else {
                                        NotificationChannelUtil.deleteBookingTrackingChannel();
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }));
    }

    /**
     * Any of three checks flags a new registration: an app version change, no stored token, or a
     * changed account. The version and account checks also remove the stored "fcmId".
     */
    private void smpCheckRegistrationNeeded() {
        SharedPreferences.Editor editor;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
        String versionFromPreference = GlobalData.getLastVersion();
        String curVersionName = Util.getCurrentVersionName();
        // Example: stored version "1.0" and current "1.1" removes the token, stores "1.1" and sets
        // the flag. An empty current version name skips this check.
        if (!TextUtils.isEmpty(curVersionName) && (TextUtils.isEmpty(versionFromPreference) || !TextUtils.equals(curVersionName, versionFromPreference))) {
            Log.d(TAG, "init() : Samsung Members version is updated. remove FcmId");
            editor = prefs.edit();
            editor.remove("fcmId");
            editor.apply();

            GlobalData.setLastVersion(curVersionName);
            mIsFCMIdRegistrationNeeded = true;
        }

        // This runs after any removal above, so a version change always reaches this check with no
        // token as well.
        String fcmId = prefs.getString("fcmId", null);
        if (fcmId == null || fcmId.isEmpty()) {
            Log.d(TAG, "init() : FcmId is empty");
            mIsFCMIdRegistrationNeeded = true;
        }

        // check if Samsung Account is changed
        Account account = SamsungAccountUtil.getLoggedInSAAccount(CommonData.getInstance().getAppContext());
        AccountData curAccount = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        // Compares the account logged in on the device with the cached auth data, so a sign-in
        // with a different account forces the token to be registered again.
        if (!AccountData.isSame(curAccount, account)) {
            Log.d(TAG, "init() : Samsung Account is changed, FcmId registration is required.");
            editor = prefs.edit();
            editor.remove("fcmId");
            editor.apply();
            mIsFCMIdRegistrationNeeded = true;
        }
    }

    /**
     * Caches a token without sending it; it is used by the next registration in setFcmUserId and
     * stored by mListenerFCM.
     */
    public void setFcmId(String fcmId) {
        _registeredFcmId = fcmId;
    }

    /**
     * A null or empty token sends nothing. Otherwise the token goes under the key "pushFcmId" in a
     * NOTIFICATION request, and the answer arrives in mListenerFCM.
     */
    public void requestRegisterPushFcmId(String fcmId) {
        if (TextUtils.isEmpty(fcmId)) {
            return;
        }

        Map mapPushFcmId = new HashMap<>();
        mapPushFcmId.put("pushFcmId", fcmId);
        ApiManager.getInstance().request(mListenerFCM, VocEngine.RequestType.NOTIFICATION, mapPushFcmId);
    }

    /**
     * Handles the answer to the token registration request; only onServerResponse does any work.
     */
    private VocEngine.IListener mListenerFCM = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int errorCode, List<Map<String, Object>> list) {
            if (requestType == null) {
                return;
            }
            Log.i(TAG, "onServerResponse: requestType : " + requestType + "statusCode= : " + errorCode);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).edit();
            switch (requestType) {
                case NOTIFICATION:
                    // Stores the cached token, not a value from the response, and only when it is
                    // non-empty. Any NOTIFICATION response that reaches here, whatever its
                    // errorCode, stores the token and clears the registration flag.
                    if (!TextUtils.isEmpty(_registeredFcmId)) {
                        Log.d(TAG, "NOTIFICATION: _registeredFcmId");
                        editor.putString("fcmId", _registeredFcmId);
                        editor.apply();
                        mIsFCMIdRegistrationNeeded = false;
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onDownloadProgress(int transactionId, long receivedSoFar, long totalSize) {

        }

        @Override
        public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMessage) {

        }

        @Override
        public void onUploadProgress(int transactionId, long receivedSoFar, long totalSize) {

        }
    };
}
