/*
 * Maps the accelerometer auto-rotation system setting onto State and writes it back. Every read
 * goes to Settings.System, so getState and setEnable both re-query after acting, and mCachedState
 * only holds the last value read.
 */
package com.samsung.android.voc.diagnosis.recommended;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class AutoRotateSetting implements ISystemSetting
{
    private static final String TAG = AutoRotateSetting.class.getSimpleName();
    private Context _context;
    private State mCachedState = State.OFF;

    AutoRotateSetting(Context context)
    {
        _context = context;
    }

    @Override
    public State updateState()
    {
        // A missing setting reads as 0, and only the raw value 1 counts as ON; 0 or any other
        // value is OFF.
        final int autoRotateStateRaw = Settings.System.getInt(_context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0);

        mCachedState = (autoRotateStateRaw == 1) ? State.ON : State.OFF;

        Log.i(TAG, "current value " + autoRotateStateRaw);

        return mCachedState;
    }

    @Override
    public State getState()
    {
        updateState();
        return mCachedState;
    }

    @Override
    public State toState(int raw)
    {
        return IntState.toState(raw);
    }

    @Override
    public void setEnable(boolean on)
    {
        Settings.System.putInt(_context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION,
                on ? 1 : 0);

        updateState();
    }
}
