/*
 * Reads and writes the "intelligent_sleep_mode" system setting, exposing it as a State. The stored
 * value 1 maps to ON and every other value to OFF. A missing entry maps to UNKNOWN. The cache
 * starts as OFF and is refreshed on every read and after every write.
 */
package com.samsung.android.voc.diagnosis.recommended;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class SmartStaySetting implements ISystemSetting{
    private Context _context;
    private State mCachedState = State.OFF;

    SmartStaySetting(Context context) {
        _context = context;
    }

    /**
     * Reports no support on Android P and later whatever the hardware; before that it depends on
     * the system feature flag.
     */
    public static boolean isSupportDevice(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return false;
        }
        return context.getPackageManager().hasSystemFeature("com.sec.android.smartface.smart_stay");
    }

    @Override
    public State updateState() {
        int oldStatus;
        try {
            oldStatus = Settings.System.getInt(_context.getContentResolver(), "intelligent_sleep_mode");
            mCachedState = oldStatus == 1 ? State.ON : State.OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            mCachedState = State.UNKNOWN;
        }
        return mCachedState;
    }

    @Override
    public State getState() {
        // Re-reads the system value on each call, so the cache is never older than this call.
        updateState();
        return mCachedState;
    }

    @Override
    public State toState(int state) {
        return IntState.toState(state);
    }


    @Override
    public void setEnable(boolean enable) {
        // Writes 1 or 0, then re-reads so the cache reflects what the system stored.
        Settings.System.putInt(_context.getContentResolver(), "intelligent_sleep_mode", enable ? 1 : 0);
        updateState();
    }
}
