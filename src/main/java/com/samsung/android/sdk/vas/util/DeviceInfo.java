package com.samsung.android.sdk.vas.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.samsung.android.sdk.vas.storage.VasPrefManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * Inner library for Viewer Analytics. Do not create an instance for this class. {@hide}
 */
public class DeviceInfo {
    private static final String TAG = "DeviceID";
    private static final int GOOGLE_PLAY_SERVICE_RESULT_SUCCESS = 0;
    private static final String DEVICE_KEY_ID_BY_SELF = "deviceid_self";

    /**
     * Returns the stored ID. When none is stored, or it is empty, a new one is built and saved:
     * 'A', 12 random alphanumerics, the current millisecond time, then a 6-character check value.
     */
    public static String getDeviceIDbySelf(Context context) {
        StringBuffer buffer = new StringBuffer();
        VasPrefManager prefManager = VasPrefManager.getInstance(context);

        String deviceID = prefManager.getString(DEVICE_KEY_ID_BY_SELF, null);

        if (deviceID == null || deviceID.length() <= 0) {
            String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

            Random rnd = new Random(System.nanoTime());
            // Index 26 of chars is 'A', so every generated ID starts with 'A'.
            buffer.append(chars.charAt(26));
            while (buffer.toString().length() < 13) {
                buffer.append(chars.charAt(rnd.nextInt(chars.length())));
            }
            // getValidationKey reads bytes up to index 25, so at least 26 bytes are needed here.
            // 13 characters plus a 13-digit millisecond value gives exactly 26.
            buffer.append(System.currentTimeMillis());
            buffer.append(getValidationKey(buffer.toString().getBytes()));

            prefManager.putString(DEVICE_KEY_ID_BY_SELF, buffer.toString());
        } else {
            buffer.append(deviceID);
        }

        return buffer.toString();
    }
    
    /**
     * This method is for getting Device ID
     * @param context
     * @param key key used to encode the IMEI
     * @return Encoded IMEI, or null if it is not available.
     */
    public static String getDeviceIMEI(Context context, String key) {
        String deviceInfo = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            String device = null;
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                device = tm.getDeviceId();
            } else {
                /*
                 * TelephonyManager.getDeviceId() has been deprecated for build version of O or later.
                 * and the method is replaced with TelephonyManager.getImei(). 
                 */
                device = tm.getImei();
            }

            if (device != null) {
                deviceInfo = SecurityUtil.encode(device , key);
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }

        // Null when no IMEI is reported or encoding fails. Also null when any other exception
        // occurs, such as a missing phone-state permission or a null TelephonyManager.
        return deviceInfo;
    }

    /**
     * Builds a 6-character check value from fixed byte positions, so the input must be at least 26
     * bytes long. The output pattern is upper, lower, digit, digit, upper, lower. Example: V1 =
     * 100 gives 100 % 26 = 22, and 65 + 22 gives 'W'.
     */
    private static String getValidationKey(byte[] deviceID) {
        int MASK_LOW = 0x0000000F;
        int MASK_HIGH = 0x000000F0;
        int MASK_ALL = 0x000000FF;
        int V1 = ((deviceID[2] & MASK_LOW) + (deviceID[6] & MASK_ALL)
                + (deviceID[8] & MASK_ALL) + (deviceID[17] & MASK_HIGH) + (deviceID[19] & MASK_HIGH));
        // "MASK_ALL-1" is 0xFE, because subtraction binds tighter than "&". The low bit of that
        // byte is dropped. The same applies in V3, V4 and V6.
        int V2 = ((deviceID[6] & MASK_ALL) + (deviceID[9] & MASK_ALL)
                + (deviceID[13] & MASK_ALL) + (deviceID[15] & MASK_ALL) + (deviceID[24] & MASK_ALL-1));
        int V3 = ((deviceID[5] & MASK_HIGH) + (deviceID[10] & MASK_ALL-1)
                + (deviceID[11] & MASK_LOW) + (deviceID[16] & MASK_ALL) + (deviceID[17] & MASK_HIGH));
        int V4 = ((deviceID[0] & MASK_LOW) + (deviceID[18] & MASK_LOW)
                + (deviceID[20] & MASK_LOW) + (deviceID[25] & MASK_ALL) + (deviceID[3] & MASK_ALL-1));
        int V5 = ((deviceID[1] & MASK_LOW) + (deviceID[3] & MASK_ALL)
                + (deviceID[7] & MASK_LOW) + (deviceID[12] & MASK_LOW) + (deviceID[21] & MASK_LOW));
        int V6 = ((deviceID[14] & MASK_ALL) + (deviceID[19] & MASK_ALL)
                + (deviceID[23] & MASK_ALL) + (deviceID[22] & MASK_ALL) + (deviceID[8] & MASK_ALL-1));

        StringBuffer checkSum = new StringBuffer();

        checkSum.append((char) ((V1 % 26) + 65));// A~Z
        checkSum.append((char) ((V2 % 26) + 97));// a~z
        checkSum.append((char) ((V3 % 10) + 48));// 0~9
        checkSum.append((char) ((V4 % 10) + 48));// 0~9
        checkSum.append((char) ((V5 % 26) + 65));// A~Z
        checkSum.append((char) ((V6 % 26) + 97));// a~z

        return checkSum.toString();
    }

    /**
     * This method is for getting Mobile Country Code
     * @param context
     * @return Mobile country code of the SIM operator, or an empty string if the SIM is not ready.
     */
    public static String getMCC(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String mcc = "";
        if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            try {
                // The first three digits of the operator code are the MCC. Parsing drops leading
                // zeros, so "001" becomes "1". A code shorter than three characters throws, and ""
                // is returned.
                mcc = String.valueOf(Integer.parseInt(tm.getSimOperator().subSequence(0, 3)
                        .toString()));
            } catch (Exception e) {
                Log.w(TAG, "exception is occurred for getting a sim's mcc");
            }
        }
        return mcc;
    }

    /**
     * This method is for getting the Mobile Country Code of the registered network
     * @param context
     * @return Mobile country code of the network operator, or an empty string on failure.
     */
    public static String getNetMCC(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String mcc = "";
        try {
            // Unlike getMCC, there is no SIM-state check. An empty network operator makes
            // subSequence throw, and "" is returned.
            mcc = String.valueOf(Integer.parseInt(tm.getNetworkOperator().subSequence(0, 3)
                    .toString()));
        } catch (Exception e) {
            Log.w(TAG, "exception is occurred for getting a network's mcc");
        }
        return mcc;
    }

    /**
     * This method is for getting country based on device. If country is not set, then it is return from Locale.getCountry().
     * @param context
     * @return Country message with which is defined in the standard ISO 3166-1.
     */
    public static String getCountry(Context context) {
        String country = null;
        if (context != null) {
            Locale locale = Locale.getDefault();

            TelephonyManager manager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // Only the network ISO value is lower-cased. The locale fallback is returned in its
            // own case. A null context returns null.
            if(manager != null)
                country = manager.getNetworkCountryIso();
            else
                country = locale.getCountry();
            if (country == null || ("".equalsIgnoreCase(country))) {
                country = locale.getCountry();
                if (country == null || ("".equalsIgnoreCase(country))) {
                    country = "-";
                }
            } else {
                country = country.toLowerCase();
            }
        }
        return country;
    }

    /**
     * This method is for getting the system country iso code in upper case.
     * @return Country code, or "-" if it is not set.
     */
    public static String getSystemISO() {
        // Null or empty from the system property becomes "-"; any other value is upper-cased.
        String countryStr = getCountryIsoCode();
        if (countryStr == null || ("".equalsIgnoreCase(countryStr))) {
            countryStr  = "-";
        } else {
            countryStr = countryStr.toUpperCase();
        }
        return countryStr;
    }

    /**
     * This method is for getting time zone
     * @return Format: Asia/Seoul, etc. (ID values from TimeZone class of Java)
     */
    public static String getTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        String timezone = tz.getID();
        if (timezone == null || ("".equalsIgnoreCase(timezone))) {
            timezone = "-";
        } else {
            timezone = TimeZone.getDefault().getID();
        }
        return timezone;
    }

    /**
     * This method is for getting device resolution
     * @param context
     * @return DisplayMetrics of the default display
     */
    public static DisplayMetrics getDeviceResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * This method is for getting platform version
     * @return Format: String
     */
    public static String getPlatformVersion() {
        String androidVersion = Build.VERSION.RELEASE;
        if (androidVersion == null || ("".equalsIgnoreCase(androidVersion))) {
            androidVersion = "-";
        }

        return androidVersion;
    }

    /**
     * Test mode is on only while a file named vas.test exists at the root of external storage.
     */
    public static boolean isTestMode() {
        File dir = Environment.getExternalStorageDirectory();
        File file = new File(dir.getPath()+File.separator+"vas.test");

        if(file.exists()){
            Log.d(TAG, "test mode");
            return true;
        }

        return false;
    }

    /**
     * This method is for getting system country iso code
     * @return Format: String
     */
    public static String getCountryIsoCode() {
        try {
            // SystemProperties is reached through reflection. If the class or method is not found,
            // getMethod returns null and the invoke fails. That exception is caught here, and null
            // is returned.
            return (String) invokeMethod(null, getMethod("android.os.SystemProperties",
                    "get", String.class), "ro.csc.countryiso_code");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return null;
    }
    
    /**
     * Reads the device_id column of the first row. Returns null if the provider is absent, has no
     * rows, or any call throws. The cursor is always closed.
     */
    private static String getDeviceIDfromSPP(Context context){
        String spp_id = null;
        
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse("content://com.sec.spp.provider/device_id"), null, null, null, null);
            
            if(cursor != null && cursor.moveToFirst())
                spp_id = cursor.getString(cursor.getColumnIndex("device_id"));
        } catch (Exception e) {
            
        }finally{
            if(cursor != null){ 
                cursor.close();
            }
        }
        
        return spp_id;
    }

    /**
     * Only access and invocation failures map to null. Other exceptions, such as a null method or
     * bad arguments, reach the caller.
     */
    private static Object invokeMethod(Object instance, Method method, Object... args) {
        try {
            return method.invoke(instance, args);
        } catch (IllegalAccessException ignored) {
            /* empty */
        } catch (InvocationTargetException ignored) {
            /* empty */
        }
        return null;
    }

    /**
     * Null when the class cannot be found.
     */
    private static Method getMethod(String name, String methodName, Class<?>... parameters) {
        try {
            return getMethod(Class.forName(name), methodName, parameters);
        } catch (ClassNotFoundException ignored) {
            return null;
        }
    }

    private static Method getMethod(Class<?> cls, String methodName, Class<?>... parameters) {
        try {
            return cls.getMethod(methodName, parameters);
        } catch (NoSuchMethodException ignored) {
            return null;
        }
    }
}
