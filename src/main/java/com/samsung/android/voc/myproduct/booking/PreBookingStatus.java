/*
 * Maps the status code strings of a pre-booking or its repair onto a fixed set of states, each
 * tied to a string resource for its label. Codes starting with "E" lead to booking states and
 * codes starting with "ST" to repair states, and any code not listed, including null or empty,
 * falls back to NONE.
 */
package com.samsung.android.voc.myproduct.booking;

import android.support.annotation.StringRes;
import android.text.TextUtils;

public enum  PreBookingStatus {
    NONE(2131362922),
    REQUESTED(2131363388),
    CHECK_REQUIRED(2131362071),
    ALREADY_FULL_BOOKED(2131362071),
    BOOKING_COMPLETED(2131362070),
    BOOKING_CANCELED(2131362069),
    REPAIR_IN_PROGRESS(2131363387),
    REPAIR_COMPLETED(2131363386),
    REPAIR_CANCELED(2131363385);

    /**
     * String resource for the display label; CHECK_REQUIRED and ALREADY_FULL_BOOKED use the same
     * resource, so they show the same text.
     */
    @StringRes
    public final int statusNameRes;

    PreBookingStatus(@StringRes int statusNameRes) {
        this.statusNameRes = statusNameRes;
    }

    /**
     * Matching is exact and case-sensitive: "ST050" gives REPAIR_CANCELED, while "st050" or "ST050
     * " gives NONE.
     */
    public static PreBookingStatus getStatus(String statusCode) {

        // Required because a switch on a null String throws NullPointerException.
        if(!TextUtils.isEmpty(statusCode)) {
            switch(statusCode) {
                case "E0000":   return REQUESTED;
                case "E0010":   return ALREADY_FULL_BOOKED;
                case "E0001":
                case "E0004":   return BOOKING_COMPLETED;
                case "E0003":   return BOOKING_CANCELED;
                case "ST025":
                case "ST030":   return REPAIR_IN_PROGRESS;
                case "ST033":
                case "ST050":
                case "ST051":
                case "ST052":   return REPAIR_CANCELED;
                case "ST035":
                case "ST040":
                case "ST055":
                case "ST060":
                case "ST070":   return REPAIR_COMPLETED;
                case "E9999":   return CHECK_REQUIRED;
            }
        }
        // Reached for null, empty and unknown codes, so callers never get null back.
        return NONE;
    }
}
