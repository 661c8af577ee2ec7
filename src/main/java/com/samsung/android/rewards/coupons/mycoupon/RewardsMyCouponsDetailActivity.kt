/*
 * Shows one coupon's details and lets the user mark it through MyCouponsDetailViewModel or attach
 * a delivery address to it. onCreate checks the network first. When offline, it shows the
 * "RewardsErrorNetwork" dialog and returns before any layout is set, so the screen is never built.
 * Otherwise the contents page and the delivery button are composed into the shared
 * floating-toolbar layout, sharing the view model and one scroll adapter. The options menu reads
 * the view model's current detailData to show or hide "mark as used". A result returned under
 * request code 1005 passes the chosen address back to the view model.
 */
package com.samsung.android.rewards.coupons.mycoupon

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import com.samsung.android.rewards.base.RewardsBaseActivity
import com.samsung.android.rewards.common.model.address.DeliveryAddress
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AlertDialogParams
import unnamed.CommonActivityFloatingToolbarComposeContainerBinding
import unnamed.ConfigUtil
import unnamed.CouponStatus.AVAILABLE
import unnamed.FloatingScrollHolder
import unnamed.MyCouponsDetailViewModel
import unnamed.NetworkErrorAction
import unnamed.UsabilityLogger
import unnamed.applyUiForCoverModel
import unnamed.setContentViewBinding

@AndroidEntryPoint
class RewardsMyCouponsDetailActivity : Hilt_RewardsMyCouponsDetailActivity() {

    /**
     * Filled by Hilt and used only to record taps on the mark-as-used menu item.
     */
    @Inject
    lateinit var usabilityLogger: UsabilityLogger

    private val viewModel: MyCouponsDetailViewModel by viewModels()
    private lateinit var binding: CommonActivityFloatingToolbarComposeContainerBinding
    private val floatingScrollHolder: FloatingScrollHolder = FloatingScrollHolder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!ConfigUtil.isNetworkConnected()) {
            if (isFinishing) {
                return
            }
            // The dialog is built only while the activity is neither finishing nor destroyed, and
            // this activity is passed as both the dialog owner and the action's target.
            if (isFinishing.not() && isDestroyed.not()) {
                val params = AlertDialogParams(this, "RewardsErrorNetwork")
                params.owner = this
                params.action = NetworkErrorAction(true, true, this)
                AlertDialogBuilder(params)
            }
            // Returning here leaves binding uninitialized, so nothing that runs after an offline
            // start may read it.
            return
        }

        binding = setContentViewBinding(
            R.layout.common_activity_floating_toolbar_compose_container,
            this
        ) as CommonActivityFloatingToolbarComposeContainerBinding
        RewardsBaseActivity.setupToolbar(this, binding.toolbar)

        binding.seslFloatingToolbarLayout.applyWindowSystemBarInset(this)
        binding.seslFloatingBottomLayout.applyWindowSystemBarInset(this)

        binding.contentsResultCompose.run {
            setContent {
                RewardsTheme {
                    MyCouponDetailContentsPage(
                        null,
                        viewModel
                    )
                }
            }
        }

        binding.seslFloatingToolbarLayout.setFloatingScrollableAdapter(floatingScrollHolder.adapter)

        binding.bottomNavigateButton.run {
            setContent {
                RewardsTheme {
                    CouponDeliveryButton(viewModel)
                }
            }
        }

        binding.seslFloatingBottomLayout.setFloatingScrollableAdapter(floatingScrollHolder.adapter)
    }

    override fun onStart() {
        super.onStart()
        applyUiForCoverModel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.my_coupon_detail_menu, menu)
        // The menu is inflated once, and the visibility of its items is set separately in
        // onPrepareOptionsMenu.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.mark_as_used)?.run {
            // The item is shown only when detailData already holds a value whose status is
            // AVAILABLE. While detailData is still null, or for any other status, the item is
            // hidden.
            isVisible = viewModel.detailData.value?.status == AVAILABLE
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }

            R.id.mark_as_used -> {
                // The log entry is written on every tap, before detailData is checked, so it is
                // recorded even when no detail has loaded yet.
                usabilityLogger.insertLog(
                    "RW037",
                    "RW0189",
                    featureId = "rewards"
                )
                // If no detail has loaded yet, the tap is still consumed by returning true, and
                // nothing is updated.
                with(viewModel.detailData.value ?: return true) {
                    if (status == AVAILABLE) {
                        // Ask for confirmation before marking an available coupon as used
                        val onConfirm = {
                            viewModel.updateCouponStatus(couponId, "01", null)
                        }
                        AlertDialogBuilder.showAlertDialog(
                            this@RewardsMyCouponsDetailActivity,
                            "MyCouponsMarkAsUsed",
                            onConfirm
                        )
                    } else {
                        // Any other status is updated right away without a dialog, passing the
                        // same "01" value and no address.
                        viewModel.updateCouponStatus(couponId, "01", null)
                    }
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 1005 is handled. Cancelled results and other
        // request codes do nothing beyond the super call.
        if (requestCode == 1005 && resultCode == RESULT_OK) {
            val address = data!!.extras!!.getParcelable<DeliveryAddress>("address")
            // The coupon id comes from this activity's own launch intent, and a missing
            // "coupon_id" extra becomes an empty string.
            viewModel.updateCouponStatus(intent.getStringExtra("coupon_id").orEmpty(), null, address)
        }
    }
}
