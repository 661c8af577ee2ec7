/*
 * Hosts the redeem-points screen. Once permissions are granted, it inflates a data-bound layout,
 * builds the view model through its factory and hands both to a vertical list driven by
 * RewardsRedeemAdapter. The activity observes each section's error LiveData. When one emits, the
 * error is logged and that section is hidden in the adapter, so a failed load does not leave an
 * empty section on screen.
 */
package com.samsung.android.rewards.ui.redeem

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.common.utils.setAnalyticsScreenId
import com.samsung.android.rewards.databinding.RewardsRedeemLayoutBinding
import com.samsung.android.rewards.ui.base.RewardsBaseActivity
import com.samsung.android.voc.common.util.MLog

class RewardsRedeemActivity : RewardsBaseActivity() {
    /**
     * Assigned only in onPermissionGrant; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: RewardsRedeemLayoutBinding

    override fun onPermissionGrant(savedInstanceState: Bundle?) {
        super.onPermissionGrant(savedInstanceState)
        setAnalyticsScreenId("RW039")
        // Must run before initLayout, which reads binding to set up the toolbar, the list and the
        // view model binding.
        binding = DataBindingUtil.setContentView(this, R.layout.rewards_redeem_layout)
        initLayout()
    }

    private fun initLayout() {
        val viewModelFactory = RewardsRedeemViewModelFactory()
        val rewardsRedeemViewModel =
            ViewModelProvider(this, viewModelFactory)[RewardsRedeemViewModel::class.java]
        RewardsUiUtils.setDefaultCollapsingToolbar(
            this, binding.root, getString(R.string.srs_redeem_points)
        )

        val adapter = RewardsRedeemAdapter(rewardsRedeemViewModel, this)
        binding.redeemRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.redeemRecyclerView.adapter = adapter

        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // push updates to the views.
        binding.lifecycleOwner = this
        binding.vm = rewardsRedeemViewModel
        // Called after the view model is bound to the layout, so anything it publishes through
        // LiveData reaches the bound views.
        rewardsRedeemViewModel.init()

        // Each of the five error streams maps to one section. Hiding a section sets its flag to
        // false, and the adapter redraws only if the section was visible before.
        rewardsRedeemViewModel.couponsError.observe(this) {
            MLog.error(it)
            adapter.setRedeemVisible(RequestId.Coupons, false)
        }
        rewardsRedeemViewModel.gamesError.observe(this) {
            MLog.error(it)
            adapter.setRedeemVisible(RequestId.Games, false)
        }
        rewardsRedeemViewModel.fontsError.observe(this) {
            MLog.error(it)
            adapter.setRedeemVisible(RequestId.Fonts, false)
        }
        rewardsRedeemViewModel.themesError.observe(this) {
            MLog.error(it)
            adapter.setRedeemVisible(RequestId.Theme, false)
        }
        rewardsRedeemViewModel.redeemError.observe(this) {
            MLog.error(it)
            adapter.setRedeemVisible(RequestId.Redeem, false)
        }
    }
}
