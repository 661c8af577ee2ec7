/*
 * Maps raw status codes from booking and repair records to a fixed set of pre-booking states. Each
 * state carries the string resource id used for its display name, and several codes can collapse
 * into one state.
 */
package com.samsung.android.voc.myproduct.repairservice.booking;

import android.text.TextUtils;

public enum PreBookingStatus {
    NONE(2131822282),
    REQUESTED(2131822814),
    CHECK_REQUIRED(2131820839),
    ALREADY_FULL_BOOKED(2131820839),
    BOOKING_COMPLETED(2131820838),
    BOOKING_CANCELED(2131820837),
    REPAIR_SUBMITTED(2131820840),
    REPAIR_IN_PROGRESS(2131822813),
    REPAIR_COMPLETED(2131822812),
    REPAIR_CANCELED(2131822811);
    
    /**
     * String resource id for this state's display name; set once per constant.
     */
    public final int statusNameRes;

    private PreBookingStatus(int statusNameRes) {
        this.statusNameRes = statusNameRes;
    }

    /**
     * Codes are matched exactly and case-sensitively. Null, empty and any code not listed fall
     * through to NONE. For example, "ST050" and "ST033" both return REPAIR_CANCELED, and "st050"
     * returns NONE.
     */
    public static PreBookingStatus getStatusFromRawData(String rawData) {
        if (!TextUtils.isEmpty(rawData)) {
            switch (rawData) {
                case "E0000":
                case "E0000A":
                    return REQUESTED;
                case "E0001":
                    return BOOKING_COMPLETED;
                case "E0004":
                    return REPAIR_SUBMITTED;
                case "E0003":
                case "E0003A":
                    return BOOKING_CANCELED;
                case "ST025":
                case "ST030":
                    return REPAIR_IN_PROGRESS;
                case "ST033":
                case "ST050":
                case "ST051":
                case "ST052":
                    return REPAIR_CANCELED;
                case "ST035":
                case "ST040":
                case "ST055":
                case "ST060":
                case "ST070":
                    return REPAIR_COMPLETED;
                case "E0010":
                    return ALREADY_FULL_BOOKED;
                case "E9999":
                    return CHECK_REQUIRED;
                default:
                    break;
            }
        }
        return NONE;
    }
}
