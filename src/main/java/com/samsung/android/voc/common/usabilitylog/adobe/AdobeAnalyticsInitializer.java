/*
 * Resolves the analytics property id for a country and starts the mobile SDK with it, reporting
 * progress through one shared numeric state. initialize first checks a country and property-id
 * pair cached in default shared preferences. A matching country reuses the cached id; otherwise
 * the cache is cleared and the id is fetched over HTTP through the Retrofit Service. Either way
 * initializeSdk registers the extensions, starts the core, and saves the pair only once the start
 * callback runs. The state field is static, so AdobeAnalyticsModule reads the same progress to
 * decide whether to start or to log.
 */
package com.samsung.android.voc.common.usabilitylog.adobe;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.InvalidInitException;
import com.adobe.marketing.mobile.Lifecycle;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.UserProfile;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.libnetwork.StethoUtils;
import com.samsung.android.voc.libnetwork.v2.network.logger.HttpLogLevel;
import com.samsung.android.voc.libnetwork.v2.network.logger.RestApiLoggingInterceptor;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public class AdobeAnalyticsInitializer {
    private static final String TAG = AdobeAnalyticsModule.TAG;
    // 1: not started, 2: processing, 3: initialized, 4: failed, 5: unsupported
    private static final AtomicReference<Integer> state = new AtomicReference<>(1);

    /**
     * Returns a cold Single, so nothing runs and the state is untouched until it is subscribed.
     * For example, a cached country "KR" with a stored id and a new "KR" go straight to
     * initializeSdk with no network call. A new "US" against a cached "KR" clears both keys and
     * asks the server.
     */
    static Single<Integer> initialize (final Application application, final String countryCode){
        return Single.just(countryCode).flatMap(newCountryCode -> {
            if(TextUtils.isEmpty(newCountryCode)) {
                Log.e(TAG, "[initialize] new countryCode is empty. return");
                // An empty country emits 4 as a value rather than an error, so doOnSuccess records
                // it as the state.
                return Single.just(4);
            }

            final String cachedCountryCode = getCachedCountryCode(application);
            MLog.debug(TAG, "[initialize] new countryCode : " + newCountryCode + " // cached countryCode : " + cachedCountryCode);

            String cachedPropertyId = null;
            // A stored id is reused only for the same country; a different or missing cached
            // country always leads to a server request.
            if(TextUtils.equals(newCountryCode, cachedCountryCode)) {
                cachedPropertyId = getCachedPropertyId(application);
            } else {
                deleteCache(application);
            }

            if(!TextUtils.isEmpty(cachedPropertyId)) {
                return initializeSdk(application, cachedPropertyId, newCountryCode);
            } else {
                // A null response or a missing miPropertyUrl becomes "", which the next step turns
                // into 5 instead of an error.
                return getService().getPropertyId("YOUR_ACCESS_KEY", newCountryCode, "prod")
                        .map(response -> response != null && response.getMiPropertyUrl() != null ? response.getMiPropertyUrl() : "")
                        .flatMap(propertyId -> {
                            if (TextUtils.isEmpty(propertyId)) {
                                Log.e(TAG, "[initialize] received propertyId is empty.");
                                return Single.just(5);
                            } else {
                                Log.d(TAG, "[initialize] new propertyId : " + propertyId);
                            }
                            return initializeSdk(application, propertyId, newCountryCode);
                        });
            }
        }).doOnSubscribe(d -> state.set(2))
                .doOnSuccess(state::set)
                .doOnError(throwable -> state.set(4));
    }

    static int getInitializeState() {
        return state.get();
    }

    /**
     * Removes both keys in one edit, so a country code is never left behind without its property
     * id.
     */
    public static void deleteCache(Context context) {
        Log.d(TAG, "deleteCache");
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .remove("adobe_analytics_property_id")
                .remove("adobe_analytics_country_code")
                .apply();
    }

    /**
     * Called only from the start callback, so the cache only holds a pair that has reached
     * configureWithAppID.
     */
    private static void saveCache(Context context, String propertyId, String countryCode) {
        MLog.debug(TAG, "saveCache. propertyId : " + propertyId);
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString("adobe_analytics_property_id", propertyId)
                .putString("adobe_analytics_country_code", countryCode)
                .apply();
    }

    private static String getCachedPropertyId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("adobe_analytics_property_id", null);
    }

    private static String getCachedCountryCode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("adobe_analytics_country_code", null);
    }

    /**
     * Builds a new client and Retrofit instance on each call, and is called only when no cached id
     * is usable. Reads and connects time out after 60 seconds, and failures reach the caller as
     * errors on the returned Single.
     */
    private static Service getService() {
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(StethoUtils.createInterceptor())
                .addInterceptor(new RestApiLoggingInterceptor(HttpLogLevel.BASIC, null))
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        return new Retrofit.Builder()
                .baseUrl("https://api.analytics.example")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
                .create(Service.class);
    }

    private static Single<Integer> initializeSdk(Application application, final String propertyId, final String countryCode) {
        Log.d(TAG, "[initializeSdk]");
        // Emits once on each path: 3 from the start callback, 4 when registering an extension
        // throws InvalidInitException, and 5 for an empty id.
        return Single.create(emitter -> {
            if(!TextUtils.isEmpty(propertyId)) {
                MobileCore.setApplication(application);
                try {
                    Identity.registerExtension();
                    Lifecycle.registerExtension();
                    Analytics.registerExtension();
                    UserProfile.registerExtension();

                    MobileCore.start(code -> {
                        // Configuration runs inside the start callback, and the id is cached only
                        // after that call.
                        MobileCore.configureWithAppID(propertyId);
                        saveCache(application, propertyId, countryCode);
                        Log.d(TAG, "[initializeSdk] success.");
                        emitter.onSuccess(3);
                    });
                } catch (InvalidInitException e) {
                    Log.e(TAG, "[initializeSdk] error.\n" + e.getMessage(), e);
                    emitter.onSuccess(4);
                }
            } else {
                Log.d(TAG, "[initializeSdk] propertyId is empty. return");
                emitter.onSuccess(5);
            }
        });
    }

    private interface Service {
        @GET("/samsung-ssm/v1/appid")
        Single<ResponseData> getPropertyId(@Header("access_key") String accessKey,
                            @Query("country") String countryCode,
                            @Query("environment") String environment
        );
    }
    /**
     * Gson fills miPropertyUrl from the JSON key of the same name, and its value is used as the
     * property id.
     */
    private static final class ResponseData {
        @SerializedName("miPropertyUrl")
        private String miPropertyUrl;

        String getMiPropertyUrl() {
            return miPropertyUrl;
        }
    }
}
