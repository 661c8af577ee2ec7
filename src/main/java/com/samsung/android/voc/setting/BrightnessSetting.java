/*
 * Treats screen brightness as a two-way State split at 134: values above it are ON, and 134 or
 * below are OFF. Only a request to disable writes anything. It switches to manual brightness mode
 * and writes 134, which lands exactly on the OFF side.
 */
package com.samsung.android.voc.setting;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;

public class BrightnessSetting implements ISystemSetting {
    private Context _context;
    private State mCachedState = State.OFF;

    BrightnessSetting(Context context) {
        _context = context;
    }

    @Override
    public State updateState() {
        try {
            int cur_val = Settings.System.getInt(_context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            // Example: 135 gives ON, and 134 gives OFF.
            if (cur_val > 134) {
                mCachedState = State.ON;
            } else {
                mCachedState = State.OFF;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            // A missing brightness entry is reported as UNKNOWN rather than as ON or OFF.
            mCachedState = State.UNKNOWN;
        } finally {
            // any other failure is swallowed and the cached state returned
            return mCachedState;
        }
    }

    @Override
    public State getState() {
        updateState();
        return mCachedState;
    }

    @NonNull
    @Override
    public State toState(int state) {
        return IntState.toState(state);
    }

    @Override
    public void setEnable(boolean enable) {
        if (enable == false) {
            // Writing only happens when brightness currently reads above 134, so a value that is
            // already low is left untouched.
            if (updateState() == State.ON) {
                // Manual mode is set before the level, so the fixed value written next is the one
                // that takes effect.
                Settings.System.putInt(_context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                Settings.System.putInt(_context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 134);
                updateState();
            }
        }
    }
}
