/*
 * Reads and changes the hotspot state through WifiManagerWrapper and maps the raw state number to
 * State, caching the last result. getState always reads again before it returns. setEnable reads
 * again right after its request, so the cached value may be a TURNING_ON or TURNING_OFF state
 * instead of the final one.
 */
package com.samsung.android.voc.diagnosis.recommended;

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

    /**
     * Support depends only on the device not being Wi-Fi-only; the context argument is not read.
     */
    static boolean isSupportDevice(@NonNull Context context) {
        return !SecUtilityWrapper.isWifiOnlyDevice();
    }

    @Override
    public State updateState() {
        int wifiStatus = WifiManagerWrapper.getWifiApState(mWifiManager);
        mCachedStatus = toState(wifiStatus);

        return mCachedStatus;
    }

    @Override
    public State getState() {
        updateState();
        return mCachedStatus;
    }

    @Override
    public @NonNull
    State toState(int state) {
        State ret;
        // Hotspot states: 10 disabling, 11 disabled, 12 enabling, 13 enabled
        switch (state) {
            case 11:
                ret = State.OFF;
                break;

            case 13:
                ret = State.ON;
                break;

            case 12:
                ret = State.TURNING_ON;
                break;

            case 10:
                ret = State.TURNING_OFF;
                break;

            // Any number outside the four listed states maps to UNKNOWN instead of failing.
            default:
                ret = State.UNKNOWN;
        }
        return ret;
    }

    @Override
    public void setEnable(boolean enable) {
        WifiManagerWrapper.setWifiApEnabled(mWifiManager, null, enable);
        // Read at once after the request, so the cache may still show a transition.
        updateState();
    }
}
