/*
 * Treats screen timeout as a setting that counts as ON when the timeout is longer than 30 seconds
 * and can only be turned off, by resetting it to 30 seconds.
 */
package com.samsung.android.voc.diagnosis.recommended;

import android.content.Context;
import android.provider.Settings;

import java.util.concurrent.TimeUnit;

public class ScreenTimeoutSetting implements ISystemSetting {
    private static final int DEFAULT_MILLI = (int) TimeUnit.SECONDS.toMillis(30);
    private Context _context;
    private State mCachedState = State.OFF;

    ScreenTimeoutSetting(Context context) {
        this._context = context;
    }

    @Override
    public State updateState() {
        int currentSetting = Settings.System.getInt(_context.getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT, 0);
        // E.g. 60000 ms gives ON, 30000 ms gives OFF, and a missing value reads as 0 and gives
        // OFF.
        mCachedState = currentSetting > DEFAULT_MILLI ? State.ON : State.OFF;
        return mCachedState;
    }

    @Override
    public State getState() {
        // Always rereads the system value, so the cached state cannot go stale between calls.
        updateState();
        return mCachedState;
    }

    @Override
    public State toState(int intState) {
        return IntState.toState(intState);

    }

    @Override
    public void setEnable(boolean turnOn) {
        // Turning on does nothing; turning off writes 30000 ms only when the current value is
        // above it, then rereads to refresh the cache.
        if (!turnOn) {
            State state = updateState();
            if (state == State.ON) {
                Settings.System.putInt(_context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, DEFAULT_MILLI);
                updateState();
            }
        }
    }
}
