package com.samsung.consent.carta;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.volley.Response;

import org.json.JSONArray;

/**
 * Public entry point. Endpoint and debug state live in static fields shared by every instance, so
 * the last instance constructed decides them. Per-instance work goes to ConsentUtilityImpl.
 */
public class ConsentUtility {
    /**
     * Both URLs stay null until setEnv runs, either directly or through the constructor.
     */
    public static String SERVER_URL;
    public static String WEBAPP_URL;
    public static boolean DEBUG;

    /**
     * The env match ignores case. Any value other than "dev" or "stage", including null, selects
     * production. The dev pair ignores the region. Stage and production pick the China pair for
     * CHN, MAC and HKG. Every branch assigns both fields.
     */
    public static void setEnv(String env, String applicationRegion) {
        if ("dev".equalsIgnoreCase(env)) {
            SERVER_URL = "https://api-scd-eucentral1.samsungconsentdev.com/v1";
            WEBAPP_URL = "https://policyd.samsungconsentdev.com";
        } else if ("stage".equalsIgnoreCase(env)) {
            if (isChinaRegion(applicationRegion)) {
                SERVER_URL = "https://apis-consent.samsungospdev.cn/v1";
                WEBAPP_URL = "https://policys-consent.samsungospdev.cn";
            } else {
                SERVER_URL = "https://apis.samsungconsentdev.com/v1";
                WEBAPP_URL = "https://policys.samsungconsentdev.com";
            }
        } else {
            if (isChinaRegion(applicationRegion)) {
                SERVER_URL = "https://api.samsungconsent.cn/v1";
                WEBAPP_URL = "https://policies.samsung.cn";
            } else {
                SERVER_URL = "https://api.samsungconsent.com/v1";
                WEBAPP_URL = "https://policies.account.samsung.com";
            }
        }
        // The system property voc.server, where set, names the server (the stand-in) instead.
        String server = System.getProperty("voc.server");
        if (server != null) {
            SERVER_URL = server + "/carta/v1";
            WEBAPP_URL = server + "/carta";
        }
    }

    /**
     * Initialize consent-utility module that supporting dev, stage and other environment.
     *
     * @param context application-context.It is not allowed to be null.
     * @param env The environment of the Consent server. ("dev" or "stage" or nullable)
     * @param applicationRegion The region code(ISO 3166-1 alpha-3 code) of the application.
     *                           For ex. kor for the South Korea, chn for the Mainland China.
     */
    private void init(Context context, String env, String applicationRegion) {
        // Runs before the impl is built, so WEBAPP_URL is already set when
        // startCheckConsentActivity reads it.
        setEnv(env, applicationRegion);
        DEBUG = isDebuggable(context);
    }

    /**
     * Compares alpha-3 codes and ignores case, so "chn" matches too. A null region returns false.
     */
    private static boolean isChinaRegion(String applicationRegion) {
        return "CHN".equalsIgnoreCase(applicationRegion)
            || "MAC".equalsIgnoreCase(applicationRegion)
            || "HKG".equalsIgnoreCase(applicationRegion);
    }

    private ConsentUtilityImpl mConsentUtilityImpl;

    /**
     * Get instance of ConsentUtility
     *
     * @param context application-context.It is not allowed to be null.
     * @param appKey application-key that is provided app-id from Samsung.
     * @param clientSecret client-secret key that is provided app-id from Samsung.
     * @param appVersion an application version.
     * @param applicationRegion The country ISO code of the application region.
     * @param language 2 letter ISO code of the language selected by the user.
     * @param region country ISO code of the device.
     * @param deviceId In case of some OEM package, this is provided for own device ID of the OEM.
     *                 If null, a generated UUID is stored in SharedPreference and reused.
     * @param backgroundSync Whether you want background synchronous running or not. "true" for running, "false" for not running.
     * @param notificationChannel notification channel id, stored when not null.
     * @param env The environment of the Consent server. ("dev" or "stage" or nullable)
     */
    @Deprecated
    public ConsentUtility(Context context, String appKey, String clientSecret, String appVersion,
                          String applicationRegion, String language, String region,
                          String deviceId, Boolean backgroundSync,
                          String notificationChannel, String env) {
        // The statics are updated before the impl constructor can throw. A failed construction
        // still switches the environment.
        init(context, env, applicationRegion);

        // This constructor always passes useCache as false and scope as null.
        mConsentUtilityImpl = new ConsentUtilityImpl(context,
            appKey, clientSecret, appVersion, applicationRegion, language, region, deviceId,
            backgroundSync, notificationChannel, false, env, null);
    }

    /**
     * <p>Get required consent items.</p>
     *
     * @param type service type
     * @param listener listener for required consent items
     * @param errorListener error listener for required consent items
     *
     */
    public void required(String type,
                         Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        mConsentUtilityImpl.required(type, listener, errorListener);
    }

    /**
     * <p>Handy method to get required consent items with an existing access token.</p>
     *
     * @param type service type
     * @param accessToken accessToken generated by SAService
     * @param listener listener for required consent items
     * @param errorListener error listener for required consent items
     */
    public void required(String type, String accessToken,
                         Response.Listener<JSONArray> listener,
                         Response.ErrorListener errorListener) {
        mConsentUtilityImpl.required(type, accessToken, listener, errorListener);
    }

    public void getConsent(String type,
                         Response.Listener<JSONArray> listener,
                         Response.ErrorListener errorListener) {
        mConsentUtilityImpl.getConsent(type, listener, errorListener);
    }

    public void close() {
        mConsentUtilityImpl.close();
    }

    /**
     * Delete Cached data manually.
     *
     * @param context application-context
     */
    @Deprecated
    public static void clearCache(Context context) {
        ConsentUtilityImpl.clearCache(context);
    }

    /**
     * Launch Check-consent activity.
     *
     * @param accessToken An access-token
     * @param type service type
     * @param requestCode Request code of activity-result
     */
    public void startCheckConsentActivity(String accessToken, String type, Integer requestCode) {
        mConsentUtilityImpl.startCheckConsentActivity(accessToken, type, requestCode);
    }

    /**
     * Get URL-query-string.
     *
     * @param applicationRegion country code (ISO 3166 country codes) of the application region
     *                          Ex) kor for the South Korea, chn for the mainland China
     * @param appKey appKey
     * @param language 2 letter ISO code of the language selected by the user
     * @param region 2 letter ISO code of the device
     * @param appVersion app version
     * @return URL-query-string.
     */
    public static String getQueryString(String applicationRegion, String appKey, String language, String region, String appVersion) {
        // Values are concatenated as given. For ("KOR", "k1", "en", "KR", "1.0") the result is
        // "applicationRegion=KOR&appKey=k1&appVersion=1.0&language=en&region=KR".
        String queryString = "applicationRegion=" + applicationRegion
            + "&appKey=" + appKey
            + "&appVersion=" + appVersion;

        // Language and region go in only as a pair. If either is null, both are left out.
        if (language != null && region != null) {
            queryString = queryString
                + "&language=" + language
                + "&region=" + region;
        }

        return queryString;
    }

    /**
     * Reads the manifest debuggable flag of this app's own package. It stays false if the package
     * lookup fails.
     */
    private boolean isDebuggable(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean isDebuggable = false;

        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            isDebuggable = (0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (PackageManager.NameNotFoundException e) {
            /* debuggable variable will remain false */
        }

        return isDebuggable;
    }

}
