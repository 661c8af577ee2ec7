/*
 * Handles a tap on a plain switch: it first passes the inverse of the requested value to updateUI,
 * then asks the presenter to apply the requested value. switchChecked and isStateOnOff are
 * ignored.
 */
package com.samsung.android.voc.diagnostic.recommended;

import android.content.Context;

class SwitchEnabler extends SettingEnabler {
    SwitchEnabler(Context context, EnableManager presenter) {
        super(context, presenter);
    }

    @Override
    void onStateClicked(SettingManager.SettingType settingType, boolean enabled, boolean switchChecked, boolean isStateOnOff) {
        mPresenter.updateUI(settingType, !enabled);
        mPresenter.setSettingEnable(settingType, enabled);
    }
}
