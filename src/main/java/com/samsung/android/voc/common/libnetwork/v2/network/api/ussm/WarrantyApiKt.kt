/*
 * Turns a WarrantyInfo's yyyyMMdd date into yyyy/MM/dd for display, or returns null.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

import java.text.SimpleDateFormat

fun WarrantyInfo.toDisplayWarrantyDate() = try {
    val inputFormat = SimpleDateFormat("yyyyMMdd")
    val outputFormat = SimpleDateFormat("yyyy/MM/dd")
    // A null date gives null. For example, 20240315 becomes 2024/03/15, and a parse failure is
    // caught and returns null.
    warrantyDate?.let {
        inputFormat.parse(warrantyDate)?.let {
            outputFormat.format(it)
        }
    }
} catch (e: Exception) {
    e.printStackTrace()
    null
}
