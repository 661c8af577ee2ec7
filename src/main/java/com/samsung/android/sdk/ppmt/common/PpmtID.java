/*
 * Produces and caches a per-install identifier for a given app ID. getPpmtID returns the value
 * stored through PrefManager and builds a new one only when none is stored. To build one,
 * getDeviceID picks a device identifier and records a one-letter type for it. generatePpmtID then
 * encodes that identifier with a key made from the app ID and prefixes the recorded type.
 * getDeviceID stores the type and generatePpmtID reads it, so the device ID must be fetched first,
 * and the argument order of the generate call ensures this.
 */
package com.samsung.android.sdk.ppmt.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.samsung.android.sdk.ppmt.storage.PrefManager;

public class PpmtID {
    private static final String TAG = PpmtID.class.getSimpleName();

    /**
     * synchronized makes concurrent first calls run one after another, so the second call finds
     * the value the first stored rather than generating again.
     */
    public static synchronized String getPpmtID(Context context, String appID) {

        // try to load the stored ppmtID
        PrefManager prefMgr = PrefManager.getInstance(context);
        String ppmtID = prefMgr.getPpmtID();

        if (TextUtils.isEmpty(ppmtID)) {
            ppmtID = generatePpmtID(getDeviceID(context), context, appID);
            // An empty result becomes null and is not stored, so the next call tries generation
            // again.
            if(TextUtils.isEmpty(ppmtID)) {
                ppmtID = null;
            } else {
                prefMgr.setPpmtID(ppmtID);
            }

        }

        return ppmtID;
    }

    private static String generatePpmtID(String _deviceID, Context context, String appID) {
        String _ppmtID = null;
        if (!TextUtils.isEmpty(_deviceID) && !TextUtils.isEmpty(appID)) {
            StringBuffer sb = new StringBuffer();
            // The key is appID repeated four times; for example, "ab" gives "abababab".
            sb.append(appID).append(appID).append(appID).append(appID);
            _ppmtID = SecurityUtil.encodeWithKey(_deviceID, sb.toString());
            String deviceIDType = PrefManager.getInstance(context).getDeviceIDType();

            // Returns null when the device ID or app ID is empty or no type was recorded.
            // Otherwise, with type "a" the result is "a" followed by the encoded value.
            if (!TextUtils.isEmpty(deviceIDType)) {
                _ppmtID = deviceIDType + _ppmtID;
            } else {
                _ppmtID = null;
            }
        }
        return _ppmtID;
    }

    private static String getDeviceID(Context context) {
        String did = null;
        // hasPermission looks only at permissions the manifest requests. If a lookup below throws,
        // the ANDROID_ID based ID below is used instead.
        boolean usePhoneID = hasPermission(context, android.Manifest.permission.READ_PHONE_STATE);
        if (usePhoneID) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // GSM and CDMA phones use the IMEI or device ID, with type "i". Phones with no
                // radio use the serial, with type "s", and fall back to the Wi-Fi MAC, with type
                // "m", when the serial is empty.
                switch (tm.getPhoneType()) {
                    case TelephonyManager.PHONE_TYPE_CDMA:
                    case TelephonyManager.PHONE_TYPE_GSM:
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            did = tm.getDeviceId();
                        } else {
                            did = tm.getImei();
                        }
                        PrefManager.getInstance(context).setDeviceIDType("i");
                        break;

                    case TelephonyManager.PHONE_TYPE_NONE:
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            did = Build.SERIAL;
                        } else {
                            did = Build.getSerial();
                        }

                        PrefManager.getInstance(context).setDeviceIDType("s");
                        if (TextUtils.isEmpty(did)) {
                            did = DeviceInfo.getMacAddress(context);
                            PrefManager.getInstance(context).setDeviceIDType("m");
                        }
                        break;
                }
            } catch (Exception e) {
                Slog.e(TAG, "Failed to get DID : " + e.toString());
                did = null;
                usePhoneID = false;
            }

        }
        if (!usePhoneID) {
            String android_id = Settings.Secure.getString(context.getContentResolver(),
                                                          Settings.Secure.ANDROID_ID);
            // Without the permission, or when a lookup fails, the ID is the model plus ANDROID_ID. The serial is appended
            // only below API 26, which sets type "b" instead of "a".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                did = Build.MODEL + android_id;
                PrefManager.getInstance(context).setDeviceIDType("a");
            } else {
                did = Build.MODEL + android_id + Build.SERIAL;
                PrefManager.getInstance(context).setDeviceIDType("b");
            }
        }
        // The ID is capped at 60 characters; a longer model, ANDROID_ID and serial string keeps
        // only its first 60.
        if (did != null && did.length() > 60) {
            did = did.substring(0, 60);
        }

        return did;
    }

    /**
     * Returns true only for an exact match among the requested permissions. A lookup exception, or
     * an app that requests no permissions, gives false.
     */
    private static boolean hasPermission(Context context, String permissionStr) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);

            if (info != null && info.requestedPermissions != null) {
                for (String perm : info.requestedPermissions) {
                    if (perm.equals(permissionStr)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }


}
