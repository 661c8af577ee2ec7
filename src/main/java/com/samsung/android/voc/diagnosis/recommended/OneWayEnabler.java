/*
 * Handles a tap by always switching the setting off and redrawing it as off, whatever the on,
 * settingOn and causedDependency arguments say.
 */
package com.samsung.android.voc.diagnosis.recommended;

import android.content.Context;

class OneWayEnabler extends SettingEnabler
{
    OneWayEnabler(Context context, EnableManager presenter)
    {
        super(context, presenter);
    }

    public void onStateClicked(SettingManager.SettingType mensur, boolean on, boolean settingOn, boolean causedDependency)
    {
        mPresenter.setSettingEnable(mensur, false);
        mPresenter.updateUI(mensur, false);
    }
}
