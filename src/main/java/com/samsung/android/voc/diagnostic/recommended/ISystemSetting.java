/*
 * Common contract for each device setting: read it, refresh it, map raw values and switch it.
 */
package com.samsung.android.voc.diagnostic.recommended;

interface ISystemSetting {
    State getState();
    State updateState();
    State toState(int value);
    void setEnable(boolean enable);
}
