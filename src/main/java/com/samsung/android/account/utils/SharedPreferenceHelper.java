/*
 * Keeps two lazily created values in the default shared preferences: the epoch second when consent
 * was first recorded, and a random UUID used as the device id. Each getter creates and saves its
 * value on the first call and returns the stored value afterwards. Both getters are synchronized
 * on the class, so concurrent first calls in one process do not create two different values.
 */
package com.samsung.android.account.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

public final class SharedPreferenceHelper {

    private static final String PREF_CONSENT_STARTED = "carta.preference.consent.started";
    private static final String PREF_DEVICE_ID = "carta.preference.deviceId";

    public static synchronized long getConsentStarted(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // -1 marks a value that was never set, and any stored negative value is likewise replaced
        // with the current epoch second.
        long consentStarted = prefs.getLong(PREF_CONSENT_STARTED, -1L);
        if(consentStarted < 0) {
            consentStarted = System.currentTimeMillis()/1000;
            prefs.edit().putLong(PREF_CONSENT_STARTED, consentStarted).apply();
        }
        return consentStarted;
    }

    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        String deviceId = prefs.getString(PREF_DEVICE_ID, "");
        // An empty stored string is treated like a missing one and replaced with a new UUID.
        if(deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString(PREF_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }
}
