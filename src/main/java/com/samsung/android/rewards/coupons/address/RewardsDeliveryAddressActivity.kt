/*
 * Builds the delivery-address screen from two Compose hosts inside one floating-toolbar layout: a
 * scrolling contents page and a bottom button. Both are fed by the same DeliveryAddressViewModel,
 * so what is entered on the page and what the button acts on share one state. The toolbar title
 * comes from the launch intent. Both floating layouts get system bar insets and the same scroll
 * adapter, so they respond to the same scroll, and cover-model adjustments are reapplied on every
 * onStart.
 */
package com.samsung.android.rewards.coupons.address

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.samsung.android.rewards.base.RewardsBaseActivity
import com.samsung.android.voc.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.CommonActivityFloatingToolbarComposeContainerBinding
import unnamed.DeliveryAddressViewModel
import unnamed.FloatingScrollHolder
import unnamed.applyUiForCoverModel
import unnamed.setContentViewBinding

@AndroidEntryPoint
class RewardsDeliveryAddressActivity : Hilt_RewardsDeliveryAddressActivity() {

    /**
     * Scoped to this activity by viewModels(), so the page and the button receive the same
     * instance, and it outlives configuration changes.
     */
    private val viewModel: DeliveryAddressViewModel by viewModels()

    private lateinit var binding: CommonActivityFloatingToolbarComposeContainerBinding
    private val floatingScrollHolder: FloatingScrollHolder = FloatingScrollHolder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = setContentViewBinding(
            R.layout.common_activity_floating_toolbar_compose_container, this
        ) as CommonActivityFloatingToolbarComposeContainerBinding
        RewardsBaseActivity.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar))
        // Without a "coupon_title" extra, getStringExtra returns null and the title is set to
        // null.
        supportActionBar?.title = intent.getStringExtra("coupon_title")

        binding.seslFloatingToolbarLayout.applyWindowSystemBarInset(this)
        binding.seslFloatingBottomLayout.applyWindowSystemBarInset(this)

        binding.contentsResultCompose.run {
            setContent {
                RewardsTheme {
                    DeliveryAddressContentsPage(viewModel)
                }
            }
        }

        // The same floatingScrollHolder adapter is attached to the bottom layout below, so both
        // layouts follow one scroll source.
        binding.seslFloatingToolbarLayout.setFloatingScrollableAdapter(floatingScrollHolder.adapter)

        binding.bottomNavigateButton.run {
            setContent {
                RewardsTheme {
                    DeliveryAddressButton(viewModel)
                }
            }
        }

        binding.seslFloatingBottomLayout.setFloatingScrollableAdapter(floatingScrollHolder.adapter)
    }

    override fun onStart() {
        super.onStart()
        applyUiForCoverModel()
    }
}
