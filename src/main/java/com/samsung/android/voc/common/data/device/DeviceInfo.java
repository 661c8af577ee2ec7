/*
 * Supplies device identity, carrier, locale, storage and signing values, several of which are
 * combined into request header strings. The model, OS version, IMEI, MCC, MNC and CSC getters each
 * first look in a JSON object that is read once at class load from a file in external storage. A
 * non-empty string value there replaces the real value, and the text "NULL" in any case makes the
 * getter return null. Without an override, some getters return fixed values when a demo marker
 * file exists, and the rest query Build, TelephonyManager or SecUtilityWrapper. A second JSON,
 * loaded the same way from another file, answers QuickChecksConfig lookups.
 */
package com.samsung.android.voc.common.data.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.samsung.android.voc.common.log.SCareLog;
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
     * Public and mutable; when true, getFingerprintInfo adds "rooting" as its last segment.
     */
    public static AtomicBoolean isRooted = new AtomicBoolean(false);
    /**
     * Checked once at class load, so creating or removing the marker file only takes effect in a
     * new process.
     */
    private static boolean IS_TEST_MODE = new File(Environment.getExternalStorageDirectory(), "SamsungMembersDemoMode").exists();
    /**
     * Static fields are set in declaration order, and getConfigJson logs with TAG, which is
     * already set because it is declared above.
     */
    private static JSONObject configJson = getConfigJson();

    private DeviceInfo() {
    }

    /**
     * A non-empty Beta override decides on its own and only the exact text "true" counts, so
     * "NULL" or "TRUE" gives false here rather than null.
     */
    public static boolean isBetaBinary() {
        String isBeta = getConfig(Config.Beta);
        if (isBeta != null && !isBeta.isEmpty()) {
            return isBeta.equals("true");
        }
        return SecUtilityWrapper.isBetaBinary();
    }

    public static String getFingerprintInfo() {
        // The last token is empty when not rooted, so the result then ends in "/", e.g. "fp/bl/"
        // versus "fp/bl/rooting".
        String fpInfo = TextUtils.join("/"
                , new String[]{Build.FINGERPRINT, Build.BOOTLOADER, isRooted.get() ? "rooting" : ""});
        return fpInfo;
    }

    /**
     * Order of precedence: override ("NULL" gives null), then the demo model, then Build.MODEL.
     */
    public static String getModelName() {
        String modelName = getConfig(Config.ModelName);
        if (modelName != null && !modelName.isEmpty()) {
            if (modelName.compareToIgnoreCase("NULL") == 0)
                return null;
            else
                return modelName;
        } else if (isTestMode()) {
            return "SM-DEMO";
        } else
            return Build.MODEL;
    }

    public static String getSuffixModelNumber() {
        // Returns "" whenever getModelName would not return Build.MODEL, including a "NULL"
        // override, because any non-empty override short-circuits here.
        if(!TextUtils.isEmpty(getConfig(Config.ModelName)))
            return  "";
        else if (isTestMode()) {
            return  "";
        } else {
            return SecUtilityWrapper.getCSCFeature("CscFeature_Setting_ConfigAddSuffixModelNumber");
        }
    }

    public static String getAndroidVersion() {
        String androidVersion = getConfig(Config.OSVersion);
        // Unlike the other overridable getters, this has no demo-mode value and falls straight
        // through to Build.VERSION.RELEASE.
        if (androidVersion != null && !androidVersion.isEmpty()) {
            if (androidVersion.compareToIgnoreCase("NULL") == 0)
                return null;
            else
                return androidVersion;
        } else
            return Build.VERSION.RELEASE;
    }

    public static String getBuildNumber() {
        return Build.DISPLAY;
    }

    public static String getDeviceId(Context context) {
        String imei = getConfig(Config.IMEI);
        if (imei != null && !imei.isEmpty()) {
            if (imei.compareToIgnoreCase("NULL") == 0)
                return null;
            else
                return imei;
        } else {
            // The real IMEI is read only when READ_PHONE_STATE is granted; otherwise null is
            // returned instead of asking TelephonyManager.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (PermissionUtil.hasReadPhoneStatePermission(context)) {
                SCareLog.d(TAG, "[getDeviceId] READ_PHONE_STATE permission is granted.");
                return tm.getDeviceId();
            } else {
                SCareLog.d(TAG, "[getDeviceId] READ_PHONE_STATE permission is not granted. return null.");
                return null;
            }
        }
    }

    /**
     * Builds a UUID from four device strings: androidId and serial form the most significant 64
     * bits, imei and simSerialNumber the least.
     */
    public static String getUUID(Context context) {
        String imei = getDeviceId(context);

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simSerialNumber = null;
        if (PermissionUtil.hasReadPhoneStatePermission(context)) {
            SCareLog.d(TAG, "[getUUID] READ_PHONE_STATE permission is granted.");
            simSerialNumber = tm.getSimSerialNumber();
        } else {
            SCareLog.d(TAG, "[getUUID] READ_PHONE_STATE permission is not granted. simSerialNumber set null.");
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String serial = null;
        // On O and later the serial needs a permission, and a SecurityException is logged and
        // leaves serial null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                serial = Build.getSerial();
            } catch (SecurityException e) {
                SCareLog.e(TAG, e.getMessage());
            }
        } else {
            serial = Build.SERIAL;
        }
        // Nulls become "" so that the hashCode calls below cannot throw.
        if (imei == null)
            imei = "";
        if (simSerialNumber == null)
            simSerialNumber = "";
        if (androidId == null)
            androidId = "";
        if (serial == null)
            serial = "";

        // Each half puts one hash in the top 32 bits and the other, masked to 31 bits, below it;
        // the mask keeps a negative int from sign-extending over the top half. Example: hashes
        // 0x12345678 and -1 give 0x123456787FFFFFFF.
        return new UUID(((long) androidId.hashCode() << 32) | (serial.hashCode() & 0x7fffffff),
                ((long) imei.hashCode() << 32) | (simSerialNumber.hashCode() & 0x7fffffff)).toString();
    }

    public static String getMCC(Context context) {
        // Override first, then demo "777", then the first three digits of the SIM operator, e.g.
        // "45005" gives "450"; a shorter or null operator gives null.
        String mcc = getConfig(Config.MCC);
        if (mcc != null && !mcc.isEmpty()) {
            if (mcc.compareToIgnoreCase("NULL") == 0)
                return null;
            else
                return mcc;
        } else if (isTestMode()) {
            return "777";
        } else {
            String simOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
            return (simOperator != null && simOperator.length() >= 3) ? simOperator.substring(0, 3) : null;
        }
    }

    public static String getMNC(Context context) {
        // Takes everything after the first three digits of the SIM operator, e.g. "45005" gives
        // "05" and a three-digit operator gives "". Demo mode yields null, so getHeaderNW then
        // sends only the MCC.
        String mnc = getConfig(Config.MNC);
        if (mnc != null && !mnc.isEmpty()) {
            if (mnc.compareToIgnoreCase("NULL") == 0)
                return null;
            else
                return mnc;
        } else if (isTestMode()) {
            return null;
        } else {
            String simOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
            return (simOperator != null && simOperator.length() >= 3) ? simOperator.substring(3) : null;
        }
    }

    public static boolean isZh(Context context) {
        // On N and later the first locale of the app's resource configuration is used, earlier the
        // JVM default; comparing against new Locale("zh").getLanguage() matches the form Locale
        // normalizes to.
        String localeLang = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? context.getResources().getConfiguration().getLocales().get(0).getLanguage() : Locale.getDefault().getLanguage();
        return localeLang.equals(new Locale("zh").getLanguage());
    }

    public static String getCSC() {
        // Precedence: override, demo "DM1", the general CSC stored in preferences when the model
        // uses a unified CSC and that value is non-empty, then SecUtilityWrapper.
        String csc = getConfig(Config.CSC);
        if (csc != null && !csc.isEmpty()) {
            if (csc.compareToIgnoreCase("NULL") == 0) {
                return null;
            } else
                return csc;
        } else if (isTestMode()) {
            return "DM1";
        } else if (SecUtilityWrapper.isUnifiedCscModel() &&
                (DeviceInfoUtils.getGeneralCsc() != null && !DeviceInfoUtils.getGeneralCsc().isEmpty())) {
            return DeviceInfoUtils.getGeneralCsc();
        } else {
            return SecUtilityWrapper.getCSC();
        }
    }


    public static String getSdkVersion() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    /**
     * Returns the total external storage in GB rounded up to a power of two, at least 4.
     */
    public static long getExternalStorageTotalSizeInGb(Context context) {
        long totalSize = 0;
        // Below M the size is first taken from the system setting; a missing setting yields 0 and
        // falls through to StatFs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            totalSize = Settings.System.getLong(context.getApplicationContext().getContentResolver(), "storage_mmc_size", 0L);
        }

        if (totalSize == 0) {
            try {
                totalSize = new StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes();
            } catch (Exception e) {
                SCareLog.e(TAG, "fail to get Total Bytes : \n" + e.getMessage());
            }
        }
        int index = 2;
        // Starts at 2^2 GiB and doubles while the size is strictly greater. Example: 100 GiB
        // passes 4, 8, 16, 32 and 64 and stops at 128; exactly 64 GiB gives 64.
        while (totalSize > (long) Math.pow(2, index) * 1024 * 1024 * 1024) {
            index++;
        }
        // Multiplying and then dividing by 1024^3 cancels out, so the value is 2^index.
        return (long) Math.pow(2, index) * 1024 * 1024 * 1024 / (1024 * 1024 * 1024);
    }

    public static boolean isTestMode() {
        return IS_TEST_MODE;
    }

    public static boolean isConfigJsonLoaded() {
        // True only if the config file existed and parsed as a JSON object.
        return (configJson != null);
    }

    /**
     * Reads the whole file through a read-only memory map, decodes it with the platform default
     * charset and parses it; any failure is logged and yields null, so the getters then use real
     * values.
     */
    private static JSONObject getConfigJson() {
        JSONObject json = null;
        try {
            String filePath = Environment.getExternalStorageDirectory() + File.separator + "SamsungMembersConfig.cfg";
            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }
            SCareLog.d(TAG, "Tester config file exist : " + filePath);
            try (FileInputStream inputStream = new FileInputStream(file)) {
                FileChannel fileChannel = inputStream.getChannel();
                MappedByteBuffer byteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size());
                CharSequence jsonTxt = Charset.defaultCharset().decode(byteBuffer);
                json = new JSONObject(jsonTxt.toString());
                SCareLog.d(TAG, "Tester config JSON : \n" + json);
            } catch (Exception e) {
                SCareLog.d(TAG, "Tester config file read failed : " + e.getMessage());
            }
        } catch (Exception e) {
            SCareLog.d(TAG, "Tester config file read exception occured : \n" + e.getMessage());
        }
        return json;
    }

    public static String getConfig(Config keyName) {
        // Only String values are returned; an unquoted value such as "Beta": true is logged and
        // gives null, so callers fall back as if no override existed.
        if (configJson != null && configJson.length() > 0 && configJson.has(keyName.toString())) {
            try {
                Object target = configJson.get(keyName.toString());
                if (target instanceof String) {
                    return (String) target;
                } else
                    SCareLog.d(TAG, "getConfig() failed : target is not a type of String class");
            } catch (JSONException e) {
                SCareLog.d(TAG, "getConfig() failed : " + keyName.toString());
            }
        }
        return null;
    }

    public static String getHeaderCH() {
        // Same value and precedence as getCSC.
        return getCSC();
    }

    public static String getHeaderNW(Context context) {
        // Yields "MCC/MNC" such as "450/05", only the MCC when the MNC is empty or null, and null
        // when the MCC is empty. Each getMCC/getMNC call re-evaluates the overrides and the SIM
        // operator.
        if (TextUtils.isEmpty(getMCC(context))) {
            return null;
        }
        if (TextUtils.isEmpty(getMNC(context))) {
            return getMCC(context);
        }
        return getMCC(context) + "/" + getMNC(context);
    }

    public static String getHeaderDVC() {
        // A null model or version appears as the text "null" through string concatenation.
        return getModelName() + "/" + getAndroidVersion();
    }

    /**
     * -1 means not yet read; a failed lookup leaves it at -1, so the next call tries again.
     */
    static int CACHED_CLIENT_VERSION_CODE = -1;

    public static int getClientVersionCode(Context context) {
        if (CACHED_CLIENT_VERSION_CODE != -1) return CACHED_CLIENT_VERSION_CODE;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            CACHED_CLIENT_VERSION_CODE = packageInfo.versionCode;
            return CACHED_CLIENT_VERSION_CODE;
        } catch (PackageManager.NameNotFoundException e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }
        return -1;
    }

    public static String getHeaderINFO(Context context) {
        // The version code part is -1 when the package lookup failed.
        return "YOUR_APP_ID/" + getClientVersionCode(context) + "/" + context.getPackageName();
    }

    public static String getHeaderCallKey(Context context, String eventCode) {
        if (context == null) {
            return null;
        }
        // Encodes "<id>:<signature hex>:<eventCode>" in default-charset bytes as Base64 without
        // line breaks; a null signature appears as "null".
        String encoded = Base64.encodeToString(("YOUR_APP_ID"
                        + ":" + getAppSignature(context)
                        + ":" + eventCode
                ).getBytes()
                , Base64.NO_WRAP);
        return encoded;
    }

    private static String getAppSignature(Context context) {
        try {
            Signature signa;
            // Only the first signer is used; P and later read it from signingInfo, older versions
            // from the signatures array.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                signa = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES)
                        .signingInfo.getApkContentsSigners()[0];
            } else {
                signa = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES)
                        .signatures[0];
            }
            // The SHA-256 digest is written as lowercase hex, two characters per byte.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA256");
            messageDigest.update(signa.toByteArray());
            byte[] digest = messageDigest.digest();
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF turns a negative byte into 0..255, so -1 gives "ff" and not
                // "ffffffff"; a single digit such as "a" is padded to "0a".
                String hexastr = Integer.toHexString(digest[i] & 0xFF);
                if (hexastr.length() == 1) {
                    buffer.append("0");
                }
                buffer.append(hexastr);
            }
            return buffer.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loaded at class load like configJson, from a separate file.
     */
    private static JSONObject quickChecksConfigJson = getQuickChecksConfigJson();

    public static boolean isQuickChecksConfigJsonLoaded() {
        return (quickChecksConfigJson != null);
    }

    private static JSONObject getQuickChecksConfigJson() {
        JSONObject json = null;
        try {
            String filePath = Environment.getExternalStorageDirectory() + File.separator + "SamsungMembersQuickChecks.cfg";
            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }
            SCareLog.d(TAG, "QuickChecksTester config file exist : " + filePath);
            try (FileInputStream inputStream = new FileInputStream(file)) {
                FileChannel fileChannel = inputStream.getChannel();
                MappedByteBuffer byteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size());
                CharSequence jsonTxt = Charset.defaultCharset().decode(byteBuffer);
                json = new JSONObject(jsonTxt.toString());
                SCareLog.d(TAG, "QuickChecksTester config JSON : \n" + json);
            } catch (Exception e) {
                SCareLog.d(TAG, "QuickChecksTester config file read failed : " + e.getMessage());
            }
        } catch (Exception e) {
            SCareLog.d(TAG, "QuickChecksTester config file read exception occured : \n" + e.getMessage());
        }
        return json;
    }

    public static String getQuickChecksConfig(QuickChecksConfig keyName) {
        // Looks up the constant's name as the key.
        return getQuickChecksConfig(keyName.toString());
    }

    public static String getQuickChecksConfig(String keyName) {
        // Absent keys, non-string values and an empty or missing file all give null.
        if (quickChecksConfigJson != null && quickChecksConfigJson.length() > 0 && quickChecksConfigJson.has(keyName)) {
            try {
                Object target = quickChecksConfigJson.get(keyName);
                if (target instanceof String) {
                    return (String) target;
                } else
                    SCareLog.d(TAG, "getQuickChecksConfig() failed : target is not a type of String class");
            } catch (JSONException e) {
                SCareLog.d(TAG, "getQuickChecksConfig() failed : " + keyName);
            }
        }
        return null;
    }

    public static boolean isQuickCheckConfig(QuickChecksConfig keyName) {
        String skipAllSupported = getQuickChecksConfig(keyName);
        // The length test always holds, so any non-null value reaches the comparison, and only the
        // exact text "true" gives true.
        if (skipAllSupported != null && skipAllSupported.length() >= 0) {
            return skipAllSupported.equals("true");
        }
        return false;
    }

    public static boolean isSepLiteAvailable(Context context) {
       // A null context gives false instead of throwing.
       return context != null &&
               context.getPackageManager().hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite");
    }
}
