/*
 * Contract each system setting implements: refresh and read its State, map raw ints to State, and
 * switch it on or off.
 */
package com.samsung.android.voc.setting;

import android.support.annotation.NonNull;

interface ISystemSetting {

    @NonNull
    State updateState();

    @NonNull
    State getState();

    @NonNull
    State toState(int state);

    void setEnable(boolean enable);
}
