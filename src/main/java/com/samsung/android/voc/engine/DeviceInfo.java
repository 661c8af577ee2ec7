/*
 * Supplies device and client identity values used in request headers: model, OS version, IMEI,
 * MCC/MNC, CSC, locale, app version and a derived UUID. When the class loads, it reads a JSON
 * override file from external storage once. A key holding a non-empty string replaces the real
 * value, and the string "NULL" in any case forces null; a missing or empty key falls back to the
 * device. A marker file switches on demo mode, which substitutes fixed values for some fields. A
 * second JSON file turns individual quick checks on or off through the isQuickCheckConfig*
 * methods.
 */
package com.samsung.android.voc.engine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    private static final String _TAG = DeviceInfo.class.getSimpleName();
    // Debug(Tester) functionality
    private static final boolean IS_TEST_MODE = new File(Environment.getExternalStorageDirectory(),
            "SamsungMembersDemoMode").exists();
    /**
     * Assigned only here, so the override file is read once per process; later edits to it are not
     * seen.
     */
    private static JSONObject configJson = getConfigJson();
    // rooting status
    public static AtomicBoolean isRooted = new AtomicBoolean(false);
    /**
     * -1 means the version code is not yet known; getClientVersionCode fills it on first success.
     */
    static int CACHED_CLIENT_VERSION_CODE = -1;

    /**
     * Loaded once when the class loads, just like configJson.
     */
    private static JSONObject quickChecksConfigJson = getQuickChecksConfigJson();

    // The device's group name as the main update gave it (held by the engine's instance).
    private String _deviceName;

    /**
     * Package-private, so only engine code in this package creates instances.
     */
    DeviceInfo() {
    }

    public void setDeviceName(String deviceName) {
        _deviceName = deviceName;
    }

    /**
     * A non-empty Beta override decides the result, and only the exact, case-sensitive string
     * "true" gives true. Otherwise the platform wrapper decides.
     */
    public static boolean isBetaBinary() {
        String beta = getConfig(Config.Beta);
        if (beta == null || beta.isEmpty()) {
            return SecUtilityWrapper.isBetaBinary();
        }
        return beta.equals("true");
    }

    public static String getFingerprintInfo() {
        String fingerPrintBase = Build.FINGERPRINT;
        String bootloaderVersion = Build.BOOTLOADER;
        String rootingInfo = "";
        if (isRooted.get()) {
            rootingInfo = "rooting";
        }
        // The empty third part still adds a separator, so an unrooted device gives
        // "fingerprint/bootloader/".
        return TextUtils.join("/", new String[]{fingerPrintBase, bootloaderVersion, rootingInfo});
    }

    /**
     * Precedence is a non-empty override first, where "NULL" means null; otherwise "SM-DEMO" in
     * demo mode; otherwise Build.MODEL.
     */
    public static String getModelName() {
        String modelName = getConfig(Config.ModelName);
        if (modelName == null || modelName.length() <= 0) {
            if (isTestMode()) {
                modelName = "SM-DEMO";
            } else {
                modelName = Build.MODEL;
            }
        } else if (modelName.compareToIgnoreCase("NULL") == 0) {
            modelName = null;
        }
        return modelName;
    }

    @NonNull
    public static String getSuffixModelNumber() {
        String modelName = getConfig(Config.ModelName);
        // Any non-empty ModelName override, including "NULL", turns off the suffix.
        if (!TextUtils.isEmpty(modelName)) {
            return "";
        }

        return isTestMode() ? "" : SecUtilityWrapper.getCSCFeature("CscFeature_Setting_ConfigAddSuffixModelNumber");
    }

    /**
     * Unlike the model name, there is no demo-mode default here: the override or
     * Build.VERSION.RELEASE.
     */
    public static String getAndroidVersion() {
        String versionName = getConfig(Config.OSVersion);
        if (versionName == null || versionName.length() <= 0) {
            versionName = Build.VERSION.RELEASE;
        } else if (versionName.compareToIgnoreCase("NULL") == 0) {
            versionName = null;
        }// else use tester configured value
        return versionName;
    }

    public static String getBuildNumber() {
        String buildNumber = Build.DISPLAY;
        return buildNumber;
    }

    public static String getDeviceId(@NonNull Context context) {
        String imei = getConfig(Config.IMEI);
        if (imei == null || imei.length() <= 0) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without an override, this reads TelephonyManager.getDeviceId(), which needs the
            // phone-state permission.
            imei = tm.getDeviceId();
        } else if (imei.compareToIgnoreCase("NULL") == 0) {
            imei = null;
        }// else use tester configured Value
        return imei;
    }

    /**
     * Builds a repeatable UUID from the hash codes of the Android ID, build serial, IMEI and SIM
     * serial, so the same inputs always give the same string.
     */
    public static String getUUID(@NonNull Context context) {
        String imei = getDeviceId(context);

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String sn = tm.getSimSerialNumber();

        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String serial = Build.SERIAL;

        // Nulls become "" so that hashCode() below can be called.
        if (imei == null) {
            imei = "";
        }
        if (sn == null) {
            sn = "";
        }
        if (androidId == null) {
            androidId = "";
        }
        if (serial == null) {
            serial = "";
        }

        // The & binds before the |, and masking with 0x7FFFFFFF keeps the low int non-negative, so
        // widening it cannot sign-extend over the high half. For example, hash codes 1 and -1 give
        // 0x000000017FFFFFFF.
        long mostsigbits = ((long) androidId.hashCode() << 32) | serial.hashCode() & 0x7FFFFFFF;
        long leastsigbits = ((long) imei.hashCode() << 32) | sn.hashCode() & 0x7FFFFFFF;

        UUID deviceUUID = new UUID(mostsigbits, leastsigbits);

        return deviceUUID.toString();
    }

    /**
     * MCC comes from an override, from "777" in demo mode, or from the first three characters of
     * the SIM operator. It stays null when the operator is shorter than three characters.
     */
    public static String getMCC(@NonNull Context context) {
        String mcc = getConfig(Config.MCC);
        if (mcc == null || mcc.length() <= 0) {
            if (isTestMode()) {
                mcc = "777";
            } else {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String simOperator = tm.getSimOperator();
                if (simOperator != null && simOperator.length() >= 3) {
                    mcc = simOperator.substring(0, 3);
                }
            }
        } else if (mcc.compareToIgnoreCase("NULL") == 0) {
            mcc = null;
        }
        return mcc;
    }

    public static String getMNC(@NonNull Context context) {
        String mnc = getConfig(Config.MNC);
        if (mnc == null || mnc.length() <= 0) {
            if (isTestMode()) {
                mnc = null;
            } else {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String simOperator = tm.getSimOperator();
                if (simOperator != null && simOperator.length() >= 3) {
                    // Everything after the MCC; for example "310260" gives MNC "260", and an
                    // operator of exactly three characters gives "".
                    mnc = simOperator.substring(3);
                }
            }
        } else if (mnc.compareToIgnoreCase("NULL") == 0) {
            mnc = null;
        }
        return mnc;
    }

    public static String getLang() {
        // For example "en_US". If the locale has no country, the result ends in "_".
        return getDefaultLanguageCode() + "_" + getDefaultCountryCode();
    }

    public static String getDefaultCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public static String getDefaultCountryCode3() {
        // Locale.getISO3Country() throws MissingResourceException when the country has no
        // three-letter code.
        return Locale.getDefault().getISO3Country();
    }

    public static String getDefaultLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Precedence is the override, then "DM1" in demo mode, then the CSC from the platform wrapper.
     */
    public static String getCSC() {
        String csc = getConfig(Config.CSC);

        if (csc == null || csc.length() <= 0) {
            if (isTestMode()) {
                csc = "DM1";
            } else {
                csc = SecUtilityWrapper.getCSC();
            }
        } else if (csc.compareToIgnoreCase("NULL") == 0) {
            csc = null;
        }// else use tester set configuration
        return csc;
    }

    public static String getSdkVersion() {
        return Integer.toString(android.os.Build.VERSION.SDK_INT);
    }

    public static boolean isTestMode() {
        return IS_TEST_MODE;
    }

    public static boolean isConfigJsonLoaded() {
        return (configJson != null);
    }

    /**
     * Maps the whole file read-only and decodes it with the platform default charset. A missing
     * file, a read error or invalid JSON all give null; failures are only logged.
     */
    private static JSONObject getConfigJson() {
        JSONObject json = null;
        try {
            String configFileName = Environment.getExternalStorageDirectory() +
                    File.separator + "SamsungMembersConfig.cfg";
            File configFile = new File(configFileName);

            if (!configFile.exists()) {
                return json;
            }

            Log.d(_TAG, "Tester config file exist : " + configFileName);
            try (FileInputStream fileInputStream = new FileInputStream(configFile)) {
                FileChannel fc = fileInputStream.getChannel();
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                String strJson = Charset.defaultCharset().decode(bb).toString();
                json = new JSONObject(strJson);
                Log.d(_TAG, "Tester config JSON : \n" + configJson);
            } catch (Exception e) {
                Log.d(_TAG, "Tester config file read failed : " + e.getMessage());
            }
        } catch (Exception e) {
            Log.d(_TAG, "Tester config file read exception occured : \n" + e.getMessage());
        }
        return json;
    }

    /**
     * The key is the enum constant's name, for example Config.MCC looks up "MCC". The result is
     * null when there is no file, the object is empty, the key is absent, or the value is not a
     * JSON string; so Beta given as the boolean true is ignored.
     */
    public static String getConfig(Config target) {
        String result = null;
        if (configJson == null || configJson.length() <= 0 || !configJson.has(target.toString())) {
            return result;
        }
        try {
            Object tempObj = configJson.get(target.toString());
            if (tempObj instanceof String) {
                result = (String) tempObj;
            } else {
                Log.d(_TAG, "getConfig() failed : target is not a type of String class");
            }
        } catch (JSONException e) {
            Log.d(_TAG, "getConfig() failed : " + target.toString());
        }

        return result;
    }

    static String getHeaderCH() {
        return getCSC();
    }

    /**
     * For example "310/260". If the MNC is empty the result is just the MCC, and if there is no
     * MCC it is null. Each call queries TelephonyManager again.
     */
    static String getHeaderNW(@NonNull Context context) {
        if (TextUtils.isEmpty(getMCC(context))) {
            return null;
        } else if (TextUtils.isEmpty(getMNC(context))) {
            return getMCC(context);
        }
        return getMCC(context) + "/" + getMNC(context);
    }

    static String getHeaderDVC() {
        // String concatenation turns a null part into "null", so a "NULL" model override gives
        // "null/<version>".
        return getModelName() + "/" + getAndroidVersion();
    }

    /**
     * A failed lookup returns -1 and leaves the cache unset, so the next call tries again.
     */
    public static int getClientVersionCode(@NonNull Context context) {
        if (CACHED_CLIENT_VERSION_CODE != -1) {
            return CACHED_CLIENT_VERSION_CODE;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            CACHED_CLIENT_VERSION_CODE = packageInfo.versionCode;
            return CACHED_CLIENT_VERSION_CODE;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(_TAG, e.getMessage(), e);
        }
        return -1;
    }

    public static String getHeaderINFO(@NonNull Context context) {
        int versionCode = getClientVersionCode(context);
        String pkgName = context.getPackageName();
        // Three parts joined by "/": a fixed leading token, the version code and the package name.
        return "MOBILE_API_KEY_PLACEHOLDER" + "/" + versionCode + "/" + pkgName;
    }

    static String getHeaderCNTY(@NonNull Context context) {
        // Null until something stores a "country" value in the default shared preferences.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("country", null);
    }

    /**
     * Same read-and-parse steps as getConfigJson, applied to the quick-checks file.
     */
    private static JSONObject getQuickChecksConfigJson() {
        JSONObject json = null;
        try {
            String configFileName = Environment.getExternalStorageDirectory() +
                    File.separator + "SamsungMembersQuickChecks.cfg";
            File configFile = new File(configFileName);

            if (!configFile.exists()) {
                return json;
            }

            Log.d(_TAG, "QuickChecksTester config file exist : " + configFileName);
            try (FileInputStream fileInputStream = new FileInputStream(configFile)) {
                FileChannel fc = fileInputStream.getChannel();
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                String strJson = Charset.defaultCharset().decode(bb).toString();
                json = new JSONObject(strJson);
                Log.d(_TAG, "QuickChecksTester config JSON : \n" + quickChecksConfigJson);
            } catch (Exception e) {
                Log.d(_TAG, "QuickChecksTester config file read failed : " + e.getMessage());
            }
        } catch (Exception e) {
            Log.d(_TAG, "QuickChecksTester config file read exception occured : \n" + e.getMessage());
        }

        return json;
    }

    /**
     * Same lookup rules as getConfig: null for no file, a missing key or a non-string value.
     */
    public static String getQuickChecksConfig(QuickChecksConfig target) {
        String result = null;
        if (quickChecksConfigJson == null || quickChecksConfigJson.length() <= 0 || !quickChecksConfigJson.has(target.toString())) {
            return result;
        }
        try {
            Object tempObj = quickChecksConfigJson.get(target.toString());
            if (tempObj instanceof String) {
                result = (String) tempObj;
            } else {
                Log.d(_TAG, "getQuickChecksConfig() failed : target is not a type of String class");
            }
        } catch (JSONException e) {
            Log.d(_TAG, "getQuickChecksConfig() failed : " + target.toString());
        }

        return result;
    }

    /**
     * Each isQuickCheckConfig* method is true only when its key holds the string "true"; without
     * the file or the key, the check is off.
     */
    public static boolean isQuickCheckConfigAppsDefect() {
        String config = getQuickChecksConfig(QuickChecksConfig.AppsDefect);
        if (config == null || config.length() < 0) {
            return false;
        }
        return config.equals("true");
    }

    public static boolean isQuickCheckConfigPerformance() {
        String config = getQuickChecksConfig(QuickChecksConfig.Performance);
        if (config == null || config.length() < 0) {
            return false;
        }
        return config.equals("true");
    }

    public static boolean isQuickCheckConfigPhoneUsage() {
        String config = getQuickChecksConfig(QuickChecksConfig.PhoneUsage);
        if (config == null || config.length() < 0) {
            return false;
        }
        return config.equals("true");
    }

    public static boolean isQuickCheckConfigRebootStatus() {
        String config = getQuickChecksConfig(QuickChecksConfig.RebootStatus);
        if (config == null || config.length() < 0) {
            return false;
        }
        return config.equals("true");
    }

    public static boolean isQuickCheckConfigRootingStatus() {
        // The file key must be spelled exactly like the constant, "RootingStaus".
        String config = getQuickChecksConfig(QuickChecksConfig.RootingStaus);
        if (config == null || config.length() < 0) {
            return false;
        }
        return config.equals("true");
    }

    public static boolean isQuickCheckConfigRunningApps() {
        String config = getQuickChecksConfig(QuickChecksConfig.RunningApps);
        if (config == null || config.length() < 0) {
            return false;
        }
        return config.equals("true");
    }

    public static boolean isQuickCheckConfigSensors() {
        String config = getQuickChecksConfig(QuickChecksConfig.Sensors);
        if (config == null || config.length() < 0) {
            return false;
        }
        return config.equals("true");
    }

    public static boolean isQuickCheckConfigSettings() {
        String config = getQuickChecksConfig(QuickChecksConfig.Settings);
        if (config == null || config.length() < 0) {
            return false;
        }
        return config.equals("true");
    }

    /**
     * Constant names are used unchanged as the keys in the quick-checks file.
     */
    public enum QuickChecksConfig {
        PhoneUsage, RunningApps, Settings, Sensors, AppsDefect, Performance, RootingStaus, RebootStatus
    }

    /**
     * Constant names are used unchanged as the keys in the override file.
     */
    public enum Config {
        ModelName, CSC, OSVersion, IMEI, MCC, MNC, Beta, SubDomain
    }
}
