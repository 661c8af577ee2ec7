/*
 * Hosts the delivery address fragment as the activity's whole content view. On first creation it
 * builds the fragment from the intent's address index and editing data and adds it under a tag.
 * After recreation it looks that fragment up by the same tag.
 */
package com.samsung.android.rewards.ui.setting.delivery

import android.os.Bundle
import com.samsung.android.rewards.common.model.myinfo.AddressData
import com.samsung.android.rewards.ui.base.RewardsBaseActivity

class RewardsDeliveryAddressActivity : RewardsBaseActivity() {

    companion object

    private var fragment: RewardsDeliveryAddressFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            fragment = RewardsDeliveryAddressFragment.newInstance(
                intent.getIntExtra("address_index", -1),
                intent.getParcelableExtra<AddressData>("address_editing_data")
            )
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment!!, "DeliveryAddressFrag")
                .commitAllowingStateLoss()
        } else {
            // The fragment manager restores the fragment itself, so adding it again would make a
            // duplicate; the cast needs the tagged fragment to exist.
            fragment =
                supportFragmentManager.findFragmentByTag("DeliveryAddressFrag") as RewardsDeliveryAddressFragment
        }
    }
}
