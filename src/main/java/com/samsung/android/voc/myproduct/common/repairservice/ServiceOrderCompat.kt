/*
 * Builds ServiceOrder objects from raw response maps and adds helpers that sort an order into a
 * pre-booking or a support request. The type string decides which status enum, PreBookingStatus or
 * SupportRequestStatus, parses the raw status, and the status, label, ticket and repair helpers
 * all go through that choice. Two formatters turn the stored times into display strings.
 */
package com.samsung.android.voc.myproduct.common.repairservice

import android.os.Build
import com.samsung.android.voc.data.product.ServiceOrder
import com.samsung.android.voc.extension.getDoubleOrNull
import com.samsung.android.voc.extension.getInt
import com.samsung.android.voc.extension.getLong
import com.samsung.android.voc.extension.getLongOrNull
import com.samsung.android.voc.extension.getString
import com.samsung.android.voc.extension.getStringOrNull
import com.samsung.android.voc.myproduct.common.ProductCategory
import java.text.SimpleDateFormat
import java.util.Locale

object ServiceOrderCompat {
    @JvmStatic
    fun createServiceOrder(
        itemMap: Map<String, Any?>,
        isAboveO: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    ): ServiceOrder? {
        // A map without a "type" key yields null; any other missing field falls back to the
        // default given beside it, such as 0 for productId or -1.0 for timezone.
        return if (itemMap.containsKey("type")) {
            val productId = itemMap.getInt("productId", 0).toLong()
            val modelName = itemMap.getString("modelName", "")
            val pendingYn = itemMap.getString("pendingYn", "")
            val productCategory = itemMap.getString("productCategory", "")
            val requestTime = itemMap.getLong("unixRegTime", 0L)
            val serialNumber = itemMap.getStringOrNull("serialNumber", null)
            val membersTId = itemMap.getString("membersTId", "")
            val tId = itemMap.getStringOrNull("tId", null)
            val status = itemMap.getStringOrNull("status", "")
            val bookingTime = itemMap.getLongOrNull("unixBookingTime", null)
            val timezone = itemMap.getDoubleOrNull("timezone", -1.0)
            // The type value is cast straight to String, so a null or non-string type throws
            // instead of returning null.
            ServiceOrder(
                productId,
                membersTId,
                tId,
                itemMap.getValue("type") as String,
                status,
                serialNumber,
                productCategory,
                modelName,
                requestTime,
                bookingTime,
                timezone,
                pendingYn,
                isAboveO
            )
        } else {
            null
        }
    }
}

fun ServiceOrder.isBookingItem() = type == "PREBOOKING"

fun ServiceOrder.isSupportRequest() = type == "REPAIR_REQUEST"

/**
 * Returns Any because the result comes from one of two enums, so callers compare it against
 * constants rather than switching on a single type.
 */
fun ServiceOrder.getStatus(): Any {
    return if (isBookingItem()) {
        PreBookingStatus.getStatusFromRawData(status)
    } else {
        SupportRequestStatus.getStatusFromRawData(status)
    }
}

fun ServiceOrder.getStatusNameRes(): Int {
    return if (isBookingItem()) {
        PreBookingStatus.getStatusFromRawData(status).statusNameRes
    } else {
        SupportRequestStatus.getStatusFromRawData(status).statusNameRes
    }
}

/**
 * True only when the status has moved past REQUESTED and a non-empty ticketId is present; an order
 * still in REQUESTED counts as having no ticket even if an id is set.
 */
fun ServiceOrder.isTicketIdCreated(): Boolean {
    return if (isBookingItem()) {
        getStatus() != PreBookingStatus.REQUESTED && !ticketId.isNullOrEmpty()
    } else {
        getStatus() != SupportRequestStatus.REQUESTED && !ticketId.isNullOrEmpty()
    }
}

fun ServiceOrder.isUnderRepairing(): Boolean {
    return if (isBookingItem()) {
        getStatus() == PreBookingStatus.REPAIR_IN_PROGRESS
    } else {
        getStatus() == SupportRequestStatus.REPAIR_IN_PROGRESS
    }
}

/**
 * Formats the numeric requestTime as epoch milliseconds in the default time zone and locale; for
 * example, 0 renders as 1970/01/01 when the zone is UTC.
 */
fun ServiceOrder.displayRequestTime(): String = SimpleDateFormat("yyyy/MM/dd").format(requestTime)

fun ServiceOrder.displayBookingTime(): String {
    // Returns an empty string unless bookingTime is positive and timeZone is set, and renders the
    // time in the order's own zone rather than the device's.
    return if (bookingTime != null && timeZone != null && bookingTime!! > 0L) {
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        format.timeZone = timeZone!!
        format.format(bookingTime)
    } else {
        ""
    }
}

fun ServiceOrder.getProductCategory(): ProductCategory {
    return ProductCategory.getCategory(productCategory)
}
