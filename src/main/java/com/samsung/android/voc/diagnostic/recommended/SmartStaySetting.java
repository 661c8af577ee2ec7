/*
 * Reads and writes the system setting "intelligent_sleep_mode" and caches it as a State, with 1
 * meaning ON. getState re-reads before returning, and setEnable writes 1 or 0 and then re-reads,
 * so the cached value follows each write.
 */
package com.samsung.android.voc.diagnostic.recommended;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class SmartStaySetting implements ISystemSetting {

    private Context _context;
    private State mCachedState = State.OFF;

    SmartStaySetting(Context context) {
        _context = context;
    }

    /**
     * Returns false on Android P and later whatever the hardware; below P the answer comes from
     * the package manager's feature list.
     */
    public static boolean isSupportDevice(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return false;
        }
        return context.getPackageManager().hasSystemFeature("com.sec.android.smartface.smart_stay");
    }

    @Override
    public State updateState() {
        try {
          // Any stored value other than 1, such as 2, maps to OFF.
          mCachedState = Settings.System.getInt(_context.getContentResolver(), "intelligent_sleep_mode") == 1 ? State.ON : State.OFF;
        } catch (Settings.SettingNotFoundException e) {
          e.printStackTrace();
          // Reached when the key has never been written on this device.
          mCachedState = State.UNKNOWN;
        }
        return mCachedState;
    }

    @Override
    public State getState() {
        updateState();
        return mCachedState;
    }

    @Override
    public State toState(int type) {
        return IntState.toState(type);
    }

    @Override
    public void setEnable(boolean enable) {
        Settings.System.putInt(_context.getContentResolver(), "intelligent_sleep_mode", enable ? 1 : 0);
        updateState();
    }
}
