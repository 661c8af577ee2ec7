/*
 * Static helpers that read device, SIM, OS and app details through one shared application Context,
 * plus resource lookups and random UUID text. The getters that use telephony check
 * READ_PHONE_STATE first. They return null when that permission is missing or when the platform
 * call throws, so callers must handle null.
 */
package com.samsung.android.voc.club.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;

import com.samsung.android.voc.club.ui.post.myutils.Logger;
import com.samsung.android.voc.common.cross.BaseApplication;

import java.util.UUID;

public class SystemUtil {

    /**
     * Set once at class load from the application instance; every method here that needs a Context
     * reads this field, and init reassigns it from the same source.
     */
    private static Context context = BaseApplication.Companion.getInstance();
    public static final String TAG = Logger.getTag(SystemUtil.class);

    public static void init(Context context) {
        SystemUtil.context = BaseApplication.Companion.getInstance();
    }

    public static String getDeviceId(){
        // Checking the permission up front logs the missing permission and returns null before
        // TelephonyManager is touched, instead of depending on the SecurityException catch below.
        if (!PermissionUtil.hasREAD_PHONE_STATE()) {
            Logger.e(TAG, "get IMEI failed:no permission READ_PHONE_STATE!");
            return null;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        try {
            // Any exception is printed and swallowed, which leaves deviceId null.
            deviceId = tm.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    public static String getAndroidId(){
        String androidId = null;
        try {
            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e ) {
            e.printStackTrace();
        }
        // One specific fixed ID value is mapped to null, so callers treat it the same as an ID
        // that could not be read.
        if (androidId != null && "9774d56d682e549c".equals(androidId))
            return null;
        return androidId;
    }

    /**
     * 取得SIM卡序列号
     */
    public static String getSimSerialNumber() {
        if (!PermissionUtil.hasREAD_PHONE_STATE()) {
            Logger.e(TAG, "get SimSerialNumber failed:no permission READ_PHONE_STATE!");
            return null;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simSerialNumber = null;
        try {
            simSerialNumber = tm.getSimSerialNumber();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simSerialNumber;
    }

    /**
     * The device's serial number; null without READ_PHONE_STATE or when the read throws, as
     * getDeviceId.
     */
    public static String getSerialNumber() {
        if (!PermissionUtil.hasREAD_PHONE_STATE()) {
            Logger.e(TAG, "get SerialNumber failed:no permission READ_PHONE_STATE!");
            return null;
        }
        try {
            // From API 26 (O) the serial comes from Build.getSerial(); older releases read the
            // Build.SERIAL field instead.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The default time zone's short name, for example "GMT+08:00".
     */
    public static String getTimeZone() {
        return java.util.TimeZone.getDefault().getDisplayName(false, java.util.TimeZone.SHORT);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String[] getOSVersion() {
        // Returns two elements: the release name first, then the SDK level as decimal text, for
        // example SDK 29 gives "29".
        return new String[] { Build.VERSION.RELEASE, Build.VERSION.SDK_INT + "" };
    }

    public static String getCompatString(@StringRes int resId) {
        // Zero is never a valid resource ID, so it short-circuits to null instead of letting
        // getString throw Resources.NotFoundException.
        if (context == null || resId == 0) {
            return null;
        } else {
            return context.getString(resId);
        }
    }

    public static float getCompatDimen(@DimenRes int resId) {
        // Same guard as getCompatString, but it yields 0 instead of null.
        if (context == null || resId == 0) {
            return 0;
        } else {
            // getDimension returns the value in pixels, scaled for the current display metrics.
            return context.getResources().getDimension(resId);
        }
    }

    public static String getAPPVersionName() {
        PackageManager packageManager = context.getPackageManager();
        String version = null;
        try {
            // Flags 0 asks for basic package info only; any lookup failure is printed and leaves
            // version null.
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String createRandomUUIDStr() {
        return UUID.randomUUID().toString();
    }

}
