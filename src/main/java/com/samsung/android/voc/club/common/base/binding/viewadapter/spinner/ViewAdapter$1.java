/*
 * Forwards a spinner selection to a BindingCommand as the list item at the chosen position, then
 * reports the selection to the Sensors Data analytics helper. Clearing the selection does nothing.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.spinner;

import android.view.View;
import android.widget.AdapterView;

import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.viewadapter.base.IKeyAndValue;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

class ViewAdapter$1 implements AdapterView.OnItemSelectedListener {
    final BindingCommand bindingCommand;
    final List itemDatas;

    public ViewAdapter$1(List list, BindingCommand bindingCommand) {
        this.itemDatas = list;
        this.bindingCommand = bindingCommand;
    }

    @Override
    @SensorsDataInstrumented
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes itemDatas directly, so the list must follow the adapter's order and
        // hold an IKeyAndValue at every index, or this line throws.
        this.bindingCommand.execute((IKeyAndValue) this.itemDatas.get(position));
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
