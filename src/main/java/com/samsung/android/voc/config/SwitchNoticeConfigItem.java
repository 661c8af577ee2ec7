/*
 * Base for notification toggles tied to a VocNotification.Group. Clicks flip the switch and log 1
 * or 0 under the event id, resume reloads the switch from the group, and checked changes store the
 * group flag and resend the notification settings to the server.
 */
package com.samsung.android.voc.config;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;

import com.samsung.android.voc.common.DialogsCommon;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.push.VocNotification;

class SwitchNoticeConfigItem extends ConfigItem {
    private VocNotification.Group mGroup;
    private String eventId;

    @Override
    @CallSuper
    public void onClick(View view) {
        // Offline clicks show the network error dialog and leave the switch unchanged.
        if (!Utility.isNetworkAvailable()) {
            DialogsCommon.showNetworkErrorDialog(getSafeActivity());
        } else {
            boolean isChecked = getSwitch().isChecked();
            getSwitch().setChecked(!isChecked);

            if (getSwitch().isChecked()) {
                VocApplication.eventLog("S000P206", eventId, "1");
            } else {
                VocApplication.eventLog("S000P206", eventId, "0");
            }
        }
    }

    /**
     * Must be called, as subclasses do in their constructors, before onResume or onCheckedChanged,
     * which both dereference mGroup.
     */
    protected final void setupNoticeGroup(@NonNull VocNotification.Group group) {
        mGroup = group;
    }
    @Override
    public final void onResume() {
        getSwitch().setChecked(mGroup.isEnable());
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mGroup.setEnable(isChecked);
        VocNotification.sendToServer(null);
    }


    protected final void setEventId(String id) {
        eventId = id;
    }
}
