/*
 * Names the events of the repair booking flow, and payloadEvent wraps one of them with an optional
 * payload in a PayloadEvent.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.book

enum class EventType {
    SELECT_DATE,
    FIND_CENTER,
    REQUEST_BOOKING,
    BOOKING_COMPLETE,
    API_ERROR;

    companion object {
        @JvmStatic
        fun payloadEvent(event: EventType, payload: Any?): PayloadEvent {
            return PayloadEvent(event, payload)
        }
    }
}
