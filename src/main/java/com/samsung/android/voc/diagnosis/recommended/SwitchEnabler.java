package com.samsung.android.voc.diagnosis.recommended;

import android.content.Context;

import com.samsung.android.voc.diagnosis.recommended.SettingManager.SettingType;

/**
 * Applies a click immediately, with no confirmation. It ignores userClick and viewReset and passes
 * the requested value straight to the presenter.
 */
class SwitchEnabler extends SettingEnabler {

    SwitchEnabler(Context context, EnableManager presenter) {
        super(context, presenter);
    }

    @Override
    void onStateClicked(SettingType type, boolean enable, boolean userClick, boolean viewReset) {
        mPresenter.setSettingEnable(type, enable);
    }

}
