/*
 * Keeps one ISystemSetting per SettingType that the device supports, creating and reading each one
 * once at construction. Callers then query and change settings by type. A type whose support check
 * failed (only SMART_STAY or NFC can fail) is absent from the map. For an absent type, state
 * queries return UNKNOWN and setEnable does nothing.
 */
package com.samsung.android.voc.diagnosis.recommended;

import android.content.Context;
import android.util.ArrayMap;

public class SettingManager {

    public enum SettingType {
        BRIGHTNESS("EPC33"), SCREEN_TIMEOUT("EPC34"), BLUETOOTH("EPC35"),
        SMART_STAY("EPC38"), NFC("EPC39"), AUTO_SYNC("EPC40"), AUTO_ROTATE("EPC41");
        final String eventId;
        SettingType(String eventId) {
            this.eventId = eventId;
        }
    }

    private ArrayMap<SettingType, ISystemSetting> mSettingMap;

    SettingManager(Context context) {
        // Sized to the number of enum constants, the most entries the map can hold.
        mSettingMap = new ArrayMap<>(SettingType.values().length);
        for (SettingType type: SettingType.values()) {
            ISystemSetting setting = get(context, type);
            // A null here means the device lacks the feature, so the type is left out and
            // isSupportDevice reports false for it.
            if (setting != null) {
                // Reads the current value once so each setting's cached state is valid before the
                // first query.
                setting.updateState();
                mSettingMap.put(type, setting);
            }
        }
    }

    /**
     * Returns null for SMART_STAY or NFC when their device check fails; every other type always
     * gets an instance.
     */
    private static ISystemSetting get(Context context, SettingType type) {
        ISystemSetting setting = null;
        switch (type) {
            case BRIGHTNESS:
                setting = new BrightnessSetting(context);
                break;
            case SCREEN_TIMEOUT:
                setting = new ScreenTimeoutSetting(context);
                break;
            case BLUETOOTH:
                setting = new BluetoothSetting(context);
                break;
            case SMART_STAY:
                if (SmartStaySetting.isSupportDevice(context)) {
                    setting = new SmartStaySetting(context);
                }
                break;
            case NFC:
                if (NfcSetting.isSupportDevice(context)) {
                    setting = new NfcSetting(context);
                }
                break;
            case AUTO_SYNC:
                setting = new AutoSyncSetting(context);
                break;
            case AUTO_ROTATE:
                setting = new AutoRotateSetting(context);
                break;
            default:
                throw new UnsupportedOperationException("Unsupported Type : " + type);
        }
        return setting;
    }

    /**
     * Support is decided only by whether construction put the type in the map.
     */
    public boolean isSupportDevice(SettingType type) {
        return mSettingMap.get(type) != null;
    }


    /**
     * Asks the setting to re-read its system value and returns the fresh state.
     */
    public State updateState(SettingType type){
        ISystemSetting setting = mSettingMap.get(type);
        if (setting != null) {
            return setting.updateState();
        }
        return State.UNKNOWN;
    }

    public State getState(SettingType type) {
        ISystemSetting setting = mSettingMap.get(type);
        if (setting != null) {
            return setting.getState();
        }
        return State.UNKNOWN;
    }

    /**
     * Delegates conversion of an integer code to the setting for that type.
     */
    public State toState(SettingType type, int toState) {
        ISystemSetting setting = mSettingMap.get(type);
        if (setting != null) {
            return setting.toState(toState);
        }
        return State.UNKNOWN;
    }

    /**
     * Silently ignored for a type that is not in the map.
     */
    public void setEnable(SettingType type, boolean enable) {
        ISystemSetting setting = mSettingMap.get(type);
        if (setting != null) {
            setting.setEnable(enable);
        }
    }
}
