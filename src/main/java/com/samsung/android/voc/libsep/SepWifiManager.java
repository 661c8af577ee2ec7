/*
 * Implements the hotspot-state interface by passing the call straight to the WifiManager's
 * semGetWifiApState method.
 */
package com.samsung.android.voc.libsep;

import android.net.wifi.WifiManager;

import com.samsung.android.voc.libinterface.WifiManagerInterface;

public class SepWifiManager implements WifiManagerInterface {
    private static final String _TAG = SepWifiManager.class.getSimpleName();
    //SEP
    @Override
    public int getWifiApState(WifiManager wifiManager) {
        // There is no null check, so a null manager throws NullPointerException here.
        return wifiManager.semGetWifiApState();
    }
}
