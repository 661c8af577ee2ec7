/*
 * Maps a raw int to State: exactly 1 is ON, and every other value, including 0, is OFF.
 */
package com.samsung.android.voc.setting;

final class IntState {
    private IntState() {
    }

    static State toState(int state) {
        return (state == 1) ? State.ON : State.OFF;
    }
}
