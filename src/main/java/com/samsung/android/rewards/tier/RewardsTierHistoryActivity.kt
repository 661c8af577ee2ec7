/*
 * Shows the rewards tier history screen: onCreate inflates the floating toolbar layout, sets up
 * the toolbar and title, attaches the floating toolbar layout, puts TierHistoryContent(this, 1)
 * into the content Compose view and hands the layout the scrollable adapter from
 * scrollAdapterHolder. onStart applies window insets through InsetsHelper each time the activity
 * starts.
 */
package com.samsung.android.rewards.tier

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.samsung.android.rewards.base.RewardsBaseActivity
import com.samsung.android.voc.R

import dagger.hilt.android.AndroidEntryPoint

import unnamed.BindingUtils as BindingInflater
import unnamed.CommonActivityFloatingToolbarComposeContainerBinding
import unnamed.ComposableBlock
import unnamed.InsetsHelper
import unnamed.FloatingScrollState as ScrollAdapterHolder
import unnamed.TierHistoryContent

@AndroidEntryPoint
class RewardsTierHistoryActivity : Hilt_RewardsTierHistoryActivity() {

    lateinit var binding: CommonActivityFloatingToolbarComposeContainerBinding
    val scrollAdapterHolder: ScrollAdapterHolder = ScrollAdapterHolder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BindingInflater.setContentView(
            R.layout.common_activity_floating_toolbar_compose_container,
            this
        ) as CommonActivityFloatingToolbarComposeContainerBinding

        // set up toolbar
        RewardsBaseActivity.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setTitle(getString(R.string.rewards_tier_history_title))

        binding.seslFloatingToolbarLayout.attach(this)
        binding.contentComposeView.setContent(
            ComposableBlock(-40826827, TierHistoryContent(this, 1), true)
        )
        binding.seslFloatingToolbarLayout.setFloatingScrollableAdapter(scrollAdapterHolder.scrollableAdapter)
    }

    override fun onStart() {
        super.onStart()
        // The whole activity is passed here, not a single view with a callback as in
        // RewardsTierBenefitActivity.
        InsetsHelper.applyToActivity(this)
    }
}
