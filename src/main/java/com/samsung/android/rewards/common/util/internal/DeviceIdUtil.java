/*
 * Derives a device identifier by joining the telephony device ID with the hardware serial, hashing
 * the upper-cased UTF-8 text with SHA-256, and turning the digest into Base64 with an "AH" prefix.
 * getUniqueNumber first returns a value already saved in PropertyPlainUtil and computes one only
 * when that value is empty. getDeviceSerial falls back from Build.SERIAL to Build.getSerial() when
 * the first value is empty or unknown.
 */
package com.samsung.android.rewards.common.util.internal;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;

import java.security.MessageDigest;

public final class DeviceIdUtil {
    private static DeviceIdUtil instance;

    private DeviceIdUtil() {
    }

    public static DeviceIdUtil getInstance() {
        if (null == instance) {
            instance = new DeviceIdUtil();
        }

        return instance;
    }

    @Deprecated
    public String getUniqueNumberBeforeP() {
        String number;

        Context appContext = CommonLib.getApplicationContext();
        TelephonyManager telephonyManager = (TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceID = (null != telephonyManager) ? telephonyManager.getDeviceId() : null;
        // Build.SERIAL is used here as it stands, without the fallback that getDeviceSerial
        // applies for getUniqueNumber.
        String mPhoneNumber = deviceID + Build.SERIAL;

        number = getDigestString(mPhoneNumber);
        if (LogUtil.V_ENABLED) {
            LogUtil.v("DeviceInfo", "Encoded Device ID : " + number);
        }

        return number;
    }

    public String getUniqueNumber() {
        Context appContext = CommonLib.getApplicationContext();

        // A non-empty saved ID returns at once, so the telephony lookup and hashing below run only
        // when nothing has been saved.
        String number = PropertyPlainUtil.getInstance(appContext).getDeviceId();
        LogUtil.v("DeviceInfo", "Saved Device : " + number);

        if (!TextUtils.isEmpty(number)) {
            return number;
        }

        TelephonyManager telephonyManager = (TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceID = (null != telephonyManager) ? telephonyManager.getDeviceId() : null;
        // getDeviceSerial returns "" when reading the serial fails, and then only the telephony
        // part feeds the hash.
        String mPhoneNumber = deviceID + getDeviceSerial();

        number = getDigestString(mPhoneNumber);
        if (LogUtil.V_ENABLED) {
            LogUtil.v("DeviceInfo", "Encoded Device ID : " + number);
        }

        return number;
    }

    private String getDigestString(final String mPhoneNumber) {
        String mSendDeviceID;
        try {
            // SHA-256 gives 32 bytes, which Base64 with NO_WRAP encodes as 44 characters with one
            // "=" of padding, so a successful result is 46 characters long.
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.reset();
            // Upper-casing before hashing makes the result ignore letter case, so "ab12" and
            // "AB12" give the same ID.
            byte[] b = mPhoneNumber.toUpperCase().getBytes("UTF-8");
            byte[] digest = md.digest(b);
            // Prefix the Base64 digest with "AH".
            byte[] deviceId = ("AH" + Base64.encodeToString(digest, Base64.NO_WRAP)).getBytes();
            //From base64 format to normal string
            mSendDeviceID = new String(deviceId);
            // replaces + -> - and / -> _ (WEB URL)
            mSendDeviceID = mSendDeviceID.replace("+", "-").replace("/", "_");
        } catch (Exception e) {
            LogUtil.w("DeviceInfo", "get_unique_number " + e, e);
            // Any failure yields "" instead of an exception, and getUniqueNumber passes that empty
            // string to its caller unchanged.
            mSendDeviceID = "";
        }
        return mSendDeviceID;
    }

    private String getDeviceSerial() {
        String serial = Build.SERIAL;
        LogUtil.v("DeviceInfo","Build.SERIAL : " + serial);

        if (!isSerialValid(serial)) {
            // Build.getSerial exists only above N_MR1. On older versions the empty or unknown
            // value is returned as it is.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                try {
                    serial = Build.getSerial();
                } catch (Exception e) {
                    // thrown unchecked exception.
                    LogUtil.e("DeviceInfo", "Failed to read serial since permission not granted!");
                    // The caller gets "" here, not the invalid Build.SERIAL value.
                    return "";
                }
            }
        }

        LogUtil.v("DeviceInfo","Build.SERIAL Real: " + serial);
        return serial;
    }

    private boolean isSerialValid(String serial) {
        return !TextUtils.isEmpty(serial) && !Build.UNKNOWN.equals(serial);
    }
}
