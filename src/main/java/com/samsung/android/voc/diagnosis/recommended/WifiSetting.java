/*
 * Reads and changes the Wi-Fi radio state through WifiManager, maps WIFI_STATE_* constants to
 * State and caches the result. getState always reads again. setEnable reads again right after its
 * request, so the cache can hold a transitional state. The static isWifiSharingEnabled is the
 * check both enablers use to decide whether to skip their turn-off dialog.
 */
package com.samsung.android.voc.diagnosis.recommended;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;

import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

public class WifiSetting implements ISystemSetting {
    private WifiManager mWifiManager;
    private State mCachedState = State.OFF;
    private Context mContext;

    WifiSetting(Context context) {
        mContext = context;
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    }

    static boolean isWifiSharingEnabled(Context context) {
        // Gets its own WifiManager from the given context, so it can be called without a
        // WifiSetting instance.
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return SecUtilityWrapper.isWifiSharingEnabled(manager);
    }

    @Override
    public @NonNull
    State updateState() {
        int wifiState = mWifiManager.getWifiState();
        mCachedState = toState(wifiState);
        return mCachedState;
    }

    @Override
    public State getState() {
        updateState();
        return mCachedState;
    }

    @Override
    public @NonNull
    State toState(int state) {
        State ret;
        // WIFI_STATE_UNKNOWN and any other value fall through to UNKNOWN.
        switch (state) {
            case WifiManager.WIFI_STATE_DISABLED:
                ret = State.OFF;
                break;

            case WifiManager.WIFI_STATE_ENABLED:
                ret = State.ON;
                break;

            case WifiManager.WIFI_STATE_ENABLING:
                ret = State.TURNING_ON;
                break;

            case WifiManager.WIFI_STATE_DISABLING:
                ret = State.TURNING_OFF;
                break;

            default:
                ret = State.UNKNOWN;
        }
        return ret;
    }

    @Override
    public void setEnable(boolean enable) {
        // The boolean result of setWifiEnabled is not checked. The read that follows records
        // whatever state comes next, possibly ENABLING or DISABLING.
        mWifiManager.setWifiEnabled(enable);
        updateState();
    }
}
