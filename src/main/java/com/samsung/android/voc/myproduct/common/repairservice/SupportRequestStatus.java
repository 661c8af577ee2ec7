/*
 * Maps raw support request status codes to constants that each hold a string resource id for the
 * displayed status. getStatusFromRawData switches on the code only when it is non-null and
 * non-empty. Empty input and unlisted codes both end at the single NONE return.
 */
package com.samsung.android.voc.myproduct.common.repairservice;

import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.samsung.android.voc.R;

public enum SupportRequestStatus {
    NONE(R.string.none),
    REQUESTED(R.string.repair_request_service_status_requested),
    CONSULTATION_BOOKED(R.string.repair_request_service_status_consultation_booked),
    CONSULTATION_COMPLETED(R.string.repair_request_service_status_consultation_completed),
    FIND_NEAREST_SERVICE_CENTER(R.string.repair_request_service_status_find_service_center),
    SERVICE_CENTER_ASSIGNED(R.string.repair_request_service_status_service_center_assigned),
    ENGINEER_ASSIGNED(R.string.repair_request_service_status_engineer_assigned),
    REPAIR_IN_PROGRESS(R.string.repair_request_service_status_repair_in_progress),
    REPAIR_COMPLETED(R.string.repair_request_service_status_repair_completed),
    REPAIR_CANCEL(R.string.repair_request_service_status_repair_canceled);
    
    @StringRes
    public final int statusNameRes;

    private SupportRequestStatus(@StringRes int i) {
        this.statusNameRes = i;
    }

    public static SupportRequestStatus getStatusFromRawData(String rawData) {
        // Guards the switch, since switching on a null String throws NullPointerException.
        if (!TextUtils.isEmpty(rawData)) {
            // Several codes share an outcome, e.g. "ST010" and "ST015" both give
            // SERVICE_CENTER_ASSIGNED. Some codes read differently than in PreBookingStatus:
            // "E0003" means CONSULTATION_COMPLETED here and "ST025" means ENGINEER_ASSIGNED.
            switch (rawData) {
                case "E0000":
                    return REQUESTED;
                case "E0001":
                    return CONSULTATION_BOOKED;
                case "E0003":
                    return CONSULTATION_COMPLETED;
                case "ST005":
                    return FIND_NEAREST_SERVICE_CENTER;
                case "ST010":
                case "ST015":
                    return SERVICE_CENTER_ASSIGNED;
                case "ST025":
                    return ENGINEER_ASSIGNED;
                case "ST030":
                    return REPAIR_IN_PROGRESS;
                case "ST033":
                case "ST050":
                case "ST051":
                case "ST052":
                    return REPAIR_CANCEL;
                case "ST035":
                case "ST040":
                case "ST055":
                case "ST060":
                case "ST070":
                    return REPAIR_COMPLETED;
                default:
                    // Break leaves the switch so unknown codes fall through to the NONE return
                    // below.
                    break;
            }
        }
        return NONE;
    }
}
