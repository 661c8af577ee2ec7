/*
 * Log tag and the key for the pre-booking edit page's parameter.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.common;

public class PreBookingEditConst {
    public static final String TAG = "PreBookingEdit";

    public static final String KEY_PRE_BOOKING_EDIT_PAGE_PARAMETER = "preBookingEditPageParam";
}
