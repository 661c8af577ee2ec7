/*
 * Wraps the default Bluetooth adapter. It translates adapter states, including the two transition
 * states, into State, and turns the radio on or off through enable and disable.
 */
package com.samsung.android.voc.setting;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.support.annotation.NonNull;

public class BluetoothSetting implements ISystemSetting {
    private Context _context;
    private BluetoothAdapter _adapter;
    private State mCachedState = State.OFF;

    BluetoothSetting(Context context) {
        _context = context;
        // The adapter is fetched once here, and every later call goes through it.
        _adapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public State updateState() {
        int state = _adapter.getState();
        mCachedState = toState(state);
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
        State result;
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                result = State.OFF;
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                result = State.TURNING_ON;
                break;
            case BluetoothAdapter.STATE_ON:
                result = State.ON;
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                result = State.TURNING_OFF;
                break;
            // Any code other than the four known adapter states maps to UNKNOWN.
            default:
                result = State.UNKNOWN;
        }
        return result;
    }

    @Override
    public void setEnable(boolean enable) {
        if (enable) {
            _adapter.enable();
        } else {
            _adapter.disable();
        }
        // The adapter switches asynchronously, so the state read here may be TURNING_ON or
        // TURNING_OFF rather than the final value.
        updateState();
    }
}
