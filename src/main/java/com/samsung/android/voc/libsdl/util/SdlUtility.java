/*
 * Answers device-capability and identity questions for SecUtilityInterface by reading system
 * features, configuration, settings, system properties, enterprise policy, Bluetooth state and
 * vendor feature stores. The methods are independent and keep no state. Most return the raw
 * property or feature value, while the folder-type and keyboard checks wrap their lookup in a
 * catch that logs the failure and falls back to false.
 */
package com.samsung.android.voc.libsdl.util;

import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.RestrictionPolicy;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.feature.FloatingFeature;
import com.samsung.android.voc.libinterface.util.SecUtilityInterface;
import com.sec.android.app.CscFeature;

import java.util.Objects;

public class SdlUtility implements SecUtilityInterface {

    private static final String _TAG = SdlUtility.class.getSimpleName();

    @Override
    public boolean hasFolderTypeFeature(Context context) {
        boolean hasFolderType = false;
        PackageManager packageManager;

        try {
            if ((packageManager = context.getPackageManager()) != null) {
                // Stays false if there is no package manager or the query throws.
                hasFolderType = packageManager.hasSystemFeature("com.sec.feature.folder_type");
            }
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        }

        return hasFolderType;
    }

    @Override
    public boolean hasMobileKeyboard(Context context) {
        boolean hasMobileKeyboard = false;
        Configuration configuration = context.getResources().getConfiguration();
        try {
            // Error is caught as well as Exception, so link errors on this field are logged and
            // the result stays false.
            if (configuration.mobileKeyboardCovered == 0x1) {
                hasMobileKeyboard = true;
            }
        } catch (Error | Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        }

        return hasMobileKeyboard;
    }

    @Override
    public boolean checkAccessibilityButtonShape(Context context) {
        // Reads the system setting for user 0 with a default of 0; any positive value counts as
        // button shapes shown.
        int configuration = Settings.System.getIntForUser(context.getContentResolver(), "show_button_background", 0, 0);
        if (0 < configuration) {
            return true;
        }
        return false;
    }

    public boolean isWifiSharingEnabled(WifiManager wm) {
        // Needs both API level 23 or newer and an SDL level of at least 2301. For example, API 23
        // with SDL 2300 returns false without touching the manager.
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        if (Build.VERSION.SDL_INT >= 2301) {
            return wm.isWifiSharingEnabled();
        }
        return false;
    }



    @Override
    public boolean isMdmCameraEnabled(Context context) {
        EnterpriseDeviceManager EDM = new EnterpriseDeviceManager(context);
        RestrictionPolicy RP = EDM.getRestrictionPolicy();
        return RP.isCameraEnabled(false);
    }

    public boolean isBetaBinary() {
        String PDA_version = android.os.SystemProperties.get("ro.build.PDA");
        Log.d(_TAG, PDA_version);
        // Beta binaries have "Z" as the 10th character of the PDA version
        if (null == PDA_version || PDA_version.length() < 10) {
            return false;
        } else {
             // Index 9 is reached only when the length is at least 10, so substring cannot throw
             // here.
             if (Objects.equals(PDA_version.substring(9, 10), "Z")) {
                return true;
            }
        }
        return false;
    }

    public boolean isSystemErrorReceiverSupported() {
        // True only when the property equals exist; an unset property defaults to the empty string
        // and gives false.
        return android.os.SystemProperties.get("sys.is_members","").equals("exist");
    }

    @Override
    public boolean isJPDevice() {
        String replaceInfo = CscFeature.getInstance().getString("CscFeature_Common_ReplaceSecBrandAsGalaxy");
        // TextUtils.equals is null-safe, so a missing feature value gives false.
        return TextUtils.equals(replaceInfo, "TRUE");
    }

    @Override
    public boolean isQuickWirelessChargingSupported() {
        FloatingFeature floatingFeature = FloatingFeature.getInstance();
        return floatingFeature.getEnableStatus("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_WIRELESS_HV", false);
    }

    @Override
    public boolean isBTConnected() {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        // Connected means the adapter exists, is enabled, and at least one of the headset, health
        // or A2DP profiles reports STATE_CONNECTED.
        return btAdapter != null && btAdapter.isEnabled() &&
                ((BluetoothAdapter.STATE_CONNECTED == btAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)) ||
                (BluetoothAdapter.STATE_CONNECTED == btAdapter.getProfileConnectionState(BluetoothProfile.HEALTH)) ||
                (BluetoothAdapter.STATE_CONNECTED == btAdapter.getProfileConnectionState(BluetoothProfile.A2DP)));
    }

    @Override
    public String getCSC() {
        String CSCinfo = SystemProperties.get("ro.csc.sales_code");

        return CSCinfo;

    }

    @Override
    public String getProductCode() {
        String ProductCode = SystemProperties.get("ril.product_code");

        return ProductCode;
    }

    @Override
    public String getDeviceSerialNo() {
        String SerialNo = SystemProperties.get("ril.serialnumber", "");

        return SerialNo;
    }

    public String getCarrierID() {
        // Falls back to the literal No ID when the boot property is absent.
        String CarrierID = SystemProperties.get("ro.boot.carrierid", "No ID");

        return CarrierID;
    }

    @Override
    public String getSystemProperties(String ro, String deforult) {
        return SystemProperties.get(ro, deforult);
    }

    public void getInitialDisplaySize(android.graphics.Point size) {
        // Always reports a 0 by 0 size by overwriting the caller's Point; no display is queried.
        size.x = 0;
        size.y = 0;
    }

    @Override
    public String getFloatingFeature(String feature, String def) {
        return FloatingFeature.getInstance().getString(feature, def);
    }

    @Override
    public String getCSCFeature(String feature) {
        return CscFeature.getInstance().getString(feature);
    }

    @Override
    public boolean isDexMode(Context context) {
        // Always reports that DeX mode is off, whatever the context.
        return false;
    }

    /**
     * Does nothing; the speaker routing request is ignored.
     */
    @Override
    public void setUsingReceiverSpeaker(AudioManager audioManager, boolean isOnSpeaker) {

    }

}
