/*
 * Wraps the default BluetoothAdapter: the adapter's state code is translated into State, and
 * setEnable asks the adapter to switch and then re-reads. The adapter's enable and disable only
 * start a change, so the state read right afterward may be TURNING_ON or TURNING_OFF rather than
 * the final value.
 */
package com.samsung.android.voc.diagnosis.recommended;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

public class BluetoothSetting implements ISystemSetting
{
    private BluetoothAdapter _adapter = BluetoothAdapter.getDefaultAdapter();
    private State mCachedState = State.OFF;

    BluetoothSetting(Context context)
    {

    }

    @Override
    public State updateState()
    {
        int state = _adapter.getState();

        mCachedState = toState(state);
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
        switch (raw)
        {
            case BluetoothAdapter.STATE_OFF:
                return State.OFF;
            case BluetoothAdapter.STATE_ON:
                return State.ON;
            case BluetoothAdapter.STATE_TURNING_ON:
                return State.TURNING_ON;
            case BluetoothAdapter.STATE_TURNING_OFF:
                return State.TURNING_OFF;
        }

        // Any code other than the four adapter constants maps to UNKNOWN, not OFF.
        return State.UNKNOWN;
    }

    @Override
    public void setEnable(boolean on)
    {
        if (on)
        {
            _adapter.enable();
        }
        else
        {
            _adapter.disable();
        }

        updateState();
    }

}
