/*
 * Reports and toggles the default Bluetooth adapter, mapping its four adapter states to State and
 * anything else to UNKNOWN. The adapter is fetched once when the object is created, and getState
 * and setEnable both refresh mCachedState from it.
 */
package com.samsung.android.voc.diagnostic.recommended;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

public class BluetoothSetting implements ISystemSetting {
    private BluetoothAdapter _adapter = BluetoothAdapter.getDefaultAdapter();
    private State mCachedState = State.OFF;

    BluetoothSetting(Context context) {
    }

    @Override
    public State updateState() {
        return mCachedState = toState(_adapter.getState());
    }

    @Override
    public State getState() {
        updateState();
        return mCachedState;
    }

    @Override
    public State toState(int value) {
        switch (value) {
            case BluetoothAdapter.STATE_OFF:
                return State.OFF;
            case BluetoothAdapter.STATE_ON:
                return State.ON;
            case BluetoothAdapter.STATE_TURNING_ON:
                return State.TURNING_ON;
            case BluetoothAdapter.STATE_TURNING_OFF:
                return State.TURNING_OFF;
            default:
                return State.UNKNOWN;
        }
    }

    @Override
    public void setEnable(boolean enable) {
        if (enable) {
            // enable and disable only start the change, so the updateState that follows often sees
            // TURNING_ON or TURNING_OFF rather than the final state.
            _adapter.enable();
        } else {
            _adapter.disable();
        }
        updateState();
    }
}
