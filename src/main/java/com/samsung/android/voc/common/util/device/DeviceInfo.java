/*
 * Reports device, network and app values used to build request headers. Each getter first asks
 * getConfig for an override from an optional JSON file, which is read once when the class loads. A
 * non-empty string override wins, and the text "NULL" in any case forces null. Without an
 * override, demo mode (a marker file on external storage) returns fixed values; otherwise the
 * value comes from Build, TelephonyManager or SecUtilityWrapper. The header methods combine these
 * getters, and the client version code is cached after its first successful lookup.
 */
package com.samsung.android.voc.common.util.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    private static final String TAG = DeviceInfo.class.getSimpleName();
	/**
	 * Starts false; getFingerprintInfo adds the "rooting" marker only while this is true.
	 */
	public static final AtomicBoolean IS_ROOTED = new AtomicBoolean(false);
    /**
     * Checked once at class load, so a marker file created later is not seen until the process
     * restarts.
     */
    private static boolean sIsTestMode = new File(Environment.getExternalStorageDirectory(), "SamsungMembersDemoMode").exists();
    /**
     * Null when the file is missing or cannot be parsed, which makes every getConfig call return
     * null.
     */
    private static JSONObject configJson = getConfigJson();

    /**
     * Only an override of exactly "true" counts as beta, so "TRUE" or "NULL" give false; with no
     * override, the wrapper decides.
     */
    public static boolean isBetaBinary() {
        String beta = getConfig(Config.Beta);
        return (beta != null && !beta.isEmpty())
            ? beta.equals("true")
            : SecUtilityWrapper.isBetaBinary();
    }

    /**
     * The third part is empty when not rooted, which leaves a trailing slash, as in "fp/bl/".
     */
    public static String getFingerprintInfo() {
        return TextUtils.join("/", new String[]{
                Build.FINGERPRINT, Build.BOOTLOADER,
                IS_ROOTED.get() ? "rooting" : ""
        });
    }

    public static String getModelName() {
        String model = getConfig(Config.ModelName);
        // An override wins, and "NULL" yields null; demo mode reports "SM-DEMO" before the real
        // Build.MODEL is used.
        return (model != null && !model.isEmpty())
            ? (model.compareToIgnoreCase("NULL") != 0 ? model : null) :
            isTestMode() ? "SM-DEMO" : Build.MODEL;
    }

    /** The device's product name (the platform's Build.PRODUCT). */
    public static String getProductName() {
        return Build.PRODUCT;
    }

    public static String getSuffixModelNumber() {
        // The CSC suffix feature is read only when there is no model override and demo mode is
        // off, so an overridden model never gets a suffix.
        return !TextUtils.isEmpty(getConfig(Config.ModelName)) ?
            "" :
            isTestMode() ? "" : SecUtilityWrapper.getCSCFeature("CscFeature_Setting_ConfigAddSuffixModelNumber");
    }

    public static String getAndroidVersion() {
        String version = getConfig(Config.OSVersion);
        // Same override rule as the model name, but there is no demo branch.
        return version != null && !version.isEmpty()
            ? (version.compareToIgnoreCase("NULL") != 0 ? version : null)
            : Build.VERSION.RELEASE;
    }

    public static String getBuildNumber() {
        return Build.DISPLAY;
    }

    public static String getDeviceId(Context context) {
        String imei = getConfig(Config.IMEI);
        // An IMEI override skips the permission check entirely.
        if (!(imei == null || imei.isEmpty())) {
            return imei.compareToIgnoreCase("NULL") == 0
                ? null
                : imei;
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the result is null rather than an exception.
        if (PermissionUtil.hasReadPhoneStatePermission(context)) {
            Log.d(TAG, "[getDeviceId] READ_PHONE_STATE permission is granted.");
            return telephonyManager.getDeviceId();
        } else {
            Log.d(TAG, "[getDeviceId] READ_PHONE_STATE permission is not granted. return null.");
            return null;
        }
    }

    /**
     * Mixes four identifiers into a UUID, so the same inputs always give the same string.
     */
    public static String getUUID(Context context) {
        String deviceId = DeviceInfo.getDeviceId(context);

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simSerialNumber = null;
        if (PermissionUtil.hasReadPhoneStatePermission(context)) {
            Log.d(TAG, "[getUUID] READ_PHONE_STATE permission is granted.");
            simSerialNumber = telephonyManager.getSimSerialNumber();
        } else {
            Log.d(TAG, "[getUUID] READ_PHONE_STATE permission is not granted. simSerialNumber set null.");
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

		String serialNumber = null;
		try {
			// Throws SecurityException when the app lacks permission; the serial then stays null
			// and becomes empty below.
			serialNumber = Build.getSerial();
		} catch (SecurityException e) {
			Log.e(TAG, e.getMessage());
		}

        // Each missing identifier becomes "", so the hashCode calls below cannot fail on null.
        if (deviceId == null)
            deviceId = "";
        if (simSerialNumber == null)
            simSerialNumber = "";
        if (serialNumber == null)
            serialNumber = "";
        if (androidId == null)
            androidId = "";

        // Shift binds tighter than &, and & tighter than |, so each half is (hashA << 32) | (hashB
        // & 0x7fffffff). The mask clears the sign bit so a negative hash cannot sign-extend over
        // the high half: hashes 1 and -1 give 0x000000017fffffff.
        UUID deviceUuid = new UUID((long) androidId.hashCode() << 32 | serialNumber.hashCode() & 0x7fffffff, 
                (long) deviceId.hashCode() << 32 | simSerialNumber.hashCode() & 0x7fffffff);
        return deviceUuid.toString();
    }



    /**
     * The SIM operator string is MCC followed by MNC, so operator "12345" gives "123" here and
     * "45" from getMNC; demo mode reports "777".
     */
    public static String getMCC(Context context) {
        String mcc = getConfig(Config.MCC);
        if (mcc == null || mcc.isEmpty()) {
            if (isTestMode()) {
                return "777";
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telephonyManager.getSimOperator();
            return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : null;
        }
        return mcc.compareToIgnoreCase("NULL") == 0 ? null : mcc;
    }

    public static String getMNC(Context context) {
        String mnc = getConfig(Config.MNC);
        if (mnc == null || mnc.isEmpty()) {
            if (isTestMode()) {
                return null;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telephonyManager.getSimOperator();
            // An operator of exactly three characters yields an empty MNC; demo mode yields null.
            return operator != null && operator.length() >= 3 ? operator.substring(3) : null;
        }
        return mnc.compareToIgnoreCase("NULL") == 0 ? null : mnc;
    }

    public static boolean isZh(Context context) {
        // Only the first configured locale is checked, and its language is compared with the
        // normalised form of "zh".
        String langauge = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        return langauge.equals((new Locale("zh")).getLanguage());
    }

    public static String getCSC(Context context) {
        String csc = getConfig(Config.CSC);
        if (csc == null || csc.isEmpty()) {
            if (isTestMode()) {
                return "DM1";
            }
            // On unified-CSC models a non-empty general CSC stored in preferences wins; otherwise
            // the wrapper's CSC is used, and demo mode reports "DM1".
            return SecUtilityWrapper.isUnifiedCscModel() &&
                DeviceInfoUtils.getGeneralCsc(context) != null &&
                !DeviceInfoUtils.getGeneralCsc(context).isEmpty() ?
                DeviceInfoUtils.getGeneralCsc(context) :
                SecUtilityWrapper.getCSC();
        }
        return csc.compareToIgnoreCase("NULL") == 0 ? null : csc;
    }

    public static String getSdkVersion() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }


    public static boolean isTestMode() {
        return sIsTestMode;
    }

    /**
     * True only when the config file existed and parsed as a JSON object.
     */
    public static boolean isConfigJsonLoaded() {
        return configJson != null;
    }

    private static JSONObject getConfigJson() {
        JSONObject json = null;
        try {
            // The file is looked up at a fixed name in the root of external storage.
            String configPath = Environment.getExternalStorageDirectory() + java.io.File.separator + "SamsungMembersConfig.cfg";
            File file = new File(configPath);
            if (!file.exists()) {
                return null;
            }
            Log.d(TAG, "Tester config file exist : " + configPath);

            try (FileInputStream stream = new FileInputStream(file)) {
                FileChannel fc = stream.getChannel();
                // The whole file is mapped read-only and decoded with the platform default charset
                // before parsing.
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                String telBuff = Charset.defaultCharset().decode(bb).toString();
                json = new JSONObject(telBuff);
                Log.d(TAG, "Tester config JSON : \n" + json);
            } catch (Exception e) {
                Log.d(TAG, "Tester config file read failed : " + e.getMessage());
            }
        } catch (Exception e) {
            Log.d(TAG, "Tester config file read exception occured : \n" + e.getMessage());
        }
        return json;
    }

    public static String getConfig(Config config) {
        if (configJson != null && configJson.length() > 0 && configJson.has(config.toString())) {
            try {
                Object target = configJson.get(config.toString());
                // Only string values count: {"Beta": true} holds a boolean, so this returns null
                // and isBetaBinary falls back to the wrapper.
                if (target instanceof String) {
                    return (String) target;
                } else {
                    Log.d(TAG, "getConfig() failed : target is not a type of String class");
                }
            } catch (JSONException e) {
                Log.d(TAG, "getConfig() failed : " + config.toString());
            }
        }
        return null;
    }

    public static String getHeaderCH(Context context) {
        return getCSC(context);
    }

    public static String getHeaderNW(Context context) {
        // Gives "MCC/MNC", for example "123/45", or the MCC alone when the MNC is empty, or null
        // when there is no MCC; each getMCC call queries again.
        return TextUtils.isEmpty(getMCC(context)) ? null :
            TextUtils.isEmpty(getMNC(context)) ? getMCC(context) : getMCC(context) + "/" + getMNC(context);
    }

    public static String getHeaderDVC() {
        // A null model or version appears as the text "null" in this string.
        return getModelName() + "/" + getAndroidVersion();
    }

    /**
     * -1 marks "not cached yet"; a failed lookup is not cached, so the next call tries again.
     */
    private static int sCachedClientVersionCode = -1;

    public static int getClientVersionCode(Context context) {
        if (sCachedClientVersionCode != -1) {
            return sCachedClientVersionCode;
        }

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return sCachedClientVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
            return -1;
        }
    }

    public static String getHeaderINFO(Context context) {
        // The application context supplies the package name, joined after the fixed prefix and the
        // version code with slashes.
        context = context.getApplicationContext();
        return "APP_ID_PLACEHOLDER/" + getClientVersionCode(context) + "/" + context.getPackageName();
    }

    public static String getHeaderCallKey(Context context, String accountId) {
        if (context == null) return null;
        // The signature hex is null on failure and then appears as "null"; getBytes uses the
        // default charset, and NO_WRAP keeps the Base64 on one line.
        String signature = "APP_ID_PLACEHOLDER:" + DeviceInfo.getAppSignature(context) + ":" + accountId;
        return Base64.encodeToString(signature.getBytes(), Base64.NO_WRAP);
    }

    @SuppressLint("WrongConstant")
    private static String getAppSignature(Context context) {
        try {
            Signature[] perSigners = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
            Signature sig = perSigners[0];
            MessageDigest md = MessageDigest.getInstance("SHA256");
            md.update(sig.toByteArray());
            byte[] digest = md.digest();
            StringBuilder hexStr = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                String hexCode = Integer.toHexString(digest[i] & 0xFF);
                if (hexCode.length() == 1) {
                    hexStr.append("0");
                }
                hexStr.append(hexCode);
            }
            return hexStr.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isSepLiteAvailable(Context context) {
        // A null context gives false instead of throwing.
        return context != null &&
            context.getPackageManager().hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite");
    }

    public static boolean isTabletDevice() {
        return SecUtilityWrapper.isTabletDevice();
    }


}
