/*
 * Holds constants shared by service tracking: the local broadcast action sent to request a history
 * refresh, and a log tag.
 */
package com.samsung.android.voc.myproduct.repairservice.common;

public class ServiceTrackingConst {
    public static final String ACTION_REFRESH_SERVICE_TRACKING_HISTORY = "com.samsung.android.voc.action.ACTION_REFRESH_SERVICE_TRACKING_HISTORY";

    public static final String TAG = "ServiceTracking";
}
