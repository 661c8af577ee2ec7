/*
 * Exposes a static hotspot-state lookup that forwards to one implementation, chosen once when the
 * class loads from a platform check.
 */
package com.samsung.android.voc.libwrapper;

import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;

import com.samsung.android.voc.libinterface.WifiManagerInterface;
import com.samsung.android.voc.libsdl.SdlWifiManager;
import com.samsung.android.voc.libsep.SepWifiManager;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

public class WifiManagerWrapper {
    /**
     * Set only by the static initializer below and never reassigned, so every call uses the same
     * implementation.
     */
    private static WifiManagerInterface mWifiManager;

    static {
        // Runs once during class initialization: SepWifiManager when PlatformUtils.isSemDevice is
        // true, otherwise SdlWifiManager.
        if (PlatformUtils.isSemDevice()) {
            mWifiManager = new SepWifiManager();
        } else {
            mWifiManager = new SdlWifiManager();
        }
    }

    static public int getWifiApState(@NonNull WifiManager wifiManager) {
        return mWifiManager.getWifiApState(wifiManager);
    }
}
