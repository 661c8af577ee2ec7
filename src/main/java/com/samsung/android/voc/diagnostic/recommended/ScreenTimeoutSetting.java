/*
 * Treats the screen-off timeout as ON when it is longer than 30 seconds and can shorten it back to
 * 30 seconds. updateState reads the system value and caches it; getState re-reads on every call.
 */
package com.samsung.android.voc.diagnostic.recommended;

import android.content.Context;
import android.provider.Settings;

import java.util.concurrent.TimeUnit;

public class ScreenTimeoutSetting implements ISystemSetting {

    private Context _context;

    /**
     * 30 seconds in milliseconds, 30000; both the ON threshold and the value written when
     * disabling.
     */
    private static final int DEFAULT_MILLI
            = (int) TimeUnit.SECONDS.toMillis(30);

    private State mCachedState = State.OFF;

    ScreenTimeoutSetting(Context context) {
        _context = context;
    }

    @Override
    public State toState(int state) {
        return IntState.toState(state);
    }

    @Override
    public State updateState() {
        int state = Settings.System.getInt(_context.getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT, 0);
        // A missing setting reads as 0 and counts as OFF; 60000 ms is ON, exactly 30000 is OFF.
        mCachedState = state > DEFAULT_MILLI ? State.ON : State.OFF;
        return mCachedState;
    }

    @Override
    public State getState() {
        updateState();
        return mCachedState;
    }

    @Override
    public void setEnable(boolean enable) {
        // Only disabling acts: a timeout above 30000 ms is reset to 30000 and the cache refreshed;
        // enabling does nothing.
        if (!enable) {
            State state = updateState();
            if (state == State.ON) {
                Settings.System.putInt(_context.getContentResolver(),
                        Settings.System.SCREEN_OFF_TIMEOUT, DEFAULT_MILLI);
                updateState();
            }
        }
    }
}
