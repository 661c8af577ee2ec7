/*
 * Static entry point that loads a per-environment key/value config, checks whether the Samsung
 * Account AIDL callback class can be loaded, and routes token and point requests. init must run
 * first: it stores the application context, fills configValues from a copy cached in shared
 * preferences or else from a bundled raw resource, and sets aidlAvailable. Each token request asks
 * RewardsApi for the config, stores it in the map and the cache, and then asks AccessTokenManager
 * for the token whether or not that fetch succeeded. getRewardsPoint chains that token request
 * into a points fetch, and getRewardsUrl reads page URLs from the same map.
 */
package com.samsung.android.sdk.rewardssdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.msc.sa.aidl.ISACallback;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

public class RewardsSDK {

    private final static String TAG = "RewardsSDK";
    /**
     * Application context, so no activity is held; null until init runs.
     */
    private static Context appContext;
    /**
     * Filled by init and by each parsed config fetch; entries are overwritten and never removed,
     * so keys absent from a newer config keep their old values.
     */
    private static Map<String, String> configValues = new ArrayMap<>();
    /**
     * Gates token and point requests; it becomes true only when init can load the ISACallback
     * class.
     */
    static boolean aidlAvailable = false;

    static Context getContext() {
        return appContext;
    }

    private RewardsSDK() {
    }

    /**
     * Cancel all requests
     */
    @Keep
    public static void cancelAll() {
        RewardsHttpClient.getClient().dispatcher().cancelAll();
    }

    /**
     * Get access token for rewards API
     *
     * @param samsungAccountId  samsung account Id
     * @param cpAccessTokenCallback access token callback
     */
    @Keep
    public static void getRewardsAccessToken(String samsungAccountId, AccountAccessTokenListener cpAccessTokenCallback) {
        Logger2.log(TAG, "getCpAccessToken cpName: rewards");
        // Without the AIDL class the callback fails at once and no config or token request is
        // made.
        if (!aidlAvailable) {
            Logger2.error(TAG + "no AIDL class, can not get token!");
            cpAccessTokenCallback.onFail("getCpAccessToken error : no AIDL class, can not get token!", samsungAccountId);
            return;
        }
        RewardsApi.fetchConfig(new RewardsApi.ConfigCallback() {
            @Override
            public void onConfigReceived(String result) {
                try {
                    // A result that is not a JSON object, or a nested object or null value,
                    // throws; the catch below handles it, values parsed before the failure stay in
                    // the map, and the cache is not written.
                    JsonObject jsonObject = (JsonObject) new JsonParser().parse(result);
                    Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
                    for (Map.Entry<String, JsonElement> entry : entrySet) {
                        configValues.put(entry.getKey(), entry.getValue().getAsString());
                    }
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences(TAG, Context.MODE_PRIVATE);
                    // Cached per environment, e.g. environment 2 stores under the key Config2,
                    // which init reads on the next launch.
                    sharedPreferences.edit().putString("Config" + Config2.environment, result).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when parsing failed, so the token request goes on with whatever config
                // is already loaded.
                AccessTokenManager.getInstance().observe("rewards", samsungAccountId, cpAccessTokenCallback);
            }

            @Override
            public void onError(String error) {
                Logger2.error(error);
                // A failed config fetch still requests the token, relying on the config loaded
                // earlier.
                AccessTokenManager.getInstance().observe("rewards", samsungAccountId, cpAccessTokenCallback);
            }
        });
    }

    /**
     * Get user's rewards points
     *
     * @param samsungAccountId  samsung account Id
     * @param rewardsGetPointListener callback
     */
    @Keep
    public static void getRewardsPoint(String samsungAccountId, RewardsGetPointListener rewardsGetPointListener) {
        Logger2.log(TAG, "getRewardsPoint");
        if (!aidlAvailable) {
            Logger2.error(TAG + "no AIDL class, can not get token!");
            rewardsGetPointListener.onError("getRewardsPoint error : no AIDL class, can not get token!");
            return;
        }
        // Reuses the full token flow, including the config refresh, before fetching points; token
        // errors reach the listener prefixed with getCpAccessToken error.
        getRewardsAccessToken(samsungAccountId, new AccountAccessTokenListener() {
            @Override
            public void onFail(String error, String accountId) {
                rewardsGetPointListener.onError("getCpAccessToken error : " + error);
            }

            @Override
            public void onSuccess(String accessToken, String accountId) {
                Logger2.log(TAG, "getRewardsAccessToken onSuccess, start get point");
                RewardsApi.fetchUserPoints(accessToken, accountId, rewardsGetPointListener);
            }
        });
    }

    /**
     * Get user's rewards points by existing access token
     *
     * @param samsungAccountId  samsung account Id
     * @param accessToken access token of rewards
     * @param rewardsGetPointListener callback
     */
    @Keep
    public static void getRewardsPoint(String samsungAccountId, String accessToken, RewardsGetPointListener rewardsGetPointListener) {
        // Skips both the AIDL check and the config refresh and goes straight to the points request
        // with the given token.
        Logger2.log(TAG, "getRewardsPoint by exist token, start get point");
        RewardsApi.fetchUserPoints(accessToken, samsungAccountId, rewardsGetPointListener);
    }

    /**
     * Get rewards url
     *
     * @param page one of {@link RewardsSdkConstants#URL_REWARD_PAGE}, {@link RewardsSdkConstants#URL_REWARD_GUIDE_PAGE},
     *                   {@link RewardsSdkConstants#URL_REWARD_EARN_PAGE}, {@link RewardsSdkConstants#URL_REWARD_MALL_PAGE}.
     * @return webpage url
     */
    @Keep
    public static String getRewardsUrl(String page) {
        // Falls back to about:blank when the page key is missing, e.g. before init or when the
        // config lacks it, so callers never get null.
        String url = "about:blank";
        if (configValues.containsKey(page)) {
            String value = configValues.get(page);
            if (value != null) {
                url = value;
            }
        }
        return url;
    }

    /**
     * Initialize SDK.
     * Call this function when app is starts
     *
     * @param application the application of app
     * @param cpId        cpId assigned by Samsung
     * @param cpName      cpName assigned by Samsung
     * @param environment one of {@link RewardsSdkConstants#ENVIRONMENT_DEV}, {@link RewardsSdkConstants#ENVIRONMENT_STG},
     *                    {@link RewardsSdkConstants#ENVIRONMENT_PRD}.
     */
    @Keep
    public static void init(Context application, int cpId, String cpName, int environment) {
        Logger2.log(TAG, "init start");
        // Keeps the application context rather than the one passed in, so an activity passed here
        // is not retained.
        appContext = application.getApplicationContext();
        RewardsSDK.Config2.cpId = cpId;
        RewardsSDK.Config2.cpName = cpName;
        RewardsSDK.Config2.initialized = true;
        // Maps 0 to dev and 1 to stg; any other value, negatives included, becomes production.
        RewardsSDK.Config2.environment = environment == RewardsSdkConstants.ENVIRONMENT_DEV ? RewardsSdkConstants.ENVIRONMENT_DEV : environment == RewardsSdkConstants.ENVIRONMENT_STG ? RewardsSdkConstants.ENVIRONMENT_STG : RewardsSdkConstants.ENVIRONMENT_PRD;
        try {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences(TAG, Context.MODE_PRIVATE);
            // A config cached by an earlier token request takes priority over the bundled file,
            // and keys missing from the cache are not filled from the bundle.
            String s = sharedPreferences.getString("Config" + RewardsSDK.Config2.environment, "");
            if (!TextUtils.isEmpty(s)) {
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(s);
                Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
                for (Map.Entry<String, JsonElement> entry : entrySet) {
                    configValues.put(entry.getKey(), entry.getValue().getAsString());
                }
            } else {
                int rawRes;
                if (RewardsSDK.Config2.environment == RewardsSdkConstants.ENVIRONMENT_DEV) {
                    rawRes = R.raw.config_dev;
                } else if (RewardsSDK.Config2.environment == RewardsSdkConstants.ENVIRONMENT_STG) {
                    rawRes = R.raw.config_stg;
                } else {
                    rawRes = R.raw.config_prd;
                }
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject;
                // try-with-resources closes the raw resource stream even when parsing throws.
                try (InputStreamReader reader = new InputStreamReader(appContext.getResources().openRawResource(rawRes), StandardCharsets.UTF_8)) {
                    jsonObject = (JsonObject) jsonParser.parse(reader);
                }
                Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
                for (Map.Entry<String, JsonElement> entry : entrySet) {
                    configValues.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        } catch (Exception e) {
            // Any parse or resource failure leaves configValues partly or wholly empty, and init
            // still goes on to the AIDL check.
            e.printStackTrace();
        }

        try {
            // If ISACallback cannot be resolved, even the class literal throws; catching Throwable
            // covers that error as well as ClassNotFoundException.
            application.getClassLoader().loadClass(ISACallback.class.getName());
            aidlAvailable = true;
        } catch (Throwable e) {
            Logger2.error("no AIDL file");
        }
        Logger2.log(TAG, "init end");
    }

    @Keep
    public static boolean isInitialized() {
        // True once init has stored the context, even if config loading failed;
        // Config2.initialized is set alongside but not read here.
        return appContext != null;
    }

    /**
     * Sets a custom log
     *
     * @param customLog CustomLog callback
     */
    @Keep
    public static void setCustomLog(CustomLog customLog) {
        Logger2.setCustomLog(customLog);
    }

    /**
     * Static values written by init; environment also picks the cached config key and the bundled
     * resource.
     */
    static class Config2 {
        static int cpId;
        static String cpName;
        static int environment;
        static String emptyValue = "";
        static boolean initialized = false;
    }

    static String getConfigValue(String key) {
        // Returns null for a null or empty key and for any key not loaded.
        if (TextUtils.isEmpty(key)) return null;
        return configValues.get(key);
    }
}
