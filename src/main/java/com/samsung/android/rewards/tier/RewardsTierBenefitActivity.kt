/*
 * Shows the rewards tier benefit screen in a floating toolbar layout with two Compose areas, and
 * opens the tier history from its menu. onCreate inflates the binding, sets up the toolbar, fills
 * the top area with TierBenefitContent(this, 2) and the main area with TierBenefitContent(this,
 * 1), and registers scrollListener on the app bar; onDestroy removes that listener again. The
 * floating toolbar layout is attached and given the scrollable adapter held by
 * scrollAdapterHolder. onStart reapplies window insets to the main content each time the activity
 * starts.
 */
package com.samsung.android.rewards.tier

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.activity.viewModels

import com.samsung.android.rewards.base.RewardsBaseActivity
import com.samsung.android.voc.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import unnamed.BindingUtils as BindingInflater
import unnamed.CommonActivityFloatingToolbarComposeContainerBinding
import unnamed.ComposableBlock
import unnamed.ConfigurationUtils
import unnamed.FlagStates
import unnamed.InsetsHelper
import unnamed.FloatingScrollState as ScrollAdapterHolder
import unnamed.ScrollListenerAdapter
import unnamed.TierBenefitContent
import unnamed.TierBenefitInsetCallback
import unnamed.UsabilityLogger

@AndroidEntryPoint
class RewardsTierBenefitActivity : Hilt_RewardsTierBenefitActivity() {

    companion object {
        const val NO_RESULT = Activity.RESULT_CANCELED
    }

    val viewModel: RewardsTierBenefitViewModel by viewModels()

    /**
     * Assigned in onCreate; onDestroy checks isInitialized before touching it.
     */
    lateinit var binding: CommonActivityFloatingToolbarComposeContainerBinding
    val scrollAdapterHolder: ScrollAdapterHolder = ScrollAdapterHolder()
    val expandedState = FlagStates.of(false)
    val scrollListener = ScrollListenerAdapter(this, 9)

    @Inject
    lateinit var usabilityLogger: UsabilityLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BindingInflater.setContentView(
            R.layout.common_activity_floating_toolbar_compose_container,
            this
        ) as CommonActivityFloatingToolbarComposeContainerBinding

        // set up toolbar
        RewardsBaseActivity.setupToolbar(this, binding.toolbar)
        supportActionBar?.setTitle(getString(R.string.rewards_tier_benefit_title))

        val bar = supportActionBar
        // Only on a layout that is not wide does the action bar get the up button, its icon and
        // description, and the toolbar lose its content insets.
        if (bar != null && !ConfigurationUtils.isWideLayout(resources.configuration)) {
            bar.setDisplayHomeAsUpEnabled(true)
            bar.setHomeAsUpIndicator(R.drawable.actionbar_up_button)
            bar.setHomeActionContentDescription(R.string.action_bar_back_button_navigate_up)
            binding.toolbar?.setContentInsetsAbsolute(0, 0)
        }

        // toolbar, topComposeView and appBarLayout are nullable in the binding, so each of these
        // calls does nothing when its view is absent.
        binding.topComposeView?.setContent(
            ComposableBlock(-890371058, TierBenefitContent(this, 2), true)
        )

        binding.appBarLayout?.addOnOffsetChangedListener(scrollListener)


        binding.seslFloatingToolbarLayout.attach(this)
        binding.seslFloatingToolbarLayout.setFloatingScrollableAdapter(scrollAdapterHolder.scrollableAdapter)

        binding.contentComposeView.setContent(
            ComposableBlock(-1833960875, TierBenefitContent(this, 1), true)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.rewards_tier_benefit_menu, menu)
        return true
    }

    override fun onDestroy() {
        // Guards the case where onCreate did not reach the binding assignment, which would
        // otherwise throw on access.
        if (::binding.isInitialized) {
            binding.appBarLayout?.removeOnOffsetChangedListener(scrollListener)
        }

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                this.finish()
                return true
            }

            R.id.menu_tier_history -> {
                // The usage event is sent before the history screen starts.
                usabilityLogger.sendEventLog("RW043", "RW0229")
                startActivity(
                    Intent(this, RewardsTierHistoryActivity::class.java)
                )
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        InsetsHelper.applyToView(TierBenefitInsetCallback(this, 0), binding.mainContent, this)
    }
}
