/*
 * Base for the objects that carry out a row's change when it is clicked. SettingItem.create gives
 * brightness and timeout a one-way enabler, gives Bluetooth, smart stay and rotation a switch
 * enabler, and gives NFC and sync their own subclasses.
 */
package com.samsung.android.voc.diagnostic.recommended;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.voc.diagnostic.recommended.SettingManager.SettingType;

abstract class SettingEnabler {

    protected EnableManager mPresenter;
    protected Context mContext;

    SettingEnabler(Context context, @NonNull EnableManager presenter) {
        this.mContext = context;
        this.mPresenter = presenter;
    }

    static SettingEnabler getOneWayEnabler(Context context, @NonNull EnableManager presenter) {
        return new OneWayEnabler(context, presenter);
    }

    static SettingEnabler getSwitchEnabler(Context context, @NonNull EnableManager presenter) {
        return new SwitchEnabler(context, presenter);
    }

    abstract void onStateClicked(SettingType type, boolean clickedState, boolean forceChange, boolean byUser);

    /**
     * Does nothing by default; the presenter calls it with Bluetooth and NFC broadcast states.
     */
    void onStateReceived(SettingType type, boolean state) {
    }


}
