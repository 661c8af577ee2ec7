/*
 * Contract the settings screen uses to read rows, forward row clicks and the all-button press, and
 * pass on lifecycle events.
 */
package com.samsung.android.voc.diagnostic.recommended;

import com.samsung.android.voc.diagnostic.recommended.SettingManager.SettingType;

import java.util.List;

interface SettingsPresenter {
    SettingType getType(int pos);
    void setView(SettingsView ui);
    void onSettingsClicked(int pos, boolean state, boolean isSync, boolean byUser);
    void onAllBtnClicked();
    List<SettingItem> getSettingsList();
    void onDestroy();
    void onResume();
}
