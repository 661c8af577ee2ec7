/*
 * Abstracts reading a WifiManager's hotspot state behind swappable platform-specific
 * implementations.
 */
package com.samsung.android.voc.libinterface;

import android.net.wifi.WifiManager;

public interface WifiManagerInterface {
    int getWifiApState(WifiManager wifiManager);
}
