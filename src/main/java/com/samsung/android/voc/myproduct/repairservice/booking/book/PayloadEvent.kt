package com.samsung.android.voc.myproduct.repairservice.booking.book

/** A booking form event with what it carries (EventType.payloadEvent makes one). */
class PayloadEvent(val event: EventType, val payload: Any?)
