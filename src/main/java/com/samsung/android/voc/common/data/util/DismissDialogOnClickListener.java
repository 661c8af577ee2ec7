package com.samsung.android.voc.common.data.util;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DismissDialogOnClickListener implements DialogInterface.OnClickListener {
    public DismissDialogOnClickListener() {
    }

    /**
     * Closes the dialog for every button, whatever which is, and only then reports the click to
     * SensorsDataAutoTrackHelper with the same dialog and button index.
     */
    @Override // android.content.DialogInterface.OnClickListener
    @SensorsDataInstrumented
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
    }
}
