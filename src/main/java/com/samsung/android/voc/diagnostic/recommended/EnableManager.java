/*
 * Callback pair that enablers use to apply a setting change and to redraw the matching row.
 */
package com.samsung.android.voc.diagnostic.recommended;

interface EnableManager {
    void setSettingEnable(SettingManager.SettingType type, boolean enable);
    void updateUI(SettingManager.SettingType type, boolean enable);
}
