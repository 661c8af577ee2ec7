/*
 * Reads and writes the system setting "intelligent_sleep_mode" as a State. It reports support only
 * on devices that have the matching system feature and run a version below Android P. Each write
 * goes straight to Settings.System and is followed by a re-read, so the cached state matches what
 * was stored.
 */
package com.samsung.android.voc.setting;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;

public class SmartStaySetting implements ISystemSetting {

    private Context _context;
    private State mCachedState = State.OFF;

    SmartStaySetting(Context context) {
        _context = context;
    }

    /**
     * SettingManager calls this before constructing the class. It returns false on P and newer
     * regardless of the feature flag.
     */
    public static boolean isSupportDevice(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) // not supported from Android P
            return false;

        return context.getPackageManager().hasSystemFeature("com.sec.android.smartface.smart_stay");
    }

    @Override
    public State updateState() {
        try {
            // Only a stored 1 counts as ON; any other value, such as 0 or 2, gives OFF.
            mCachedState = Settings.System.getInt(_context.getContentResolver(), "intelligent_sleep_mode") == 1 ?
                    State.ON : State.OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            // A missing key gives UNKNOWN rather than OFF, and UNKNOWN's `toBoolean` is still
            // false.
            mCachedState = State.UNKNOWN;
        }

        return mCachedState;
    }

    @Override
    public State getState() {
        // Re-reads before returning, so this path never returns a stale cached value.
        updateState();

        return mCachedState;
    }

    @Override
    @NonNull
    public State toState(int state) {
        return IntState.toState(state);
    }

    @Override
    public void setEnable(boolean enable) {
        Settings.System.putInt(_context.getContentResolver(), "intelligent_sleep_mode", enable ? 1 : 0);

        updateState();
    }
}
