/*
 * Lists the user's coupons in a single Compose page inside the floating-toolbar layout, driven by
 * CouponsListViewModel. As on the detail screen, onCreate stops with the "RewardsErrorNetwork"
 * dialog when offline, before any layout exists, and onStart guards against that case. Whether
 * subscription coupons appear depends on the featureFilter flag. Only the top floating layout
 * receives insets and the scroll adapter, because this screen composes no bottom button.
 */
package com.samsung.android.rewards.coupons.redeem

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.samsung.android.rewards.base.RewardsBaseActivity
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AlertDialogParams
import unnamed.CommonActivityFloatingToolbarComposeContainerBinding
import unnamed.ConfigUtil
import unnamed.CouponsListViewModel
import unnamed.FloatingScrollHolder
import unnamed.NetworkErrorAction
import unnamed.UsabilityLogger
import unnamed.applyContainerLayout
import unnamed.applyUiForCoverModel
import unnamed.setContentViewBinding

@AndroidEntryPoint
class RewardsCouponsListActivity : Hilt_RewardsCouponsListActivity() {

    @Inject
    lateinit var usabilityLogger: UsabilityLogger

    private lateinit var binding: CommonActivityFloatingToolbarComposeContainerBinding
    private val offersViewModel: CouponsListViewModel by viewModels()
    private val floatingScrollHolder: FloatingScrollHolder = FloatingScrollHolder()
    /**
     * Computed on first access, which happens inside the composition rather than at construction.
     * After that the value stays fixed for the life of this activity instance.
     */
    private val displaySubscriptionMemberNumber by lazy { featureFilter.isCouponListVisibleInSubscription }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!ConfigUtil.isNetworkConnected()) {
            if (isFinishing) {
                return
            }
            if (isFinishing.not() && isDestroyed.not()) {
                val params = AlertDialogParams(this, "RewardsErrorNetwork")
                params.owner = this
                params.action = NetworkErrorAction(true, true, this)
                // No layout is set on this path, so the dialog is the only UI the activity shows.
                AlertDialogBuilder(params)
            }
            return
        }

        binding = setContentViewBinding(
            R.layout.common_activity_floating_toolbar_compose_container,
            this
        ) as CommonActivityFloatingToolbarComposeContainerBinding

        RewardsBaseActivity.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar))
        // The title is a fixed string resource rather than a value taken from an intent extra.
        supportActionBar?.title = getString(R.string.coupons)

        binding.seslFloatingToolbarLayout.applyWindowSystemBarInset(this)

        // The adapter is attached before the content is composed. The bottom floating layout gets
        // neither an adapter nor insets here.
        binding.seslFloatingToolbarLayout.setFloatingScrollableAdapter(floatingScrollHolder.adapter)

        binding.contentsResultCompose.run {
            setContent {
                RewardsTheme {
                    MyCouponListPage(
                        offersViewModel,
                        showSubscriptionCoupon = displaySubscriptionMemberNumber,
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The layout only exists once onCreate got past the network check
        if (::binding.isInitialized) {
            // The cover-model adjustment runs as the callback of applyContainerLayout, so after an
            // offline start, where binding was never set, it is skipped as well.
            applyContainerLayout(binding.containerLayout, true) { applyUiForCoverModel() }
        }
    }
}
