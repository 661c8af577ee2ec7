/*
 * Turns raw pre-booking status codes into constants that each carry a string resource id for the
 * status label. getStatusFromRawData screens out null and empty input as NONE and otherwise defers
 * to a private switch over the known codes. Any code the switch does not list also yields NONE, so
 * callers always get a non-null constant.
 */
package com.samsung.android.voc.myproduct.common.repairservice;

import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.samsung.android.voc.R;

public enum PreBookingStatus {
    NONE(R.string.none),
    REQUESTED(R.string.repair_request_service_status_requested),
    CHECK_REQUIRED(R.string.booking_status_check_required),
    /**
     * Reuses CHECK_REQUIRED's label resource, so both constants display the same text while
     * remaining distinct values.
     */
    ALREADY_FULL_BOOKED(R.string.booking_status_check_required),
    BOOKING_COMPLETED(R.string.booking_status_booking_completed),
    BOOKING_CANCELED(R.string.booking_status_booking_canceled),
    REPAIR_SUBMITTED(R.string.booking_status_repair_submitted),
    REPAIR_IN_PROGRESS(R.string.repair_request_service_status_repair_in_progress),
    REPAIR_COMPLETED(R.string.repair_request_service_status_repair_completed),
    REPAIR_CANCELED(R.string.repair_request_service_status_repair_canceled),
    CHANGE_REQUESTED(R.string.repair_request_service_status_change_requested);
    
    @StringRes
    public final int statusNameRes;

    private PreBookingStatus(@StringRes int i) {
        this.statusNameRes = i;
    }

    public static PreBookingStatus getStatusFromRawData(String rawData) {
        // TextUtils.isEmpty is true for null as well as "", which keeps null out of the string
        // switch, where it would throw NullPointerException.
        return !TextUtils.isEmpty(rawData) ? getStatusPreBookingStatus(rawData) : NONE;
    }

    private static PreBookingStatus getStatusPreBookingStatus(String statusCode) {
        // Matches are exact and case-sensitive. For example, "E0003A" gives BOOKING_CANCELED just
        // like "E0003", while "e0003" or " E0003" reach default and return NONE.
        switch (statusCode) {
            case "E0000":
                return REQUESTED;
            case "E0001":
                return BOOKING_COMPLETED;
            case "E0003":
            case "E0003A":
                return BOOKING_CANCELED;
            case "E0004":
                return REPAIR_SUBMITTED;
            case "E0010":
                return ALREADY_FULL_BOOKED;
            case "E9999":
                return CHECK_REQUIRED;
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
            case "E0000A":
                return CHANGE_REQUESTED;
            default:
                return NONE;
        }
    }
}
