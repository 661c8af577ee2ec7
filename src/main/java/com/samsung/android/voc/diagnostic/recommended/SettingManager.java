/*
 * Owns one ISystemSetting per supported SettingType and forwards state queries and changes to it.
 * The constructor tries every type, leaves out smart stay and NFC on devices without them, and
 * primes each setting's cached state. For a type with no setting, the query methods return
 * State.UNKNOWN and setEnable does nothing, and isSupportDevice reports presence in the map.
 */
package com.samsung.android.voc.diagnostic.recommended;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

public class SettingManager {
    private ArrayMap<SettingType, ISystemSetting> mSettingMap;

    public SettingManager(Context context) {
        mSettingMap = new ArrayMap<>(SettingType.values().length);
        for (SettingType type : SettingType.values()) {
            ISystemSetting setting = get(context, type);
            if (setting != null) {
                setting.updateState();
                mSettingMap.put(type, setting);
            }
        }
    }

    @Nullable
    private static ISystemSetting get(Context context, SettingType type) {
        switch (type) {
            case BLUETOOTH:
                return new BluetoothSetting(context);
            case BRIGHTNESS:
                return new BrightnessSetting(context);
            case SMART_STAY:
                return SmartStaySetting.isSupportDevice(context) ? new SmartStaySetting(context) : null;
            case SCREEN_TIMEOUT:
                return new ScreenTimeoutSetting(context);
            case NFC:
                return NfcSetting.isSupportDevice(context) ? new NfcSetting(context) : null;
            case AUTO_SYNC:
                return new AutoSyncSetting(context);
            case AUTO_ROTATE:
                return new AutoRotateSetting(context);
        }
        throw new UnsupportedOperationException("Unsupported Type : " + type);

    }

    public boolean isSupportDevice(SettingType type) {
        return mSettingMap.get(type) != null;
    }

    /**
     * Re-reads the system value; getState instead delegates to the setting's getState, which for
     * ScreenTimeoutSetting also re-reads.
     */
    public State updateState(SettingType type) {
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

    public State toState(SettingType type, int state) {
        ISystemSetting setting = mSettingMap.get(type);
        if (setting != null) {
            return setting.toState(state);
        }
        return State.UNKNOWN;
    }

    public void setEnable(SettingType type, boolean enable) {
        ISystemSetting setting = mSettingMap.get(type);
        if (setting != null) {
            setting.setEnable(enable);
        }
    }

    /**
     * Each type carries the event id the presenter logs when its row is clicked.
     */
    public enum SettingType {
        BRIGHTNESS("EPC33"),
        SCREEN_TIMEOUT("EPC34"),
        BLUETOOTH("EPC35"),
        SMART_STAY("EPC38"),
        NFC("EPC39"),
        AUTO_SYNC("EPC40"),
        AUTO_ROTATE("EPC41");

        final String eventId;

        SettingType(String eventId) {
            this.eventId = eventId;
        }
    }

}
