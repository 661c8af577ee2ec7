/*
 * Forwards a spinner selection to a BindingCommand as the bare position number rather than an
 * item, then reports it to the Sensors Data analytics helper. Clearing the selection does nothing.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.spinner;

import android.view.View;
import android.widget.AdapterView;

import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ViewAdapter$2 implements AdapterView.OnItemSelectedListener {
    final BindingCommand bindingCommand;

    public ViewAdapter$2(BindingCommand bindingCommand) {
        this.bindingCommand = bindingCommand;
    }

    @Override
    @SensorsDataInstrumented
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The int position is boxed to an Integer here, so the command receives 0 when the first
        // entry is chosen.
        this.bindingCommand.execute(position);
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
