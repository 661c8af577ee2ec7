package com.samsung.android.voc.home.gethelp.product

import android.os.Bundle

import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.getString
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyDisputeStatus
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyInfo
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.toDisplayWarrantyDate

/**
 * Dispute status is checked in order: submitted, rejected, then approved with a date. Any other
 * value, including null, offers registration.
 */
internal fun WarrantyInfo.toWarrantyStatus(): WarrantyStatus? {
    return if (disputeStatus == WarrantyDisputeStatus.SUBMITTED.value) {
        WarrantyStatus(R.string.warranty_under_review.getString())
    } else if (disputeStatus == WarrantyDisputeStatus.REJECTED.value) {
        WarrantyStatus(R.string.warranty_reject_review.getString())
    } else if (disputeStatus == WarrantyDisputeStatus.APPROVED.value && !warrantyDate.isNullOrEmpty()) {
        val convertedDate = toDisplayWarrantyDate()
        // An approved warranty whose date cannot be converted yields null, so the card gets no
        // warranty status.
        return if (convertedDate != null) {
            WarrantyStatus("!${R.string.warranty_expires_on_ps.getString()} $convertedDate")
        } else {
            null
        }
    } else {
        // The click action opens warranty registration and passes the product id under
        // "productId".
        WarrantyStatus(R.string.warranty_registration_available.getString()) { view, productId ->
            ActionUri.MY_PRODUCT_REGISTER_WARRANTY.perform(
                view.context,
                Bundle().apply { putLong("productId", productId) })
        }
    }
}
