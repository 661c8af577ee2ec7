/*
 * Runs push-related work off the caller's thread on SMExecutor, and each cache load is chained on
 * the RxJava io scheduler. In the message path, messageReceived checks the Samsung account cache,
 * handleMessage loads the configuration cache, and tryDispatchMessage passes the message to
 * SmpNotiManager, whose callback shows a notification through ClubInnerRouter. In the token path,
 * onTokenChanged clears the stored "fcmId" preference and makes the same account check. It then
 * calls requestPushSubscription, which loads the care auth cache, and tryRequestPushId sends a
 * NOTIFICATION request and saves "fcmId" when the server responds. Either path stops with a log
 * entry when there is no sign-in, a cache is empty, or the cached account differs from the
 * logged-in one.
 */
package com.samsung.android.voc.app.smp;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.samsung.android.voc.club.route.ClubInnerRouter;
import com.samsung.android.voc.common.Callback;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.executor.SMExecutor;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.care.CareAuthDataManager;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.smp.SmpNotiManager;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SmpDataManager {

    private static final String TAG = SmpDataManager.class.getSimpleName();

    /**
     * Returns at once and does the work on SMExecutor; the timestamp is passed unchanged all the
     * way to SmpNotiManager.handleMessage.
     */
    public static void messageReceived(final String stringMsg, final long timeStamp) {
        SMExecutor.execute(() -> {
            // With no sign-in, the message is dropped, not queued for later.
            if (!SamsungAccountUtil.isSignIn(ContextProvider.getApplicationContext())) {
                SCareLog.d(TAG, "Samsung Account is not SignIn");
                return;
            }

            // Creates GlobalDataManager if it does not exist yet, so that getInstance below has an
            // instance to return.
            if(!GlobalDataManager.isCreated()) {
                GlobalDataManager.create(ContextProvider.getApplicationContext());
            }
            SamsungAccountAuthDataManager samsungAccountAuthDataManager = (SamsungAccountAuthDataManager) GlobalDataManager.getInstance()
                    .getDataManager(GlobalDataType.SA_AUTH_DATA);

            // The emitted value is not used; once the cache has loaded, the account data is read
            // back through getData.
            samsungAccountAuthDataManager
                    .loadCache()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(data -> {
                        AccountData cacheAccountData = samsungAccountAuthDataManager.getData();

                        Account account = SamsungAccountUtil.getLoggedInSAAccount(ContextProvider.getApplicationContext());

                        // The message is handled only when cached auth data exists and
                        // AccountData.isSame matches it to the currently logged-in account.
                        // Otherwise the message is logged and dropped, so cached data for a
                        // different account is never used.
                        if (cacheAccountData != null && AccountData.isSame(cacheAccountData, account)) {
                            handleMessage(ContextProvider.getApplicationContext(), stringMsg, cacheAccountData, timeStamp);
                            return;
                        }

                        if (cacheAccountData == null) {
                            SCareLog.d(TAG, "Samsung Account cacheAccountData is null");
                        } else {
                            SCareLog.d(TAG, "Samsung Account cacheAccountData is different");
                        }
                    }, throwable -> SCareLog.e(TAG, "AccountData loadCache fail."+throwable.getMessage(), throwable));
        });
    }

    /**
     * Loads the configuration cache first, because tryDispatchMessage does nothing unless
     * configuration data is present.
     */
    private static void handleMessage(Context context, String stringMsg, AccountData cacheAccountData, long timeStamp) {
        SCareLog.d(TAG, "handlePushMessage");
        final ConfigurationDataManager configurationDataManager = ConfigurationDataManager.getInstance();
        configurationDataManager.loadCache()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(data -> tryDispatchMessage(context, stringMsg, cacheAccountData, timeStamp, configurationDataManager),
                        throwable -> SCareLog.e(TAG, "handlePushMessage loadCache fail."+throwable.getMessage(), throwable));
    }

    private static void tryDispatchMessage(final Context context, final String stringMsg, final AccountData cacheAccountData, final long timeStamp,
                                           final ConfigurationDataManager configurationDataManager) {
        if(configurationDataManager.getData() != null) {
            // The String the callback receives is ignored. When SmpNotiManager invokes the
            // callback, the notification is built from the original stringMsg.
            SmpNotiManager.handleMessage(context, stringMsg, cacheAccountData, timeStamp, new Callback<String>() {
                @Override
                public void onCallback(String data) {
                    ClubInnerRouter.showNotification(context, stringMsg);
                }
            });
        } else {
            SCareLog.d(TAG, "handlePushMessage configurationData is null");
        }
    }

    public static void onTokenChanged(String fcmToken) {
        Log.d(TAG, "fcm token is changed : " + fcmToken);

        SMExecutor.execute(() -> {
            // Runs before the sign-in check, so the stored "fcmId" is removed even when the work
            // below stops early. It is written again only after a server response in
            // tryRequestPushId.
            initFcmId();

            if (!SamsungAccountUtil.isSignIn(ContextProvider.getApplicationContext())) {
                SCareLog.d(TAG, "Samsung Account is not SignIn");
                return;
            }

            if(!GlobalDataManager.isCreated()) {
                GlobalDataManager.create(ContextProvider.getApplicationContext());
            }
            SamsungAccountAuthDataManager samsungAccountAuthDataManager = (SamsungAccountAuthDataManager) GlobalDataManager.getInstance()
                    .getDataManager(GlobalDataType.SA_AUTH_DATA);

            samsungAccountAuthDataManager
                    .loadCache()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(data -> {
                        AccountData cacheAccountData = samsungAccountAuthDataManager.getData();

                        Account account = SamsungAccountUtil.getLoggedInSAAccount(ContextProvider.getApplicationContext());

                        // Uses the same matching rule as messageReceived: the subscription is
                        // requested only for cached data that belongs to the current account.
                        if (cacheAccountData != null && AccountData.isSame(cacheAccountData, account)) {
                            requestPushSubscription(fcmToken);
                            return;
                        }

                        if (cacheAccountData == null) {
                            SCareLog.d(TAG, "Samsung Account cacheAccountData is null");
                        } else {
                            SCareLog.d(TAG, "Samsung Account cacheAccountData is different");
                        }
                    }, throwable -> SCareLog.e(TAG, "AccountData loadCache fail."+throwable.getMessage(), throwable));
        });
    }

    /**
     * Removes the "fcmId" key from the default preferences. apply updates the in-memory values at
     * once and writes to disk asynchronously.
     */
    @Deprecated
    private static void initFcmId() {
        SCareLog.d(TAG, "initFcmId");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("fcmId");
        editor.apply();
    }

    /**
     * Saves the token under the same "fcmId" key that initFcmId clears.
     */
    @Deprecated
    private static void writeFcmId(String fcmId) {
        SCareLog.d(TAG, "writeFcmId = "+fcmId);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("fcmId", fcmId);
        editor.apply();
    }

    /**
     * Its only caller is onTokenChanged, which has already made sure GlobalDataManager exists, so
     * getInstance below can rely on that. The work moves to SMExecutor again before the care auth
     * cache loads.
     */
    private static void requestPushSubscription(String fcmId) {
        SCareLog.d(TAG, "requestPushSubscription");

        SMExecutor.execute(() -> {
            final CareAuthDataManager careAuthDataManager = (CareAuthDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA);

            careAuthDataManager.loadCache()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(data -> tryRequestPushId(careAuthDataManager, fcmId),
                            throwable -> {
                                SCareLog.e(TAG, throwable.getMessage(), throwable);
                                SCareLog.e(TAG, "requestPushSubscription loadCache fail.");
                            });
        });
    }

    private static void tryRequestPushId(CareAuthDataManager careAuthDataManager, final String fcmToken) {
        // Without care auth data, no request is sent and "fcmId" stays cleared.
        if (careAuthDataManager.getData() != null) {
            Map<String, String> map = new HashMap<>();
            // The request body holds one entry, the token under "pushFcmId".
            map.put("pushFcmId", fcmToken);

            // The callback does not look at resultCode or responseCode; any response leads to the
            // token being saved through writeFcmId.
            ApiManagerImpl.getInstance().request((resultCode, requestType, responseCode, responseDataList) -> {
                SCareLog.d(TAG, "onServerResponse");
                writeFcmId(fcmToken);
            }, VocEngine.RequestType.NOTIFICATION, map);
        } else {
            SCareLog.d(TAG, "requestPushSubscription careAuthData is null");
        }
    }
}
