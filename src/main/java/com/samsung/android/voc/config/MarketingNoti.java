/*
 * Marketing notification toggle bound to the MARKETING group; after the inherited click handling
 * flips the switch, it shows a toast with the current date and the text for the new switch state.
 */
package com.samsung.android.voc.config;

import android.view.View;
import android.widget.Toast;

import com.samsung.android.voc.Utility;
import com.samsung.android.voc.push.VocNotification;

import java.text.SimpleDateFormat;
import java.util.Date;

class MarketingNoti extends SwitchNoticeConfigItem {
    public MarketingNoti() {
        setupTitleDescSwitchLayout(2131887570, 2131362626, 2131362627);
        setupNoticeGroup(VocNotification.Group.MARKETING);
        setEventId("S000E2125");
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (getSafeActivity() == null || getSafeActivity().isFinishing() || getSafeActivity().isDestroyed())
            return;

        // The parent leaves the switch unchanged when offline, so this check keeps the toast from
        // reporting a change that did not happen.
        if (!Utility.isNetworkAvailable())
            return;

        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");

        String message = String.format(getSafeActivity().getString(getSwitch().isChecked() ? 2131362629 : 2131362628), formatter.format(date));
        Toast.makeText(getSafeActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
