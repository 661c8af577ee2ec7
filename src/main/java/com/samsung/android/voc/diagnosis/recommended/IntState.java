/*
 * Converts a 0/1 integer setting into State: 1 is ON, and 0 or any other value, such as 2 or -1,
 * is OFF.
 */
package com.samsung.android.voc.diagnosis.recommended;

final class IntState
{
    static State toState(int raw)
    {
        State state;

        switch (raw)
        {
            case 1:
                state = State.ON;
                break;
            case 0:
                state = State.OFF;
                break;
            default:
                state = State.OFF;
        }

        return state;
    }
}
