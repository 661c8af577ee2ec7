/*
 * Shows a coupon detail screen built with Compose inside floating toolbar and bottom layouts, or
 * shows a network error dialog when there is no connection. onCreate binds the layout and sets up
 * a toolbar titled with the coupons string. It gives the shared ComposeScrollState's
 * floatingScrollableAdapter to both floating layouts, so they follow the same scrolling. A
 * returned result that carries a DeliveryAddress is combined with the view model's coupon meta to
 * open a redeem dialog. onStart applies system bar insets each time the activity becomes visible.
 */
package com.samsung.android.rewards.coupons.redeem.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.samsung.android.rewards.base.RewardsBaseActivity
import com.samsung.android.rewards.common.model.address.DeliveryAddress
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.ActivityFinisher
import unnamed.ComposeScrollState
import unnamed.DataBindingHelper
import unnamed.DialogParams
import unnamed.FloatingToolbarComposeContainerBinding
import unnamed.NetworkUtil
import unnamed.RedeemDialogAction
import unnamed.RewardsCouponsDetailViewModel
import unnamed.SystemBarUtil
import unnamed.UsageLogger

@AndroidEntryPoint
class RewardsCouponsDetailActivity : Hilt_RewardsCouponsDetailActivity() {

    /**
     * The view model is scoped to this activity and feeds both Compose screens. onActivityResult
     * reads it again to get the coupon meta.
     */
    val viewModel: RewardsCouponsDetailViewModel by viewModels()

    /**
     * Assigned only when the network check in onCreate passes, so it stays uninitialized on the
     * error path and must not be read there.
     */
    lateinit var binding: FloatingToolbarComposeContainerBinding

    @Inject
    lateinit var uLogger: UsageLogger

    /**
     * A single scroll state is shared by the detail screen and both floating layouts, so all three
     * react to the same scrolling.
     */
    val adapter: ComposeScrollState = ComposeScrollState()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 1005 that has data is handled; any other
        // result is ignored after the superclass call.
        if (requestCode == 1005 && resultCode == Activity.RESULT_OK && data != null) {
            data.extras?.apply {
                getParcelable<DeliveryAddress>("address")?.let { deliveryAddress ->
                    viewModel.getCouponMeta()?.let {
                        AlertDialogBuilder.showDialog(
                            this@RewardsCouponsDetailActivity,
                            "RewardsCouponRedeemPoint",
                            RedeemDialogAction(this@RewardsCouponsDetailActivity, it, deliveryAddress, 9)
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (NetworkUtil.isNetworkAvailable()) {
            binding = DataBindingHelper.setContentView(
                R.layout.common_activity_floating_toolbar_compose_container,
                this
            ) as FloatingToolbarComposeContainerBinding
            RewardsBaseActivity.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar))
            supportActionBar?.apply {
                title = getString(R.string.coupons)
            }
            binding.seslFloatingToolbarLayout.bind(this@RewardsCouponsDetailActivity)
            binding.seslFloatingBottomLayout.bind(this@RewardsCouponsDetailActivity)

            binding.composeView.setContent {
                RewardsCouponsDetailScreen(viewModel, adapter)
            }

            binding.seslFloatingToolbarLayout.setFloatingScrollableAdapter(adapter.floatingScrollableAdapter)
            binding.bottomComposeView.setContent {
                RewardsCouponsDetailBottomBar(viewModel)
            }

            binding.seslFloatingBottomLayout.setFloatingScrollableAdapter(adapter.floatingScrollableAdapter)
        } else {
            // An activity that is already finishing gets no dialog, and onCreate returns without
            // setting any content.
            if (isFinishing) {
                return
            }
            if (!isFinishing && !isDestroyed) {
                // Network error dialog that finishes this screen
                val params = DialogParams(this, "RewardsErrorNetwork")
                params.activity = this
                // Dismissing the dialog runs ActivityFinisher, so leaving the error closes this
                // screen.
                params.dismissHandler = ActivityFinisher(true, true, this)
                AlertDialogBuilder(params)
            }
            return
        }
    }

    override fun onStart() {
        super.onStart()
        SystemBarUtil.applyInsets(this)
    }
}
