/*
 * Sends a switch's new checked value to the bound command each time its state flips, and then
 * records the change through the analytics auto-track helper.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.mswitch;

import android.widget.CompoundButton;

import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ViewAdapter$1 implements CompoundButton.OnCheckedChangeListener {
    final BindingCommand changeListener;

    public ViewAdapter$1(BindingCommand bindingCommand) {
        this.changeListener = bindingCommand;
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The command is given only the boolean state; the button itself is passed to the tracking
        // call alone.
        this.changeListener.execute(isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }
}
