/*
 * Callbacks to change a setting by type and to refresh its on/off display.
 */
package com.samsung.android.voc.diagnosis.recommended;

interface EnableManager
{
    void setSettingEnable(SettingManager.SettingType type, boolean on);

    void updateUI(SettingManager.SettingType type, boolean on);
}
