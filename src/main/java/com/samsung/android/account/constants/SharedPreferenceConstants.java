/*
 * Shared-preference keys for whether consent has started and for the stored device id.
 */
package com.samsung.android.account.constants;

public final class SharedPreferenceConstants {

    public static final String PREFERENCE_CONSENT_STARTED = "carta.preference.consent.started";
    public static final String PREFERENCE_DEVICE_ID = "carta.preference.deviceId";
}
