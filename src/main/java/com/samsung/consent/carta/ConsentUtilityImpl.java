/*
 * Implements the consent client behind ConsentUtility: the constructor validates input, chooses
 * independent or delegated mode from the account client's meta-data, persists settings in default
 * shared preferences and starts binding to the account service. In independent mode, required()
 * without a token obtains an access token over the bound service, and the token path then serves
 * consent items from ConsentCache or from ConsentServer. In delegated mode, requests go to the
 * account client, over the bound service on most SDK levels and through MobileService on O, O_MR1
 * and P. The binder, bound flag, registration code and single pending-listener slots are shared
 * state across these paths. close() releases the callback registration and the binding.
 */
package com.samsung.consent.carta;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.msc.sa.aidl.ISACallback;
import com.msc.sa.aidl.ISAService;
import com.samsung.consent.carta.exception.ExpiredCacheException;
import com.samsung.consent.carta.exception.InvalidAccountStatusException;
import com.samsung.consent.carta.exception.InvalidParameterException;
import com.samsung.consent.carta.exception.WrongCachedException;
import com.samsung.consent.carta.schedule.BootReceiver;
import com.samsung.consent.carta.utility.ConsentCache;
import com.samsung.consent.carta.utility.ConsentServer;
import com.samsung.consent.carta.utility.Dlog;
import com.samsung.consent.carta.utility.IAccessTokenListener;
import com.samsung.consent.carta.utility.IRequiredConsentListener;
import com.samsung.consent.carta.utility.IServiceConnectionListener;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Created by ConsentUtility's public constructor, which passes useCache as false and scope as
 * null.
 */
class ConsentUtilityImpl {
    private static final String TAG = "Carta";

    // SharedPreference keys
    private static final String AppKeyKey = "CartaappKey";
    private static final String AppVersionKey = "CartaappVersion";
    private static final String ApplicationRegionKey = "CartaapplicationRegion";
    private static final String LanguageKey = "Cartalanguage";
    private static final String RegionKey = "Cartaregion";
    private static final String DeviceIdKey = "CartadeviceId";
    private static final String ClientSecretKey = "CartaclientSecret";
    private static final String BackgroundKey = "CartabackgroundSync";
    private static final String EnvironmentKey = "Cartaenv";
    private static final String NotificationChannelKey = "CartanotificationChannel";
    /**
     * Holds only the generated UUID; DeviceIdKey holds whatever the caller passed, which may be
     * null.
     */
    private static final String InnerDeviceId = "CARTA_CONSENT_DEVICE_ID";
    /**
     * Prefix for per-query cache keys built in required(type, accessToken, ...).
     */
    private static final String CacheKeyKey = "carta_required";

    private Context mContext;
    private ISAService mISAService;
    private String mAppKey;
    private String mAppVersion;
    private String mApplicationRegion;
    private String mLanguage;
    private String mRegion;
    private String mClientSecret;
    /**
     * Null until registerSACallback succeeds; onServiceDisconnected and close() reset it, forcing
     * a fresh registration on the next request.
     */
    private String mRegistrationCode;
    /**
     * Each listener field is a single slot, so a newer request replaces the previous one and only
     * the latest request receives the service result.
     */
    private IRequiredConsentListener mRequiredConsentListener;
    private IAccessTokenListener mAccessTokenListener;
    private IServiceConnectionListener mIServiceConnectionListener;
    /**
     * Base query built once; per-call variants append "&type=..." to it.
     */
    private String mQueryString;
    private ConsentServer mConsentServer;
    private String mDeviceId;
    private MobileService mMobileService;
    /**
     * Sent to the account client as "use_cache" in required-consent requests.
     */
    private Boolean mUseCache = false;
    /**
     * True only between onServiceConnected and onServiceDisconnected or close(); mBindRequested
     * instead records whether any bindService call returned true.
     */
    private Boolean mBound = false;
    private boolean mBindRequested = false;
    /**
     * Stays true unless the account client's TNC_SYS_VER meta-data exceeds 1.0 and the host app is
     * neither account package.
     */
    private Boolean mIndependentMode = true;
    private String mScope;

    public ConsentUtilityImpl(Context context,
                              String appKey, String clientSecret, String appVersion,
                              String applicationRegion, String language, String region,
                              String deviceId, Boolean backgroundSync,
                              String notificationChannel, Boolean useCache, String env, String scope) {
        // clientSecret and deviceId may be null at this point; clientSecret is checked later only
        // when background sync is on.
        if (context == null || appKey == null || appVersion == null || applicationRegion == null
            || language == null || region == null) {
            throw new InvalidParameterException();
        }

        mScope = scope;

        ApplicationInfo applicationInfo;
        Float tncSysVer;
        // When the host app is itself one of the two account packages, the meta-data lookup is
        // skipped and the mode stays independent.
        if (!"com.sybebex.app.signin".equals(context.getPackageName())
            && !"com.samsung.android.mobileservice".equals(context.getPackageName())) {
            // On O, O_MR1 and P the meta-data is read from the mobileservice package, otherwise
            // from the signin package; a missing package aborts construction with
            // InvalidAccountStatusException.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                try {
                    applicationInfo = context.getPackageManager().getApplicationInfo("com.samsung.android.mobileservice", PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    Dlog.d(TAG, "There is no samsung account client");
                    throw new InvalidAccountStatusException();
                }

            } else {
                try {
                    applicationInfo = context.getPackageManager().getApplicationInfo("com.sybebex.app.signin", PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    Dlog.d(TAG, "There is no samsung account client");
                    throw new InvalidAccountStatusException();
                }
            }

            // A missing meta-data bundle or key reads as 0.0, which keeps independent mode. A
            // value of 1.0 also stays independent, while 1.1 switches to delegated mode.
            tncSysVer = applicationInfo.metaData != null ? applicationInfo.metaData.getFloat("TNC_SYS_VER") : 0f;
            Dlog.i(TAG, "tncSysVer: " + tncSysVer);

            // The Float is unboxed and compared against a double literal, so 1.1f passes and 1.0f
            // does not.
            if (tncSysVer > 1.0) {
                mIndependentMode = false;
            }
        }

        mContext = context;
        mAppKey = appKey;
        mAppVersion = appVersion;
        mApplicationRegion = applicationRegion;
        mLanguage = language;
        mRegion = region;
        mClientSecret = clientSecret;
        mUseCache = useCache;

        // For example ("KOR", "k1", "en", "KR", "1.0") yields
        // "applicationRegion=KOR&appKey=k1&appVersion=1.0&language=en&region=KR".
        mQueryString = ConsentUtility.getQueryString(applicationRegion, appKey, language, region, appVersion);

        // One server client per instance, reused by required and getConsent.
        mConsentServer = new ConsentServer(context, appKey);

        if (mIndependentMode) {
            // A null backgroundSync counts as true, so a caller passing null with no clientSecret
            // hits the exception below; only an explicit false allows a null secret here.
            Boolean backgroundSyncFlag = true;
            if (backgroundSync != null) {
                backgroundSyncFlag = backgroundSync;
            }

            if (backgroundSyncFlag && mClientSecret == null) {
                Dlog.d(TAG, "if you want to use background sync, clientSecret is required parameter.");
                throw new InvalidParameterException();
            }

            Dlog.i(TAG, "store variables");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();

            editor.putString(AppKeyKey, appKey);
            editor.putString(AppVersionKey, appVersion);
            editor.putString(ApplicationRegionKey, applicationRegion);
            editor.putString(LanguageKey, language);
            editor.putString(RegionKey, region);
            // Stores the caller's value as given, including null; the resolved id is kept
            // separately below.
            editor.putString(DeviceIdKey, deviceId);
            editor.putString(ClientSecretKey, clientSecret);
            editor.putBoolean(BackgroundKey, backgroundSyncFlag);
            editor.putString(EnvironmentKey, env);
            if (notificationChannel != null) {
                editor.putString(NotificationChannelKey, notificationChannel);
            }

            // Resolution order: caller's id, then a previously generated id, then a new UUID that
            // is saved, so the generated id stays stable across instances and launches.
            if (deviceId == null) {
                deviceId = preferences.getString(InnerDeviceId, null);

                if (deviceId == null) {
                    deviceId = UUID.randomUUID().toString();
                    editor.putString(InnerDeviceId, deviceId);
                }
            }
            // commit() writes synchronously, so the values are on disk before
            // BootReceiver.reserveWork runs.
            editor.commit();

            // Set only in independent mode; in delegated mode mDeviceId stays null, and only the
            // independent branch of startCheckConsentActivity reads it.
            mDeviceId = deviceId;
            BootReceiver.reserveWork(mContext);
        }

        // Elsewhere mMobileService stays null and requiredFromMobileService does nothing.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
            || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
            || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            mMobileService = new MobileService(mAppKey, mAppVersion, mApplicationRegion, mLanguage, mRegion, mContext, mScope);
        }

        // Binding is attempted in both modes; the connection arrives later through
        // mServiceConnection.
        connectSamsungAccountService();
    }

    /**
     * Returns without calling either listener when mMobileService is null.
     */
    private void requiredFromMobileService(String type,
                                           Response.Listener<JSONArray> listener,
                                           Response.ErrorListener errorListener) {
        if (mMobileService != null) {
            mMobileService.requiredFromMobileService(type, listener, errorListener);
        }
    }

    /**
     * Throws when the device has no account of the signin type; both required overloads and
     * getConsent call it before any network or service work.
     */
    private void checkAccountStatus() {
        AccountManager manager = AccountManager.get(mContext);
        Account[] accounts = manager.getAccountsByType("com.sybebex.app.signin");
        if (accounts.length == 0) {
            throw new InvalidAccountStatusException();
        }
    }

    private void connectSamsungAccountService() {
        Dlog.d(TAG, "connectSamsungAccountService: " + mBound);
        // The |= keeps mBindRequested true once any bind succeeded, until close() resets it.
        if (!mBound) {
            Intent intent = new Intent("com.msc.action.samsungaccount.REQUEST_SERVICE");
            intent.setClassName("com.sybebex.app.signin", "com.msc.sa.service.RequestService");
            mBindRequested |= mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * If a request is waiting, its listener is handed the connection. Otherwise the callback is
     * registered up front. The stored listener is cleared before it runs, so a later reconnect
     * does not run it again.
     */
    ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            Dlog.i(TAG, "onServiceConnected");
            // Converts the raw binder into the AIDL proxy that every later service call uses.
            mISAService = ISAService.Stub.asInterface(service);
            mBound = true;
            if (mIServiceConnectionListener != null) {
                Dlog.i(TAG, "onServiceConnected listener");
                IServiceConnectionListener pending = mIServiceConnectionListener;
                mIServiceConnectionListener = null;
                pending.onServiceConnected();
            } else {
                Dlog.i(TAG, "onServiceConnected no listener");

                try {
                    registerSACallback();
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                }
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            Dlog.i(TAG, "onServiceDisconnected");
            mISAService = null;
            // The registration belonged to the lost binding, so it is dropped and
            // registerSACallback registers again after reconnecting.
            mRegistrationCode = null;
            mBound = false;
            // The pending listener is not cleared here, so it can still run once a later
            // connection succeeds.
            if (mIServiceConnectionListener != null) {
                mIServiceConnectionListener.onServiceDisconnected();
            }
        }
    };

    /**
     * Requires mISAService to be non-null; callers reach it only while bound or from
     * onServiceConnected.
     */
    private void getRequiredConsentFromSAClient(String type,
                                                Response.Listener<JSONArray> listener,
                                                Response.ErrorListener errorListener) {
        Dlog.i(TAG, "getRequiredConsentFromSAClient: " + mContext.getPackageName());

        // The callback registered in registerSACallback forwards required-consent results to this
        // listener, which adapts the result bundle to the Volley listeners.
        mRequiredConsentListener = new IRequiredConsentListener() {
            @Override
            public void onReceiveAccessToken(boolean result, Bundle requiredConsent) throws RemoteException {
                Dlog.i(TAG, "onReceiveRequiredConsent ");

                if (result) {
                    String consentListString = requiredConsent.getString("consent_list");
                    JSONArray jsonArray = null;
                    // A missing or unparsable "consent_list" leaves jsonArray null, and the
                    // success listener is still called with null.
                    if (consentListString != null) {
                        try {
                            jsonArray = new JSONArray(consentListString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    listener.onResponse(jsonArray);
                } else {
                    String errorCode = requiredConsent.getString("error_code");
                    String errorMessage = requiredConsent.getString("error_message");

                    // For error_code "E1" and error_message "m" the error text is "errorCode: E1
                    // errorMessage: m".
                    errorListener.onErrorResponse(new VolleyError("errorCode: " + errorCode
                        + " errorMessage: " + errorMessage));
                }
            }
        };

        Bundle bundle = new Bundle();
        bundle.putString("client_id", mAppKey);
        bundle.putString("app_version", mAppVersion);
        // type is optional; without it the account client receives no "type" key.
        if (type != null) {
            bundle.putString("type", type);
        }
        bundle.putString("application_region", mApplicationRegion);
        bundle.putString("language", mLanguage);
        bundle.putString("region", mRegion);
        bundle.putBoolean("use_cache", mUseCache);

        Dlog.i(TAG, bundle.toString());

        try {
            registerSACallback();
            Dlog.i(TAG, "registrationCode: " + mRegistrationCode);
            if (mRegistrationCode != null) {
                // The request id is always 1; replies are routed through mRequiredConsentListener
                // rather than by id.
                mISAService.requestRequiredConsent(1, mRegistrationCode, bundle);
            } else {
                errorListener.onErrorResponse(new VolleyError("no registration code for required"));
            }
        } catch (RemoteException e) {
            e.printStackTrace();

            errorListener.onErrorResponse(new VolleyError("requestAccessToken is failed"));
        }
    }

    /**
     * A RemoteException propagates to the caller; request paths turn it into an error response,
     * while onServiceConnected only prints it.
     */
    private void registerSACallback() throws RemoteException {
        // Registers once and reuses the code until close() or onServiceDisconnected clears it.
        if (mRegistrationCode == null) {
            // One callback object serves every request of this instance: access-token and
            // required-consent replies are forwarded to the current listeners, clear-consent
            // results are only logged, and the other callbacks do nothing.
            mRegistrationCode = mISAService.registerCallback(mAppKey, mClientSecret, mContext.getPackageName(),
                new ISACallback.Stub() {

                    @Override
                    public void onReceiveAuthCode(int requestId, boolean result,
                                                  Bundle bundle) throws RemoteException {

                    }

                    @Override
                    public void onReceiveAccessToken(int requestId, boolean result,
                                                     Bundle bundle) throws RemoteException {
                        Dlog.i(TAG, "onReceiveAccessToken requestId: " + requestId + " success: " + result);
                        // Results arriving when no access-token request is pending are dropped.
                        if (mAccessTokenListener != null) {
                            mAccessTokenListener.onReceiveAccessToken(result, bundle);
                        }
                    }

                    @Override
                    public void onReceiveSCloudAccessToken(int requestId, boolean result,
                                                           Bundle bundle) throws RemoteException {

                    }

                    @Override
                    public void onReceiveRLControlFMM(int requestId, boolean result,
                                                      Bundle bundle) throws RemoteException {

                    }

                    @Override
                    public void onReceiveChecklistValidation(int requestId,
                                                             boolean result, Bundle bundle) throws RemoteException {

                    }

                    @Override
                    public void onReceivePasswordConfirmation(int requestId,
                                                              boolean result, Bundle bundle) throws RemoteException {

                    }

                    @Override
                    public void onReceiveRequiredConsent(int requestId, boolean result, Bundle requiredConsent) throws RemoteException {
                        Dlog.i(TAG, "onReceiveRequiredConsent requestId: " + requestId + " success: " + result);

                        if (!result) {
                            Dlog.i(TAG, "onReceiveRequiredConsent: " + requiredConsent.getString("error_code"));
                            Dlog.i(TAG, "onReceiveRequiredConsent: " + requiredConsent.getString("error_message"));
                        }

                        // Forwards to whichever required-consent listener was set most recently.
                        if (mRequiredConsentListener != null) {
                            mRequiredConsentListener.onReceiveAccessToken(result, requiredConsent);
                        }
                    }

                    @Override
                    public void onReceiveRubinRequest(int requestId, boolean result,
                                                      Bundle bundle) throws RemoteException {

                    }

                    @Override
                    public void onReceiveDisclaimerAgreement(int requestId,
                                                             boolean result, Bundle bundle) throws RemoteException {

                    }

                    @Override
                    public void onReceiveClearConsentData(int requestId,
                                                          boolean result, Bundle bundle) throws RemoteException {
                        Dlog.i(TAG, "ClearCache Result: " + result);
                    }
                });
            Dlog.i(TAG, "new registered code: " + mRegistrationCode);
        } else {
            Dlog.i(TAG, "callback is registered already.");
        }
    }

    /**
     * Independent-mode path for callers without a token: asks the bound service for an access
     * token, then continues in required(type, accessToken, ...).
     */
    private void getAccessTokenAndAskRequiredConsent(String type,
                                                     Response.Listener<JSONArray> listener,
                                                     Response.ErrorListener errorListener) {
        Bundle bundle = new Bundle();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        String storedAccessToken = preferences.getString("CartaaccessToken", null);
        Dlog.i(TAG, "storedAccessToken: " + (storedAccessToken != null ? "<redacted>" : null));
        Dlog.i(TAG, "PackageName: " + mContext.getPackageName());

        // The token saved by the last required(type, accessToken, ...) call is passed as
        // "expired_access_token"; on first use no such key is sent.
        if (storedAccessToken != null) {
            bundle.putString("expired_access_token", storedAccessToken);
        }

        // If either value is missing, only a log line is written and neither listener is called.
        if (mAppKey != null && mClientSecret != null) {
            Dlog.i(TAG, "appKey: " + mAppKey);
            Dlog.i(TAG, "clientSecret: <redacted>");
            mAccessTokenListener = new IAccessTokenListener() {

                @Override
                public void onReceiveAccessToken(boolean result, Bundle loginResult) throws RemoteException {
                    if (result) {
                        String accessToken = loginResult.getString("access_token");
                        String cc = loginResult.getString("cc");
                        Dlog.i(TAG, "cc: " + cc);
                        Dlog.i(TAG, "access_token: " + (accessToken != null ? "<redacted>" : null));

                        if (accessToken != null) {
                            // Re-enters the token overload, which also stores this token for the
                            // next refresh and then consults the cache or the server.
                            required(type, accessToken, listener, errorListener);
                        } else {
                            Dlog.i(TAG, "onReceiveAccessToken is success but no access token");
                            errorListener.onErrorResponse(new VolleyError("no access token"));
                        }
                    } else {
                        errorListener.onErrorResponse(new VolleyError("no access token"));
                    }
                }
            };

            try {
                // Extra account fields requested with the token; only "access_token" and "cc" are
                // read from the reply.
                String[] additional = {
                    "user_id",
                    "birthday",
                    "email_id",
                    "mcc",
                    "server_url",
                    "cc",
                    "api_server_url",
                    "auth_server_url",
                    "device_physical_address_text"
                };
                bundle.putStringArray("additional", additional);

                registerSACallback();
                Dlog.i(TAG, "registrationCode: " + mRegistrationCode);
                if (mRegistrationCode != null) {
                    mISAService.requestAccessToken(1, mRegistrationCode, bundle);
                } else {
                    errorListener.onErrorResponse(new VolleyError("no registration code for accessToken"));
                }
            } catch (RemoteException e) {
                e.printStackTrace();

                errorListener.onErrorResponse(new VolleyError("requestAccessToken is failed"));
            }
        } else {
            Dlog.e(TAG, "there is no appKey or clientSecret from SharedPreference");
        }
    }

    /**
     * Delegated-mode path that asks the account client for required consent instead of the consent
     * server.
     */
    private void requiredFromSamsungAccount(String type,
                                            Response.Listener<JSONArray> listener,
                                            Response.ErrorListener errorListener) {
        Dlog.i(TAG, "requiredFromSamsungAccount");

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
            || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
            || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {

            requiredFromMobileService(type, listener, errorListener);

        } else {
            // The pending listener is stored before binding so onServiceConnected can run the
            // request once the binder is available.
            if (!mBound) {
                mIServiceConnectionListener = new IServiceConnectionListener() {
                    @Override
                    public void onServiceConnected() {
                        Dlog.i(TAG, "SA service is connected");
                        getRequiredConsentFromSAClient(type, listener, errorListener);
                    }

                    @Override
                    public void onServiceDisconnected() {
                        Dlog.i(TAG, "SA service is disconnected");
                    }
                };

                connectSamsungAccountService();
            } else {
                getRequiredConsentFromSAClient(type, listener, errorListener);
            }
        }
    }

    /**
     * Entry point for callers without an access token; the account check runs first and may throw
     * synchronously.
     */
    public void required(String type,
                         Response.Listener<JSONArray> listener,
                         Response.ErrorListener errorListener) {
        checkAccountStatus();

        if (mIndependentMode) {
            // The constructor enforces clientSecret only when background sync is on, so a caller
            // that disabled sync without a secret fails here.
            if (mClientSecret == null) {
                throw new InvalidParameterException();
            }

            // When not yet bound, the work is deferred to onServiceConnected through the pending
            // listener; otherwise it runs immediately.
            if (!mBound) {
                mIServiceConnectionListener = new IServiceConnectionListener() {
                    @Override
                    public void onServiceConnected() {
                        Dlog.i(TAG, "SA service is connected");
                        getAccessTokenAndAskRequiredConsent(type, listener, errorListener);
                    }

                    @Override
                    public void onServiceDisconnected() {
                        Dlog.i(TAG, "SA service is disconnected");
                    }
                };

                connectSamsungAccountService();
            } else {
                getAccessTokenAndAskRequiredConsent(type, listener, errorListener);
            }
        } else {
            // Delegated mode skips the token step; the account client handles the token itself.
            requiredFromSamsungAccount(type, listener, errorListener);
        }
    }

    /**
     * Get required consent items with an existing access token.
     * If you have no valid accessToken, you should use required(String, Response.Listener, Response.ErrorListener) instead
     */
    public void required(
        String type, String accessToken,
        Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        Dlog.i(TAG, "required");

        checkAccountStatus();

        ConsentServer consentServer = mConsentServer;

        // Only independent mode uses the accessToken argument; the delegated branch ignores it.
        if (mIndependentMode) {
            String queryStringForRequired = mQueryString;
            if (type != null) {
                queryStringForRequired += "&type=" + type;
            }
            // With the example query and type "t", the key is
            // "carta_required_applicationRegion=KOR&appKey=k1&appVersion=1.0&language=en&region=KR&type=t".
            // Each type therefore has its own cache entry.
            String cacheKey = CacheKeyKey + "_" + queryStringForRequired;

            SharedPreferences preferences
                = PreferenceManager.getDefaultSharedPreferences(mContext);
            // Persisting the token lets the next token request pass it as "expired_access_token".
            preferences.edit().putString("CartaaccessToken", accessToken).commit();

            try {
                // A cache hit calls the listener synchronously on the caller's thread; a wrong or
                // expired entry falls through to a server request.
                JSONArray jsonArray = ConsentCache.getRequired(mContext, cacheKey);
                Dlog.i(TAG, "cached");
                listener.onResponse(jsonArray);
            } catch (WrongCachedException | ExpiredCacheException e) {
                Dlog.i(TAG, "Invalid cache:" + e.toString());

                Dlog.i(TAG, "queryStringForRequired = " + queryStringForRequired);

                // Called before each server request made after a cache miss.
                consentServer.updatePeriod(mAppKey);
                consentServer.required(accessToken, queryStringForRequired, listener, errorListener);
            }
        } else {
            requiredFromSamsungAccount(type, listener, errorListener);
        }
    }

    public void getConsent(String type,
                         Response.Listener<JSONArray> listener,
                         Response.ErrorListener errorListener) {
        Dlog.i(TAG, "consent");

        // Rejects null or empty type before the account check, so a bad type throws
        // InvalidParameterException even on devices without an account.
        if (type == null || type.length() == 0) throw new InvalidParameterException();
        ConsentServer consentServer = mConsentServer;

        // With the example base query and type "t", the query ends in "&region=KR&type=t".
        String queryStringForConsent = mQueryString + "&type=" + type;

        checkAccountStatus();

        consentServer.getConsent(queryStringForConsent, listener, errorListener);
    }

    public static void clearCache(Context context) {
        ConsentCache.clearCache(context);
    }

    /**
     * Independent mode opens WebAppActivity on WEBAPP_URL + "/agree" with the query built below;
     * delegated mode sends an account-client intent instead. Both branches call
     * startActivityForResult on mContext cast to Activity.
     */
    public void startCheckConsentActivity(String accessToken, String type, Integer requestCode) {
        if (mIndependentMode) {
            String url = ConsentUtility.WEBAPP_URL + "/agree"
                + "?token=" + accessToken
                + "&appKey=" + mAppKey
                + "&applicationRegion=" + mApplicationRegion
                + "&deviceId=" + mDeviceId
                + "&appVersion=" + mAppVersion
                + "&modelName=" + Build.MODEL
                + "&osVersion=Android " + Build.VERSION.RELEASE;
            // type, language and region are appended only when present; the earlier parameters are
            // always included, even when their values are null.
            if (type != null) {
                url += "&type=" + type;
            }

            if (mLanguage != null && mRegion != null) {
                url += "&language=" + mLanguage;
                url += "&region=" + mRegion;
            }
            Dlog.i(TAG, "URL: " + url.replace("token=" + accessToken, "token=<redacted>"));

            Intent intent = new Intent(mContext, WebAppActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("appKey", mAppKey);
            intent.putExtra("accessToken", accessToken);
            ((Activity) mContext).startActivityForResult(intent, requestCode);
        } else {
            Dlog.i(TAG, "startCheckConsentActivity");

            Intent intent = new Intent("com.samsung.android.samsungaccount.action.REQUEST_CONSENT_AGREEMENT");
            intent.putExtra("client_id", mAppKey);
            if (type != null) {
                intent.putExtra("type", type);
            }
            intent.putExtra("access_token", accessToken);
            intent.putExtra("application_region", mApplicationRegion);
            intent.putExtra("app_version", mAppVersion);
            intent.putExtra("language", mLanguage);
            intent.putExtra("region", mRegion);
            ((Activity) mContext).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Callers must call close() to release the service binding and the callback registration held
     * by this instance.
     */
    public void close() {
        if (mRegistrationCode != null) {
            if (mISAService != null) {
                try {
                    mISAService.unregisterCallback(mRegistrationCode);
                } catch (RemoteException e) {
                    Dlog.d(TAG, "failed to unregister callback. " + mRegistrationCode);
                }
            }

            // Cleared even when the service is gone or unregistering failed, so a later request
            // registers anew.
            mRegistrationCode = null;
        }

        // Unbinds after a completed connection and also releases a bind still pending when close()
        // runs.
        if (mBound || mBindRequested) {
            mContext.unbindService(mServiceConnection);
            mBound = false;
            mBindRequested = false;
        }
    }
}
