/*
 * Reports each dialog button click, with its index, to SensorsDataAutoTrackHelper and nothing
 * more; unlike the two dismissing listeners beside it, the dialog stays open after the click.
 */
package com.samsung.android.voc.common.data.util;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TrackDialogOnClickListener implements DialogInterface.OnClickListener {
    public TrackDialogOnClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    @SensorsDataInstrumented
    public final void onClick(DialogInterface dialogInterface, int which) {
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
    }
}
