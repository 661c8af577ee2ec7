package com.samsung.android.voc.common.devicesettings;

import android.provider.Settings;

/**
 * The device settings screens the app opens, each with the settings action that shows it.
 */
public enum SettingsType {
    WIFI(Settings.ACTION_WIFI_SETTINGS),
    BLUETOOTH(Settings.ACTION_BLUETOOTH_SETTINGS),
    SOUND(Settings.ACTION_SOUND_SETTINGS),
    INPUT_METHOD_AND_LANGUAGE(Settings.ACTION_INPUT_METHOD_SETTINGS),
    APPLICATION_DETAILS_SETTINGS(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

    private final String action;

    SettingsType(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
