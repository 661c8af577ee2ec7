/*
 * Reads and writes the system accelerometer-rotation setting as an ON/OFF State and caches the
 * last value read. Every getter and setter re-reads the setting, so the cache only ever holds the
 * result of the latest read.
 */
package com.samsung.android.voc.setting;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;

public class AutoRotateSetting implements ISystemSetting {
    private static final String TAG = AutoRotateSetting.class.getSimpleName();
    private Context _context;
    private State mCachedState = State.OFF;

    AutoRotateSetting(Context context) {
        _context = context;
    }

    @Override
    public State updateState() {
        // A missing entry reads as the default 0, so it maps to OFF; only exactly 1 counts as ON.
        int cur_val = Settings.System.getInt(_context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        mCachedState = (cur_val == 1) ? State.ON : State.OFF;
        Log.d(TAG, "current value " + cur_val);

        return mCachedState;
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
        Settings.System.putInt(_context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, enable ? 1 : 0);
        updateState();
    }
}
