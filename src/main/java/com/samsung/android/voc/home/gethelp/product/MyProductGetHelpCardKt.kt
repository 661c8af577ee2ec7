/*
 * Maps a warranty record to the status text shown on the product card, with a registration action
 * when no review or expiry applies.
 */
package com.samsung.android.voc.home.gethelp.product

import android.os.Bundle

import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.getString
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyDisputeStatus
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyInfo
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.toDisplayWarrantyDate

/**
 * Checks run in order: submitted or rejected disputes give review text, and an approved one with a
 * date gives expiry text, or null if the date cannot be converted. Anything else, including
 * approved with an empty date, offers registration.
 */
internal fun WarrantyInfo.toWarrantyStatus(): WarrantyStatus? {
    return if (disputeStatus == WarrantyDisputeStatus.SUBMITTED.value) {
        WarrantyStatus(getString(R.string.warranty_under_review))
    } else if (disputeStatus == WarrantyDisputeStatus.REJECTED.value) {
        WarrantyStatus(getString(R.string.warranty_reject_review))
    } else if (disputeStatus == WarrantyDisputeStatus.APPROVED.value && !warrantyDate.isNullOrEmpty()) {
        val convertedDate = toDisplayWarrantyDate()
        return if (convertedDate != null) {
            WarrantyStatus("${getString(R.string.warranty_expires_on_ps)} $convertedDate")
        } else {
            null
        }
    } else {
        // The click action passes the product id in a Bundle under the key productId to the
        // warranty registration link.
        WarrantyStatus(getString(R.string.warranty_registration_available)) { view, productId ->
            ActionUri.MY_PRODUCT_REGISTER_WARRANTY.perform(
                view.context,
                Bundle().apply { putLong("productId", productId) })
        }
    }
}
