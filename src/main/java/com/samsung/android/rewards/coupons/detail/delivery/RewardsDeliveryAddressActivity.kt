/*
 * Hosts the delivery address fragment as the whole content of the screen. On first creation it
 * copies the coupon title and address extras into the fragment's arguments and adds it under a
 * fixed tag. After recreation the fragment manager restores the fragment itself, so the activity
 * finds it again by that same tag instead of adding a second copy.
 */
package com.samsung.android.rewards.coupons.detail.delivery

import android.os.Bundle
import com.samsung.android.rewards.common.model.address.DeliveryAddress
import unnamed.RewardsDeliveryAddressFragment

class RewardsDeliveryAddressActivity : Hilt_RewardsDeliveryAddressActivity() {

    var deliveryFragment: RewardsDeliveryAddressFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            val couponTitle = intent.getStringExtra("coupon_title")
            val couponAddress = intent.getParcelableExtra<DeliveryAddress>("coupon_address")
            val bundle = Bundle()
            bundle.putString("coupon_title", couponTitle)
            bundle.putParcelable("coupon_address", couponAddress)
            deliveryFragment = RewardsDeliveryAddressFragment().apply {
                arguments = bundle
            }
            // commitAllowingStateLoss lets the transaction go through even after state has been
            // saved, at the cost of it not being restored.
            supportFragmentManager.beginTransaction()
                .replace(
                    android.R.id.content,
                    deliveryFragment!!,
                    "RewardsDeliveryAddressFragment"
                )
                .commitAllowingStateLoss()
        } else {
            deliveryFragment = supportFragmentManager.findFragmentByTag("RewardsDeliveryAddressFragment") as RewardsDeliveryAddressFragment
        }
    }
}
