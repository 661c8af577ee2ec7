/*
 * Keeps one ISystemSetting per SettingType the device supports and routes every per-type read or
 * write to it. The constructor builds each setting through `get`, primes it with `updateState`,
 * and stores only the non-null ones. A type missing from the map is therefore unsupported. The
 * per-type methods return UNKNOWN or do nothing for such types instead of failing.
 */
package com.samsung.android.voc.setting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.ArrayMap;

public class SettingManager {
    private static final String _TAG = SettingManager.class.getSimpleName();

    /**
     * Filled once in the constructor and not reassigned. Its capacity covers all types, even
     * though unsupported ones are left out.
     */
    private ArrayMap<SettingType, ISystemSetting> mSettingMap;

    public SettingManager(Context context) {
        mSettingMap = new ArrayMap<>(SettingType.values().length);
        for (SettingType type : SettingType.values()) {
            ISystemSetting set = get(context, type);
            if (set != null) {
                // Reads the current system value once, so each setting's cached state starts from
                // the real value.
                set.updateState();
                mSettingMap.put(type, set);
            }
        }
    }

    /**
     * Returns null for WIFI_AP, SMART_STAY and NFC when their own support check fails. Every other
     * type always gets an instance.
     */
    private static ISystemSetting get(Context context, SettingType type) {
        ISystemSetting setting = null;
        switch (type) {
            case BLUETOOTH:
                setting = new BluetoothSetting(context);
                break;
            case BRIGHTNESS:
                setting = new BrightnessSetting(context);
                break;
            case WIFI_AP:
                if (WifiAPSetting.isSupportDevice(context))
                    setting = new WifiAPSetting(context);
                break;
            case SMART_STAY:
                if (SmartStaySetting.isSupportDevice(context))
                    setting = new SmartStaySetting(context);
                break;
            case WIFI:
                setting = new WifiSetting(context);
                break;
            case SCREEN_TIMEOUT:
                setting = new ScreenTimeoutSetting(context);
                break;
            case NFC:
                if (NfcSetting.isSupportDevice(context))
                    setting = new NfcSetting(context);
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
     * Answers from the map built at construction, so support is decided once per manager and not
     * checked again.
     */
    public boolean isSupportDevice(SettingType type) {
        return mSettingMap.get(type) != null;
    }

    public State updateState(SettingType type) {
        ISystemSetting setting = mSettingMap.get(type);
        // Unlike `getState` here, this always asks the setting to re-read the system value.
        return setting != null ? setting.updateState() : State.UNKNOWN;
    }

    public State getState(SettingType type) {
        ISystemSetting setting = mSettingMap.get(type);
        return setting != null ? setting.getState() : State.UNKNOWN;
    }

    @NonNull
    public State toState(SettingType type, int state) {
        ISystemSetting setting = mSettingMap.get(type);
        return setting != null ? setting.toState(state) : State.UNKNOWN;
    }

    /**
     * Does nothing for unsupported types.
     */
    public void setEnable(SettingType type, boolean enable) {
        ISystemSetting setting = mSettingMap.get(type);
        if (setting != null) {
            setting.setEnable(enable);
        }
    }


    public enum SettingType {
        BRIGHTNESS("EPC33"),
        SCREEN_TIMEOUT("EPC34"),
        BLUETOOTH("EPC35"),
        WIFI("EPC36"),
        WIFI_AP("EPC37"),
        SMART_STAY("EPC38"),
        NFC("EPC39"),
        AUTO_SYNC("EPC40"),
        AUTO_ROTATE("EPC41"),
        ;

        /**
         * Identifier string fixed per constant; for example, WIFI carries EPC36.
         */
        final String eventId;

        SettingType(String eventId) {
            this.eventId = eventId;
        }
    }
}
