/*
 * Abstract base for handlers that apply a clicked setting change, created through two factories
 * for one-way and switch behaviour; subclasses must implement onStateClicked, and onStateReceived
 * does nothing unless overridden.
 */
package com.samsung.android.voc.diagnosis.recommended;

import android.content.Context;

abstract class SettingEnabler {
    static SettingEnabler getOneWayEnabler(Context c, EnableManager p) {
        return new OneWayEnabler(c, p);
    }

    static SettingEnabler getSwitchEnabler(Context c, EnableManager p) {
        return new SwitchEnabler(c, p);
    }

    protected Context mContext;
    protected EnableManager mPresenter;

    SettingEnabler(Context c, EnableManager p) {
        mContext = c;
        mPresenter = p;
    }

    abstract void onStateClicked(SettingManager.SettingType type, boolean on, boolean touchedByUser, boolean isForceShow);
    void onStateReceived(SettingManager.SettingType type, boolean on){}
}
