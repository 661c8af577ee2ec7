/*
 * Wraps the hotspot state of the system Wi-Fi manager through a wrapper library. It maps the raw
 * int codes to State and caches the last mapped value. Both `getState` and `setEnable` re-read the
 * state, so the cache only reflects the most recent read.
 */
package com.samsung.android.voc.setting;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;

import com.samsung.android.voc.libwrapper.WifiManagerWrapper;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

public class WifiAPSetting implements ISystemSetting {
    private static final String _TAG = WifiAPSetting.class.getName();
    private WifiManager mWifiManager;

    private State mCachedStatus = State.OFF;

    WifiAPSetting(Context context) {
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public State updateState() {
        int state = WifiManagerWrapper.getWifiApState(mWifiManager);
        mCachedStatus = toState(state);

        return mCachedStatus;
    }

    @Override
    public State getState() {
        updateState();
        return mCachedStatus;
    }

    @Override
    @NonNull
    public State toState(int state) {
        // Wi-Fi AP state values
        switch (state) {
            // Maps 13 to ON, 11 to OFF, 12 to TURNING_ON and 10 to TURNING_OFF. Any value outside
            // 10 to 13 becomes UNKNOWN.
            case 13:
                return State.ON;
            case 11:
                return State.OFF;
            case 12:
                return State.TURNING_ON;
            case 10:
                return State.TURNING_OFF;
            default:
                return State.UNKNOWN;
        }
    }

    @Override
    public void setEnable(boolean enable) {
        WifiManagerWrapper.setWifiApEnabled(mWifiManager, null, enable);
        // The read happens right after the request, so the cached value may still be a
        // transitional state.
        updateState();
    }

    /**
     * Decided by the device type alone; the context argument is not read.
     */
    static boolean isSupportDevice(@NonNull Context context) {
        // Not supported on Wi-Fi only devices
        return !SecUtilityWrapper.isWifiOnlyDevice();
    }
}
