/*
 * Exposes the accelerometer auto-rotation system setting as an on/off ISystemSetting. Every read
 * goes back to the system setting and refreshes mCachedState, and setEnable writes 1 or 0 and then
 * rereads, so the cache shows what the system actually stored.
 */
package com.samsung.android.voc.diagnostic.recommended;

import android.content.Context;
import android.provider.Settings;

import com.samsung.android.voc.common.log.SCareLog;

public class AutoRotateSetting implements ISystemSetting {
    private static final String TAG = AutoRotateSetting.class.getSimpleName();
    private Context _context;
    private State mCachedState = State.OFF;

    AutoRotateSetting(Context context) {
        _context = context;
    }

    @Override
    public State toState(int state) {
        return IntState.toState(state);
    }

    @Override
    public void setEnable(boolean enable) {
        Settings.System.putInt(_context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, enable?1:0);
        updateState();
    }

    @Override
    public State updateState() {
        // A missing setting defaults to 0 and so reads as OFF; only the exact value 1 counts as
        // ON, e.g. 1 gives ON and 2 gives OFF.
        int rotation = Settings.System.getInt(_context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);

        mCachedState = rotation==1 ? State.ON : State.OFF;
        SCareLog.d(TAG, "current value " + rotation);
        return mCachedState;
    }

    @Override
    public State getState() {
        updateState();
        return mCachedState;
    }

}
