/*
 * Shows the user's coupon list in two Compose views inside a floating toolbar layout, both drawn
 * by ListContent from one CouponListViewModel. A CouponRefreshReceiver is registered with
 * LocalBroadcastManager for the COUPON_REFRESH action in onCreate and unregistered in onDestroy,
 * so it listens for the activity's whole life. Up navigation depends on the view model's selected
 * tab: 0 goes to BENEFITS, 1 brings RewardsMainActivity to the front, and in every case this
 * screen finishes.
 */
package com.samsung.android.voc.benefit.coupon

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.samsung.android.rewards.home.RewardsMainActivity
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.usabilitylog.UserEventLog.ScreenID

import dagger.hilt.android.AndroidEntryPoint

import unnamed.CouponListViewModel
import unnamed.CouponRefreshReceiver
import unnamed.BindingUtils
import unnamed.CommonActivityFloatingToolbarComposeContainerBinding as FloatingToolbarComposeBinding
import unnamed.FloatingScrollState as FloatingScrollAdapterHolder
import unnamed.NaviUpListener
import unnamed.ActivityUtils
import unnamed.ListContent

@AndroidEntryPoint
class CouponListActivity : Hilt_CouponListActivity(), NaviUpListener {
    private val viewModel: CouponListViewModel by viewModels()
    private lateinit var binding: FloatingToolbarComposeBinding
    /**
     * Built with quit = true and this activity when the activity object is constructed, before
     * onCreate. The same instance is both registered and unregistered, and LocalBroadcastManager
     * needs that to match the two calls.
     */
    private val couponRefreshReceiver: CouponRefreshReceiver = CouponRefreshReceiver(quit = true, activity = this)
    private val floatingScrollAdapterHolder: FloatingScrollAdapterHolder = FloatingScrollAdapterHolder()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = BindingUtils.setContentView(R.layout.common_activity_floating_toolbar_compose_container, this)
        setToolbarTitleRes(R.string.srs_tab_indicator_my_coupons)
        binding.seslFloatingToolbarLayout.attach(this)
        this.binding.seslFloatingToolbarLayout.setFloatingScrollableAdapter(floatingScrollAdapterHolder.scrollableAdapter)
        binding.seslFloatingBottomLayout.attach(this)
        binding.seslFloatingBottomLayout.setFloatingScrollableAdapter(floatingScrollAdapterHolder.scrollableAdapter)
        binding.contentComposeView.apply {
            setContent {
                ListContent(viewModel)
            }
        }
        this.binding.bottomComposeView.apply {
            setContent {
                ListContent(viewModel)
            }
        }
        // Only broadcasts sent through LocalBroadcastManager within this process with exactly this
        // action reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(couponRefreshReceiver, IntentFilter("com.samsung.android.rewards.COUPON_REFRESH"))
    }

    override fun onStart() {
        super.onStart()
        ActivityUtils.applyCommonSettings(this)
    }

    override fun onResume() {
        super.onResume()
        UserEventLog.getInstance().addUserEventLog(ScreenID.LOYALTY_COUPON, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(couponRefreshReceiver)
    }

    override fun onNaviUp() {
        // Unlike the toolbar home button, navi-up passes perform_back_button_as_navi_up and does
        // not finish this activity.
        ActionUri.BENEFITS.perform(this, bundleOf("perform_back_button_as_navi_up" to true))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // A tab value other than 0 or 1 starts nothing, but the screen still finishes
                // below.
                when (viewModel.selectedTab) {
                    0 -> {
                        ActionUri.BENEFITS.perform(this)
                    }
                    // FLAG_ACTIVITY_BROUGHT_TO_FRONT is set on the intent before it is started.
                    1 -> Intent(
                        this,
                        RewardsMainActivity::class.java
                    ).apply { setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) }.let {
                        startActivity(
                            it
                        )
                    }
                }
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
