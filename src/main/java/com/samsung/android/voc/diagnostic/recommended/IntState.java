/*
 * Maps integer setting values to State: exactly 1 is ON, and every other value is OFF.
 */
package com.samsung.android.voc.diagnostic.recommended;

final class IntState {
    static State toState(int status) {
        return status == 1 ? State.ON : State.OFF;
    }
}
