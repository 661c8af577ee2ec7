/*
 * Produces the device identifier used by the rewards code: a stored id is returned as is,
 * otherwise one is derived by hashing the telephony device id joined with the build serial.
 * getUniqueNumber drives the flow, getDeviceSerial picks the serial source with help from
 * isSerialValid, and getDigestString turns the joined text into the final string. The derived id
 * is not written back here, so each call without a stored id computes it again.
 */
package com.samsung.android.rewards.common.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;

import java.security.MessageDigest;

public final class RewardsDeviceIdUtils {
    /**
     * Created on the first getInstance call; the class holds no other state, so every caller
     * shares one instance.
     */
    private static RewardsDeviceIdUtils uniqueUtils = null;
    private static final String TAG = "DeviceInfo";

    private RewardsDeviceIdUtils() {
        // do nothing
    }

    public static RewardsDeviceIdUtils getInstance() {
        if (uniqueUtils == null) {
            uniqueUtils = new RewardsDeviceIdUtils();
        }
        return uniqueUtils;
    }

    public String getUniqueNumber(Context context) {
        // Use the saved device id if there is one
        String device_id = PropertyPlainUtil.getInstance(context).getDeviceId();
        LogUtil.v(TAG, "Saved Device : " + device_id);

        if (!TextUtils.isEmpty(device_id)) {
            return device_id;
        }

        // Get Device Information
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service gives null, and string joining below then writes it as the
        // text null, so the hash input starts with that text.
        String telephonyId = (telephonyManager != null) ? telephonyManager.getDeviceId() : null;
        String serialId = getDeviceSerial();

        // Encoded Device ID
        String source = telephonyId + serialId;
        device_id = getDigestString(source);

        if (LogUtil.V_ENABLED) {
            LogUtil.v(TAG, "Encoded Device ID : " + device_id);
        }

        return device_id;
    }

    private String getDigestString(String original_value) {
        String result = "";

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.reset();
            // The input is upper-cased before hashing, so sources differing only in letter case
            // give the same id; the 32-byte SHA-256 digest is Base64-encoded and prefixed with AH.
            result = "AH" + Base64.encodeToString(messageDigest.digest(original_value.toUpperCase().getBytes("UTF-8")), 2);
            // + -> - and / -> _
            result = result.replace("+", "-");
            // Swapping plus and slash gives the URL-safe Base64 alphabet, so the id can go into a
            // header or URL without escaping.
            result = result.replace("/", "_");
        } catch (Exception e) {
            // Any failure leaves result empty, so callers get an empty id rather than an
            // exception.
            LogUtil.w(TAG, "get_unique_number " + e, e);
        }
        return result;
    }

    private String getDeviceSerial()
    {
        // Serial ID
        String device_unique_serial = Build.SERIAL;
        LogUtil.v(TAG, "Build.SERIAL : " + device_unique_serial);

        // Only when the legacy field is empty or UNKNOWN and the API level is above N_MR1 is
        // getSerial tried; it can throw without the needed permission, and then an empty serial is
        // used.
        if (!isSerialValid(device_unique_serial) && Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            try {
                device_unique_serial = Build.getSerial();
            } catch (Exception e) {
                LogUtil.e(TAG, "Failed to read serial since permission not granted!");
                return "";
            }
        }

        LogUtil.v(TAG, "Build.SERIAL Real: " + device_unique_serial);
        return device_unique_serial;
    }

    private boolean isSerialValid(String initValue) {
        return !TextUtils.isEmpty(initValue) && !Build.UNKNOWN.equals(initValue);
    }

}
