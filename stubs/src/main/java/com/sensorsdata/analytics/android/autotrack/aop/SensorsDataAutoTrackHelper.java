// Stand-in for com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper (Sensors
// Analytics SDK, not served): the click-tracking calls its build plugin inserts; a plain stand-in
// that records nothing.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    public static void trackDialog(DialogInterface dialog, int which) {
    }

    public static void trackListView(AdapterView<?> adapterView, View view, int position) {
    }

    public static void trackMenuItem(Object object, MenuItem menuItem) {
    }
}
