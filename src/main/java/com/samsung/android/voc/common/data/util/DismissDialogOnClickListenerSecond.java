package com.samsung.android.voc.common.data.util;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DismissDialogOnClickListenerSecond implements DialogInterface.OnClickListener {
    public DismissDialogOnClickListenerSecond() {
    }

    /**
     * Behaves the same as DismissDialogOnClickListener: it closes the dialog for any button, then
     * reports the click with button index which.
     */
    @Override // android.content.DialogInterface.OnClickListener
    @SensorsDataInstrumented
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
    }
}
