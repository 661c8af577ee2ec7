/*
 * Hosts the delivery address editor. On first creation it builds RewardsDeliveryAddressFragment
 * from the intent's "address_index" and "address_editing_data" extras. After recreation it takes
 * back the fragment the manager restored under FRAGMENT_TAG, so the fragment property is set on
 * both paths.
 */
package com.samsung.android.rewards.setting.delivery

import android.os.Bundle
import com.samsung.android.rewards.common.model.myinfo.AddressData
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RewardsDeliveryAddressActivity : Hilt_RewardsDeliveryAddressActivity() {
    companion object {
        /**
         * The same tag is used to add the fragment and to look it up again, so both must match.
         */
        const val FRAGMENT_TAG = "DeliveryAddressFrag"
    }

    lateinit var fragment: RewardsDeliveryAddressFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            fragment = RewardsDeliveryAddressFragment.newInstance(
                intent.getIntExtra("address_index", -1),
                intent.getParcelableExtra<AddressData>("address_editing_data")
            )
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment, FRAGMENT_TAG)
                .commit()
        } else {
            // The cast throws if no fragment with this tag was restored.
            fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as RewardsDeliveryAddressFragment
        }
    }
}
