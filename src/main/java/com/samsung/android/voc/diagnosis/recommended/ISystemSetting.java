package com.samsung.android.voc.diagnosis.recommended;

/**
 * A system setting that can be read as a State and switched on or off.
 */
interface ISystemSetting
{
    State updateState();

    State getState();

    /**
     * convert raw value to State
     */
    State toState(int raw);

    void setEnable(boolean on);
}
