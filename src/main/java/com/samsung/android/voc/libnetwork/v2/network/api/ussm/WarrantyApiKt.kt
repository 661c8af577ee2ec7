@file:JvmName("WarrantyApiKt")

package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import java.text.SimpleDateFormat

/**
 * Converts the receiver's warranty date from yyyyMMdd.
 * @return yyyy/MM/dd, or null if there is no date or it cannot be parsed
 */
fun WarrantyInfo.toDisplayWarrantyDate(): String? {
    val warrantyDate = warrantyDate ?: return null
    return try {
        // New formatters on every call, since SimpleDateFormat instances are not thread-safe.
        val format = SimpleDateFormat("yyyy/MM/dd")
        // Parsing is lenient by default, so out-of-range fields roll over rather than fail.
        val parse = SimpleDateFormat("yyyyMMdd").parse(warrantyDate)
        format.format(parse ?: return null)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
