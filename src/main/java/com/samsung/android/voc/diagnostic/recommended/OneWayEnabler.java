/*
 * Enabler for settings that can only be switched off: whatever the tap reports, it disables the
 * setting and redraws its row as off, using no argument but the type.
 */
package com.samsung.android.voc.diagnostic.recommended;

import android.content.Context;

class OneWayEnabler extends SettingEnabler {

    OneWayEnabler(Context context, EnableManager enableManager) {
        super(context, enableManager);
    }

    @Override
    public void onStateClicked(SettingManager.SettingType type, boolean oldState, boolean startOptimize,  boolean currentState) {
        mPresenter.setSettingEnable(type, false);
        mPresenter.updateUI(type, false);
    }
}
