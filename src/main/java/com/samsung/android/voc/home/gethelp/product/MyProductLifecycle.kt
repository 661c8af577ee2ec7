package com.samsung.android.voc.home.gethelp.product

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.getString
import com.samsung.android.voc.common.util.ui.LifecycleCallback
import com.samsung.android.voc.databinding.FragmentGetHelpBinding
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyDisputeStatus
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyInfo
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.toDisplayWarrantyDate

/**
 * Returns null only for an approved dispute whose date toDisplayWarrantyDate cannot format. An
 * approved dispute with a null or empty date falls through to the registration offer, as does any
 * unknown status.
 */
fun WarrantyInfo.toWarrantyStatus(): WarrantyStatus? {
    return if (disputeStatus == WarrantyDisputeStatus.SUBMITTED.value) {
        WarrantyStatus(getString(R.string.warranty_under_review))
    } else if (disputeStatus == WarrantyDisputeStatus.REJECTED.value) {
        WarrantyStatus(getString(R.string.warranty_reject_review))
    } else if ((disputeStatus == WarrantyDisputeStatus.APPROVED.value) && !warrantyDate.isNullOrEmpty()) {
        toDisplayWarrantyDate()?.let {
            WarrantyStatus("!${getString(R.string.warranty_expires_on_ps)} $it")
        }
    } else {
        WarrantyStatus(
            getString(R.string.warranty_registration_available),
            { view, productId ->
                ActionUri.MY_PRODUCT_REGISTER_WARRANTY.perform(
                    view.context,
                    Bundle().apply { putLong("productId", productId) }
                )
            }
        )
    }
}

/**
 * My-product card of the get-help screen: binds the screen's card once its view is created.
 */
class MyProductLifecycle : LifecycleCallback {
    override fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?) {
        val binding = DataBindingUtil.getBinding<FragmentGetHelpBinding>(fragment.requireView()) ?: return
        binding.myProductCard.lifecycleOwner = fragment.viewLifecycleOwner
        MyProductGetHelpCard().init(binding.myProductCard)
    }
}
