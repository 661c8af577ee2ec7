/*
 * Turns a product's warranty record into the status shown for it: a label, plus a click action in
 * the fallback case. The dispute status is checked in order. Submitted and rejected give fixed
 * labels. Approved with a date gives an expiry label. Every other case offers warranty
 * registration, and a click opens the register-warranty link.
 */
package com.samsung.android.voc.app.home.gethelp.product

import android.os.Bundle

import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.libnetwork.v2.network.api.ussm.WarrantyDisputeStatus
import com.samsung.android.voc.common.libnetwork.v2.network.api.ussm.WarrantyInfo
import com.samsung.android.voc.common.libnetwork.v2.network.api.ussm.toDisplayWarrantyDate
import com.samsung.android.voc.common.util.StringUtil
import com.samsung.android.voc.report.R

/**
 * Returns null only when the dispute is approved, the date is non-empty, and toDisplayWarrantyDate
 * yields null.
 */
fun WarrantyInfo.toWarrantyStatus(): WarrantyStatus? {
    return when {
        this.disputeStatus == WarrantyDisputeStatus.SUBMITTED.value -> {
            WarrantyStatus(StringUtil.getString(R.string.myproduct_warranty_under_review))
        }
        this.disputeStatus == WarrantyDisputeStatus.REJECTED.value -> {
            WarrantyStatus(StringUtil.getString(R.string.myproduct_warranty_reject_review))
        }
        // An approved dispute with a null or empty warrantyDate fails this check and falls through
        // to the registration-available branch.
        this.disputeStatus == WarrantyDisputeStatus.APPROVED.value && !this.warrantyDate.isNullOrEmpty() -> {
            // No status when the display date cannot be formatted
            this.toDisplayWarrantyDate()?.let {
                WarrantyStatus(
                    "${StringUtil.getString(R.string.myproduct_warranty_expires_on_ps)} $it"
                )
            }
        }
        else -> {
            WarrantyStatus(
                StringUtil.getString(R.string.myproduct_warranty_registration_available),
                { view, productId ->
                    val context = view.context
                    LinkCenter.route(
                        context,
                        "voc://view/myproduct/registerWarranty",
                        Bundle().apply {
                            // The product id comes from the click callback's second argument, not
                            // from this WarrantyInfo.
                            putLong("productId", productId)
                        }
                    )
                }
            )
        }
    }
}
