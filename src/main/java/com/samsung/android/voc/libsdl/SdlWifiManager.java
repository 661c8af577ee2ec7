/*
 * Thin pass-throughs to WifiManager that read the Wi-Fi hotspot state and turn the hotspot on or
 * off with a given configuration.
 */
package com.samsung.android.voc.libsdl;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

public class SdlWifiManager {
    public int getWifiApState(WifiManager wm) {
        int WifiApState = wm.getWifiApState();
        return WifiApState;
    }

    public boolean setWifiApEnabled(WifiManager wm, WifiConfiguration config, boolean enabled) {
        return wm.setWifiApEnabled(config, enabled);
    }
}
