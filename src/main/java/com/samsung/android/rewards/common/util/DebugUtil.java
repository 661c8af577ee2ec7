/*
 * Resolves the device and network country codes, letting a tester config file and a demo-mode flag
 * file on external storage override the device values. getCountryISO and getNetworkCountry try
 * their sources in the same order: demo mode first, then mMembersCountry when the config holds a
 * CSC or MCC string, then the device. Each caches its result in a public static field.
 * getNetworkCountry falls back to DEBUG_COUNTRY_ISO, so its answer can depend on whether
 * getCountryISO ran first.
 */
package com.samsung.android.rewards.common.util;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.samsung.android.rewards.common.CountryISOSelector;
import com.samsung.android.rewards.common.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugUtil {
    public static boolean DEBUG_MODE_ON = false;
    public static String DEBUG_SERVER_LEVEL = "PRD";
    public static String DEBUG_HTTPS = "";
    public static String DEBUG_COUNTRY_ISO = "";
    public static String DEBUG_NETWORK_COUNTRY = "";
    public static String DEBUG_MODEL_NAME = "";
    public static String DEBUG_SALES_CODE = "";
    public static String DEBUG_MCC = "";
    public static String DEBUG_MNC = "";
    public static String DEBUG_SERVER_URL = "";
    /**
     * Never assigned in this class, so it stays null and is skipped until other code sets it.
     */
    public static String mMembersCountry;
    /**
     * Loaded once during static initialization; a config file added or changed later is not picked
     * up while the class stays loaded.
     */
    private static JSONObject configJson = getConfigJson();

    public static String getCountryISO() {
        // The lookup runs only while the field is the empty string; any other value, whether
        // chosen here or assigned from outside, is returned as is after the PR and WW remapping.
        if ("".equals(DEBUG_COUNTRY_ISO)) {
            if (!TextUtils.isEmpty("")) {
                DEBUG_COUNTRY_ISO = "";
            } else if (isMembersDemoMode()) {
                DEBUG_COUNTRY_ISO = CountryISOSelector.Country.ZZ.toISO3166Alpha2();
            } else if (configJson != null && !TextUtils.isEmpty(mMembersCountry) && (!TextUtils.isEmpty(getConfig("CSC")) || !TextUtils
                    .isEmpty(getConfig("MCC")))) {
                DEBUG_COUNTRY_ISO = mMembersCountry;
            } else {
                DEBUG_COUNTRY_ISO = DeviceUtil.getSystemPropertiesString("ro.csc.countryiso_code", null);
            }
        }

        // These remaps run on every call and apply to cached and freshly chosen values alike: PR
        // becomes US and WW becomes KR.
        if ("PR".equals(DEBUG_COUNTRY_ISO)) {
            DEBUG_COUNTRY_ISO = "US";
        }

        if ("WW".equals(DEBUG_COUNTRY_ISO)) {
            DEBUG_COUNTRY_ISO = "KR";
        }

        return DEBUG_COUNTRY_ISO;
    }

    public static String getNetworkCountry(Context context) {
        if (TextUtils.isEmpty(DEBUG_NETWORK_COUNTRY)) {
            if (!TextUtils.isEmpty("")) {
                DEBUG_NETWORK_COUNTRY = DEBUG_COUNTRY_ISO;
            } else if (isMembersDemoMode()) {
                DEBUG_NETWORK_COUNTRY = CountryISOSelector.Country.ZZ.toISO3166Alpha2();
            } else if (configJson != null && !TextUtils.isEmpty(mMembersCountry) && (!TextUtils.isEmpty(getConfig("CSC")) || !TextUtils
                    .isEmpty(getConfig("MCC")))) {
                DEBUG_NETWORK_COUNTRY = mMembersCountry;
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String tmp = telephonyManager != null ? telephonyManager.getSimCountryIso() : "";
                // The SIM code is upper-cased, so "us" becomes "US". With no SIM code the current
                // DEBUG_COUNTRY_ISO is used, and an empty result leaves the lookup to run again on
                // the next call.
                DEBUG_NETWORK_COUNTRY = TextUtils.isEmpty(tmp) ? DEBUG_COUNTRY_ISO : tmp.toUpperCase();
            }
        }

        if ("PR".equals(DEBUG_NETWORK_COUNTRY)) {
            DEBUG_NETWORK_COUNTRY = "US";
        }

        if ("WW".equals(DEBUG_NETWORK_COUNTRY)) {
            DEBUG_NETWORK_COUNTRY = "KR";
        }

        return DEBUG_NETWORK_COUNTRY;
    }

    /**
     * Returns null when the file is missing, cannot be read or is not valid JSON; a read failure
     * is only logged.
     */
    private static JSONObject getConfigJson() {
        JSONObject jsonObject = null;
        boolean isConfigFileExist = false;
        String fileUri = Environment.getExternalStorageDirectory() + File.separator + "SamsungMembersConfig.cfg";

        try {
            File configFile = new File(fileUri);

            if (configFile.exists()) {
                isConfigFileExist = true;
            }
            if (isConfigFileExist == true) {
                LogUtil.d("DebugUtil", "Tester config file exist : " + fileUri);

                try (FileInputStream stream = new FileInputStream(configFile)) {
                    FileChannel fc = stream.getChannel();
                    // Maps the whole file and decodes it with the platform default charset, so the
                    // file's text must be in that encoding.
                    MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                    String jsonString = Charset.defaultCharset().decode(bb).toString();
                    jsonObject = new JSONObject(jsonString);
                    LogUtil.d("DebugUtil", "Tester config JSON : \n" + jsonObject);
                } catch (Exception e) {
                    LogUtil.d("DebugUtil", "Tester config file read failed : " + e.getMessage());
                }
            }
        } catch (SecurityException e) {
            // No access to storage: run without a tester config.
        }
        return jsonObject;
    }

    /**
     * Returns only string values: a missing key, an absent or empty config, or a non-string value
     * gives null. For example, {"MCC":"123"} yields "123" but {"MCC":123} yields null.
     */
    public static String getConfig(String key) {
        String value = null;
        if (configJson != null && configJson.length() > 0) {

            if (configJson.has(key)) {
                try {
                    Object target = configJson.get(key);

                    if (target instanceof String) {
                        value = (String) target;
                    } else {
                        LogUtil.d("DebugUtil", "getConfig() failed : target is not a type of String class");
                    }

                } catch (JSONException e) {
                    LogUtil.d("DebugUtil", "getConfig() failed : " + key);
                }
            }
        }

        return value;
    }

    /**
     * Checks for the flag file on every call without caching, so creating or deleting the file
     * takes effect at once.
     */
    public static boolean isMembersDemoMode() {
        String fileUri = Environment.getExternalStorageDirectory() + File.separator + "SamsungMembersDemoMode";
        File demoFileFlag = new File(fileUri);

        if (demoFileFlag.exists()) {
            return true;
        } else {
            return false;
        }
    }
}
