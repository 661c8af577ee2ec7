/*
 * Wraps the platform WifiManager's Wi-Fi state as a State. It re-reads the state on every
 * `getState` call and after every `setEnable`. It also offers a static Wi-Fi sharing check, which
 * both the Wi-Fi and hotspot enablers use to decide whether the two may run together.
 */
package com.samsung.android.voc.setting;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;

import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

public class WifiSetting implements ISystemSetting {
    private WifiManager mWifiManager;
    private Context mContext;

    private State mCachedState = State.OFF;

    WifiSetting(Context context) {
        mContext = context;
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Gets its own manager from the given context, so it can be called without a WifiSetting
     * instance.
     */
    static boolean isWifiSharingEnabled(Context context) {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return SecUtilityWrapper.isWifiSharingEnabled(manager);
    }

    @Override
    @NonNull
    public State updateState() {
        int state = mWifiManager.getWifiState();
        mCachedState = toState(state);

        return mCachedState;
    }

    @Override
    public State getState() {
        updateState();

        return mCachedState;
    }

    @Override
    @NonNull
    public State toState(int state) {
        // Maps the four defined WifiManager states one to one. WIFI_STATE_UNKNOWN and any other
        // value both give UNKNOWN.
        switch (state) {
            case WifiManager.WIFI_STATE_ENABLED:
                return State.ON;
            case WifiManager.WIFI_STATE_DISABLED:
                return State.OFF;
            case WifiManager.WIFI_STATE_ENABLING:
                return State.TURNING_ON;
            case WifiManager.WIFI_STATE_DISABLING:
                return State.TURNING_OFF;
            case WifiManager.WIFI_STATE_UNKNOWN:
            default:
                return State.UNKNOWN;
        }
    }

    @Override
    public void setEnable(boolean enable) {
        mWifiManager.setWifiEnabled(enable);

        // The read happens right after the request, so it may still return TURNING_ON or
        // TURNING_OFF.
        updateState();
    }
}
