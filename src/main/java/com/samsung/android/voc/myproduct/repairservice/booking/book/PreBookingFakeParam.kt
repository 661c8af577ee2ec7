/*
 * Builds request parameters that make FakeApiParams raise booking error 4098 with its message
 * after a 3000 ms delay.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.book

import com.samsung.android.voc.api.FakeApiParams

/**
 * Maps booking error codes to their messages; 4092 and 4096 share the same text.
 */
private val PreBookingErrorCode = hashMapOf(
        4092 to "CIH Ticket Already Exist",
        4096 to "CIH Ticket Already Exist",
        4097 to  "Country Code you sent is not supported",
        4098 to "CIH Ticket Already Booked"
)

fun preBookingAlreadyBookedFakeParam(): Map<String, Any> {
    return FakeApiParams.withException(
            errorCode = 4098, errorMessage = PreBookingErrorCode[4098], delay = 3000L
    ).build()
}
