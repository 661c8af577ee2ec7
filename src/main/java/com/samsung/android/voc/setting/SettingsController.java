/*
 * Package-private contract for reading, converting, toggling and refreshing the State of each
 * SettingManager setting type, and for checking device support.
 */
package com.samsung.android.voc.setting;

import com.samsung.android.voc.diagnosis.recommended.SettingManager;

interface SettingsController {
    State getState(SettingManager.SettingType type);

    State toState(SettingManager.SettingType settingType, int value);

    void setEnable(SettingManager.SettingType type, boolean enable);

    State updateState(SettingManager.SettingType type);

    boolean isSupportDevice(SettingManager.SettingType type);
}
