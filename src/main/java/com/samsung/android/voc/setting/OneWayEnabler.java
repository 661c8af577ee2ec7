/*
 * Every click disables the setting and draws it as off, whatever values of enable, needUpdateUI or
 * userClicked were passed.
 */
package com.samsung.android.voc.setting;

import android.content.Context;

class OneWayEnabler extends SettingEnabler {
    OneWayEnabler(Context context, EnableManager presenter) {
        super(context, presenter);
    }

    @Override
    public void onStateClicked(SettingManager.SettingType type, boolean enable, boolean needUpdateUI, boolean userClicked) {
        mPresenter.setSettingEnable(type, false);
        mPresenter.updateUI(type, false);
    }

}
