/*
 * Handles a toggle click by passing the requested state straight to the presenter, with no dialog
 * or check. The UI-update and user-click flags are not used.
 */
package com.samsung.android.voc.setting;

import android.content.Context;

class SwitchEnabler extends SettingEnabler {

    SwitchEnabler(Context context, EnableManager presenter) {
        super(context, presenter);
    }

    @Override
    void onStateClicked(SettingManager.SettingType type, boolean state, boolean needUpdateUI, boolean userClicked) {
        mPresenter.setSettingEnable(type, state);
    }
}
