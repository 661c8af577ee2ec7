/*
 * Forwards each change of a compound button's checked state to a bound command, passing the new
 * checked value. It then reports the change to the analytics auto-track helper as a view click.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.checkbox;

import android.widget.CompoundButton;

import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ViewAdapter$1 implements CompoundButton.OnCheckedChangeListener {
    final BindingCommand bindingCommand;

    public ViewAdapter$1(BindingCommand bindingCommand) {
        this.bindingCommand = bindingCommand;
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The command runs first, so if it throws, the tracking call after it is skipped.
        this.bindingCommand.execute(isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }
}
