/*
 * Turns a loosely typed map, such as parsed JSON, into a CustomerService.
 */
package com.samsung.android.voc.data.product

import android.util.Log

import com.samsung.android.voc.data.util.Logger

object CustomerServiceCompat {
    @JvmStatic
    fun createCustomerService(item: Map<String, Any>): CustomerService {
        // Missing or wrongly typed entries become false for the two native flags and null for the
        // three URLs, so no cast throws.
        return CustomerService(
            item["bookAppointmentNative"] as? Boolean? ?: false,
            item["supportRequestNative"] as? Boolean? ?: false,
            item["bookAppointmentURL"] as? String,
            item["supportRequestURL"] as? String,
            item["serviceHistoryURL"] as? String,
        ).also {
            // Logs the converted value only when logging is enabled.
            if (Logger.ENABLED) {
                Log.d(Logger.buildTag("CustomerService"), " convert data[$it]")
            }
        }
    }
}
