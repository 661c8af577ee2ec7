/*
 * Chooses the first screen of the delivery-address settings. When the view model reports no stored
 * delivery info, it opens the address editor in add mode and finishes itself. Otherwise it places
 * the list fragment over the whole content area. The view model is built lazily, so it is first
 * created by the emptiness check in onCreate.
 */
package com.samsung.android.rewards.ui.setting.delivery

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils
import com.samsung.android.rewards.common.util.RewardsUiUtils
import com.samsung.android.rewards.ui.address.RewardsAddressViewModel
import com.samsung.android.rewards.ui.base.RewardsBaseActivity
import com.samsung.android.voc.common.util.ToastUtil

class RewardsDeliveryInfoActivity : RewardsBaseActivity() {
    companion object

    /**
     * The factory ignores modelClass and always builds RewardsAddressViewModel with the
     * application, so this provider must only be asked for that class. NONE skips locking, which
     * holds while it is only read on the main thread.
     */
    private val viewModel: RewardsAddressViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return RewardsAddressViewModel(application) as T
                }
            }).get(RewardsAddressViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved address, go straight to adding one
        if (viewModel.getDeliveryInfo(applicationContext).isEmpty()) {
            startAddNewAddress()
        } else {
            showDeliveryInfoFragment()
        }
    }

    private fun showDeliveryInfoFragment() {
        RewardsSALoggingUtils.sendAnalyticsEventLog("RW029", "RW0213", -1L, 0)
        supportFragmentManager
            .beginTransaction()
            .replace(android.R.id.content, RewardsDeliveryInfoFragment())
            .commitAllowingStateLoss()
    }

    private fun startAddNewAddress() {
        if (RewardsUiUtils.isLandscape(this)) {
            ToastUtil.showLandscapeToast(this)
        }
        RewardsSALoggingUtils.sendAnalyticsEventLog("RW040", "RW0215", -1L, 0)
        Intent(this, RewardsDeliveryAddressActivity::class.java).apply {
            // An index of -1 marks an address that does not exist yet, the same value the
            // fragment's add button sends.
            putExtra("address_index", -1)
            startActivityForResult(this, 1334)
        }
        // The activity finishes right after launching the editor, so it is not on the back stack
        // when the editor closes.
        finish()
    }
}
