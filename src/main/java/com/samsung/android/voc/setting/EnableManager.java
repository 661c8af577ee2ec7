/*
 * Callback contract through which enablers change a setting, redraw its row and query its current
 * State.
 */
package com.samsung.android.voc.setting;

interface EnableManager {
    void setSettingEnable(SettingManager.SettingType type, boolean enable);

    void updateUI(SettingManager.SettingType type, boolean enable);

    State getCurrentState(SettingManager.SettingType type);
}
