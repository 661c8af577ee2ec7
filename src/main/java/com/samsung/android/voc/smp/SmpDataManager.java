/*
 * Handles push traffic for a signed-in Samsung Account: incoming message payloads and push-token
 * changes. Each public entry point starts a worker thread that loads cached account data. It
 * continues only when that cache matches the account currently signed in on the device. Messages
 * then go through a configuration load to handleMessage, which either forwards rewards-type
 * payloads to SamsungRewards or parses the JSON into a MembersSmpItem for SmpNotiManager. Token
 * changes clear the stored "fcmId" preference, register the new token with the server once care
 * auth data is cached, and store the token again when the server responds.
 */
package com.samsung.android.voc.smp;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.samsung.android.rewards.common.utils.RewardsUtils;
import com.samsung.android.rewards.ui.members.SamsungRewards;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.data.care.auth.CareAuthDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SmpDataManager {

    private static final String TAG = SmpDataManager.class.getSimpleName();

    /**
     * Entry point for a raw push payload. The whole check runs on a new thread, so the caller
     * returns at once; the message is dropped silently, with only a log line, when the user is not
     * signed in or the cached account is missing or belongs to a different account.
     */
    public static void messageReceived(String stringMsg) {
        Log.i(TAG, "message : " + stringMsg);

        Thread smpThread = new Thread() {
            public void run() {

                if (!SamsungAccountUtil.isSignIn(CommonData.getInstance().getAppContext())) {
                    Log.i(TAG, "Samsung Account is not SignIn");
                    return;
                }

                // The global data managers are created lazily here because a push can arrive
                // before anything else in the app has created them; getDataManager below depends
                // on this.
                if (!GlobalDataManager.isCreated()) {
                    GlobalDataManager.create(CommonData.getInstance().getAppContext());
                }

                SamsungAccountAuthDataManager samsungAccountAuthDataManager =
                        (SamsungAccountAuthDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA);
                // loadCache fills the manager's cached AccountData; getData is read only inside
                // the success callback, after the load has finished, so it reflects the loaded
                // cache.
                samsungAccountAuthDataManager.loadCache()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(empty -> {

                            AccountData cacheAccountData = samsungAccountAuthDataManager.getData();
                            Account curSamsungAccount = SamsungAccountUtil.getLoggedInSAAccount(CommonData.getInstance().getAppContext());

                            // Requires both a cache and a match with the device's current account,
                            // so a payload meant for a previously signed-in account is not shown
                            // to the present one.
                            if (cacheAccountData != null && AccountData.isSame(cacheAccountData, curSamsungAccount)) {
                                handlePushMessage(stringMsg, cacheAccountData);
                            } else {
                                if (cacheAccountData == null) {
                                    Log.i(TAG, "Samsung Account cacheAccountData is null");
                                } else {
                                    Log.i(TAG, "Samsung Account cacheAccountData is different");
                                }
                            }

                        }, throwable -> {
                            Log.e(TAG, throwable.getMessage(), throwable);
                            Log.e(TAG, "AccountData loadCache fail.");
                        });
            }
        };
        smpThread.start();
    }

    /**
     * Expects GlobalDataManager to exist already, as messageReceived ensures before calling it. It
     * loads the cached configuration on another thread and passes message, account and
     * configuration to handleMessage only when that configuration is non-null.
     */
    public static void handlePushMessage(final String message, AccountData cacheAccountData) {
        Log.i(TAG, "handlePushMessage");

        Thread handlePushMessage = new Thread() {
            public void run() {

                //load configuration data
                ConfigurationDataManager configurationDataManager =
                        (ConfigurationDataManager) GlobalDataManager.getInstance()
                                .getDataManager(GlobalDataType.CONFIGURATION_DATA);

                configurationDataManager.loadCache()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(empty -> {
                                    ConfigurationData configurationData = configurationDataManager.getData();

                                    // A null configuration means no notification is built;
                                    // handleMessage and SmpNotiManager both receive the
                                    // configuration, so nothing runs without it.
                                    if (configurationData != null) {
                                        handleMessage(CommonData.getInstance().getAppContext(), message,
                                                cacheAccountData, configurationData);
                                    } else {
                                        Log.i(TAG, "handlePushMessage configurationData is null");
                                    }
                                }, throwable -> {
                                    Log.e(TAG, throwable.getMessage(), throwable);
                                    Log.e(TAG, "handlePushMessage loadCache fail.");
                                }
                        );
            }
        };

        handlePushMessage.start();
    }

    /**
     * Called with a new push token. Unlike messageReceived, it clears the stored id before
     * checking sign-in, so a signed-out user also loses the old "fcmId" value. Server registration
     * and the rewards hand-off happen only when the cached account matches the current one.
     */
    public static void onTokenChanged(final String newtoken) {
        Log.d(TAG, "fcm token is changed");

        Thread smpThread = new Thread() {
            public void run() {

                initFcmId();

                if (!SamsungAccountUtil.isSignIn(CommonData.getInstance().getAppContext())) {
                    Log.i(TAG, "Samsung Account is not SignIn");
                    return;
                }

                if (!GlobalDataManager.isCreated()) {
                    GlobalDataManager.create(CommonData.getInstance().getAppContext());
                }

                //check login status
                SamsungAccountAuthDataManager samsungAccountAuthDataManager =
                        (SamsungAccountAuthDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA);
                samsungAccountAuthDataManager.loadCache()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(empty -> {
                            AccountData cacheAccountData = samsungAccountAuthDataManager.getData();

                            Context context = CommonData.getInstance().getAppContext();
                            Account curSamsungAccount = SamsungAccountUtil.getLoggedInSAAccount(context);

                            if (cacheAccountData != null && AccountData.isSame(cacheAccountData, curSamsungAccount)) {
                                // Registration runs on its own thread and its outcome is not
                                // awaited; the rewards call below follows immediately, whether or
                                // not the server request succeeds.
                                requestPushSubscription(newtoken);
                                // Pass the new token on to rewards.
                                if (RewardsUtils.isRewardsCardSupport(context)) {
                                    SamsungRewards.INSTANCE.onFcmTokenChanged(context, newtoken);
                                }
                            } else {
                                if (cacheAccountData == null) {
                                    Log.i(TAG, "Samsung Account cacheAccountData is null");
                                } else {
                                    Log.i(TAG, "Samsung Account cacheAccountData is different");
                                }
                            }

                        }, throwable -> {
                            Log.e(TAG, throwable.getMessage(), throwable);
                            Log.e(TAG, "AccountData loadCache fail.");
                        });
            }
        };
        smpThread.start();
    }

    /**
     * Sends the token to the server as a NOTIFICATION request with a single "pushFcmId" parameter.
     * It is skipped, with a log line, when no care auth data is cached.
     */
    private static void requestPushSubscription(final String token) {
        Log.i(TAG, "requestPushSubscription");

        //request pushSubscription to server
        Thread requestPushSubscription = new Thread() {
            public void run() {
                CareAuthDataManager careAuthDataManager =
                        (CareAuthDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA);

                careAuthDataManager.loadCache()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(empty -> {
                            if (careAuthDataManager.getData() != null) {
                                Map<String, Object> parameters = new HashMap<>();
                                parameters.put("pushFcmId", token);

                                // The listener's onServerResponse stores the token as "fcmId"
                                // without looking at httpStatusCode. onException and both progress
                                // callbacks are empty, so after a failed request the key stays
                                // removed by initFcmId.
                                ApiManager.getInstance().request(new VocEngine.IListener() {
                                    @Override
                                    public void onServerResponse(int id, VocEngine.RequestType requestType,
                                                                 int httpStatusCode, List<Map<String, Object>> transactions) {
                                        Log.i(TAG, "onServerResponse");
                                        writeFcmId(token);
                                    }

                                    @Override
                                    public void onUploadProgress(int id, long bytesSentSoFar, long totalBytesToSend) {
                                    }

                                    @Override
                                    public void onDownloadProgress(int id, long bytesReceivedSoFar, long totalBytesToReceive) {
                                    }

                                    @Override
                                    public void onException(int id, VocEngine.RequestType requestType, int httpStatusCode, int errorCode, String errorMessage) {
                                    }
                                }, VocEngine.RequestType.NOTIFICATION, parameters);

                            } else {
                                Log.i(TAG, "requestPushSubscription careAuthData is null");
                            }

                        }, throwable -> {
                            Log.e(TAG, throwable.getMessage(), throwable);
                            Log.e(TAG, "requestPushSubscription loadCache fail.");
                        });

            }
        };
        requestPushSubscription.start();
    }

    /**
     * Removes the saved token so that "fcmId" holds a value only after a server response for the
     * latest token. apply() writes to disk asynchronously.
     */
    private static void initFcmId() {
        Log.i(TAG, "initFcmId");

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).edit();
        editor.remove("fcmId");
        editor.apply();
    }

    /**
     * Stores the token that the server acknowledged, under the same key that initFcmId clears.
     */
    private static void writeFcmId(String fcmId) {
        Log.i(TAG, "writeFcmId");

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).edit();
        editor.putString("fcmId", fcmId);
        editor.apply();
    }

    /**
     * Any failure while parsing or dispatching ends up in the catch below: malformed JSON, a
     * JSONException, or a ClassCastException from the field casts in the parse helpers. The
     * message is then only logged and no notification is sent.
     */
    private static void handleMessage(Context context, String stringMsg, AccountData cacheAccountData,
                                      ConfigurationData configurationData) {
        Log.i(TAG, "handleMessageFcm");

        try {
            JSONObject jsonMessage = new JSONObject(stringMsg);
            // Rewards payloads stop here in every case, so they never become a members
            // notification, even when rewards cards are not supported.
            if (isRewardsPushType(context, jsonMessage, configurationData)) {
                return;
            }

            // The same parsed JSONObject is passed along with the item, so SmpNotiManager can read
            // fields beyond those copied into MembersSmpItem.
            MembersSmpItem membersSmpItem = createMembersSmpItem(jsonMessage);
            SmpNotiManager.sendNotification(context, membersSmpItem, jsonMessage, configurationData, cacheAccountData);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Returns true when the top-level "type" equals "rewards". Objects.equals means a non-string
     * type value, such as a number, never matches. The payload is forwarded to SamsungRewards only
     * when rewards cards are supported on this device.
     */
    private static boolean isRewardsPushType(Context context, JSONObject jsonMessage, ConfigurationData configurationData) throws JSONException {
        if (jsonMessage.has("type") &&
                Objects.equals(jsonMessage.get("type"), "rewards")) {
            if (RewardsUtils.isRewardsCardSupport(context)) {
                Log.i(TAG, "Call rewards handlePushMessage");
                SamsungRewards.INSTANCE.forwardNotification(context.getApplicationContext(), jsonMessage);
            } else {
                Log.i(TAG, "rewards is not supported");
            }
            return true;
        }
        return false;
    }

    /**
     * The three parsers fill disjoint fields of one new item in turn. A key that is absent leaves
     * its field at the MembersSmpItem default.
     */
    private static MembersSmpItem createMembersSmpItem(JSONObject jsonMessage) throws JSONException {

        MembersSmpItem membersSmpItem = new MembersSmpItem();

        parsePushBasicInfo(jsonMessage, membersSmpItem);
        parsePushTargetInfo(jsonMessage, membersSmpItem);
        parsePushCommunityInfo(jsonMessage, membersSmpItem);

        return membersSmpItem;
    }

    /**
     * Copies top-level fields and the optional "actor" object. Each key is read only after has()
     * confirms it exists, so get() does not throw for missing keys; a present value of the wrong
     * type still fails at its cast.
     */
    private static void parsePushBasicInfo(JSONObject jsonMessage, MembersSmpItem membersSmpItem) throws JSONException {

        if (jsonMessage.has("category")) {
            membersSmpItem.category = (String) jsonMessage.get("category");
        }

        if (jsonMessage.has("activityType")) {
            membersSmpItem.activityType = (String) jsonMessage.get("activityType");
        }

        if (jsonMessage.has("inboxId")) {
            // The value is read as an Integer and widened to long; for example, an inboxId of 15
            // becomes 15L.
            membersSmpItem.inboxId = ((Integer) jsonMessage.get("inboxId")).longValue();
        }

        // "actor" must be a nested JSON object; each of its four string fields is copied only if
        // present.
        if (jsonMessage.has("actor")) {
            JSONObject jsonSubActor = (JSONObject) jsonMessage.get("actor");

            if (jsonSubActor.has("type")) {
                membersSmpItem.actorType = (String) jsonSubActor.get("type");
            }

            if (jsonSubActor.has("id")) {
                membersSmpItem.actorId = (String) jsonSubActor.get("id");
            }

            if (jsonSubActor.has("name")) {
                membersSmpItem.actorName = (String) jsonSubActor.get("name");
            }

            if (jsonSubActor.has("url")) {
                membersSmpItem.actorUrl = (String) jsonSubActor.get("url");
            }
        }

        // The instanceof check means a string such as "true" is ignored instead of failing the
        // cast.
        if (jsonMessage.has("pushInvisible") && jsonMessage.get("pushInvisible") instanceof Boolean) {
            membersSmpItem.pushInvisible = (Boolean) jsonMessage.get("pushInvisible");
        }

        if (jsonMessage.has("countryCode")) {
            membersSmpItem.countryCode = (String) jsonMessage.get("countryCode");
        }

        // org.json stores a whole number as Integer when it fits in int and as Long otherwise, so
        // both cases are accepted: 42 arrives as Integer and becomes 42L, while 5000000000 arrives
        // as Long. Any other type leaves the field unchanged.
        if (jsonMessage.has("betaProjectId")) {
            if (jsonMessage.get("betaProjectId") instanceof Integer) {
                membersSmpItem.betaProjectId = ((Integer) jsonMessage.get("betaProjectId")).longValue();
            } else if (jsonMessage.get("betaProjectId") instanceof Long) {
                membersSmpItem.betaProjectId = (Long) jsonMessage.get("betaProjectId");
            }
        }
        // Set only when the parsed value is a Long; a timestamp of any other runtime type is
        // skipped rather than cast.
        if (jsonMessage.has("timestamp") && jsonMessage.get("timestamp") instanceof Long) {
            membersSmpItem.timestamp = (Long) jsonMessage.get("timestamp");
        }
    }

    /**
     * Reads the optional "target" object, its string fields, and two nested objects, "parent" and
     * "myproduct". Each level is entered only when its key exists.
     */
    private static void parsePushTargetInfo(JSONObject jsonMessage, MembersSmpItem membersSmpItem) throws JSONException {
        if (jsonMessage.has("target")) {

            JSONObject jsonSubTarget = (JSONObject) jsonMessage.get("target");

            if (jsonSubTarget.has("type")) {
                membersSmpItem.targetType = (String) jsonSubTarget.get("type");
            }

            if (jsonSubTarget.has("id")) {
                membersSmpItem.targetId = (String) jsonSubTarget.get("id");
            }

            if (jsonSubTarget.has("content")) {
                membersSmpItem.targetContent = (String) jsonSubTarget.get("content");
            }

            if (jsonSubTarget.has("productCategory")) {
                membersSmpItem.targetProductCategory = (String) jsonSubTarget.get("productCategory");
            }

            if (jsonSubTarget.has("url")) {
                membersSmpItem.targetUrl = (String) jsonSubTarget.get("url");
            }

            // Parent fields describe the object that contains the target. They are filled only
            // when "parent" is present, so a target without one leaves them unset.
            if (jsonSubTarget.has("parent")) {
                JSONObject jsonSubParent = (JSONObject) jsonSubTarget.get("parent");

                if (jsonSubParent.has("type")) {
                    membersSmpItem.parentType = (String) jsonSubParent.get("type");
                }

                if (jsonSubParent.has("id")) {
                    membersSmpItem.parentId = (String) jsonSubParent.get("id");
                }

                if (jsonSubParent.has("content")) {
                    membersSmpItem.parentContent = (String) jsonSubParent.get("content");
                }

                if (jsonSubParent.has("url")) {
                    membersSmpItem.parentUrl = (String) jsonSubParent.get("url");
                }
            }
            // Product fields are read as strings, so a numeric ticketId or productId in the
            // payload makes the cast throw and aborts the whole message in handleMessage.
            if (jsonSubTarget.has("myproduct")) {
                JSONObject jsonSubProduct = (JSONObject) jsonSubTarget.get("myproduct");

                if (jsonSubProduct.has("ticketId")) {
                    membersSmpItem.myproductTicketId = (String) jsonSubProduct.get("ticketId");
                }

                if (jsonSubProduct.has("productId")) {
                    membersSmpItem.myproductProductId = (String) jsonSubProduct.get("productId");
                }

                if (jsonSubProduct.has("status")) {
                    membersSmpItem.myproductStatus = (String) jsonSubProduct.get("status");
                }

            }
        }
    }

    /**
     * Copies three optional top-level string identifiers. As in the other parsers, a value that is
     * not a string throws and ends up in handleMessage's catch.
     */
    private static void parsePushCommunityInfo(JSONObject jsonMessage, MembersSmpItem membersSmpItem) throws JSONException {

        if (jsonMessage.has("lithiumId")) {
            membersSmpItem.lithiumId = (String) jsonMessage.get("lithiumId");
        }

        if (jsonMessage.has("lithiumInstanceId")) {
            membersSmpItem.lithiumInstanceId = (String) jsonMessage.get("lithiumInstanceId");
        }

        if (jsonMessage.has("lithiumTlcId")) {
            membersSmpItem.lithiumTlcId = (String) jsonMessage.get("lithiumTlcId");
        }

    }

}
