/*
 * Returns the device country code: the SIM country when one is set, otherwise a system property
 * read by reflection and cached in a static field.
 */
package com.samsung.android.rewards.common;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.samsung.android.rewards.common.log.LogUtil;

import java.lang.reflect.Method;

public class SystemProperties {
    private static final String TAG = SystemProperties.class.getSimpleName();
    private static String sCountryIso = null;

    public static String getDeviceCountryISO(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // The SIM value is read fresh on every call; only the fallback result is cached.
        if (!TextUtils.isEmpty(tm.getSimCountryIso())) {
            return tm.getSimCountryIso();
        }

        if (sCountryIso == null) {
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                sCountryIso = (String) get.invoke(c, "ro.csc.countryiso_code");
            } catch (Exception e) {
                LogUtil.w(TAG, "getDeviceCountryISO " + e, e);
                // Caching an empty string after a failure stops later calls from retrying the
                // reflective lookup.
                sCountryIso = "";
            }
        }
        return sCountryIso;
    }
}
