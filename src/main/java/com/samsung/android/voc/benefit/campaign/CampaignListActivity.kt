/*
 * Shows the campaign list fragment in a floating-toolbar container and handles navigation out of
 * it. onNaviUp opens NORMAL_MAIN_ACTIVITY on the HOME tab, while the toolbar home button opens it
 * on the DISCOVER tab and finishes. The my_coupons item opens COUPON_LIST. A returning result for
 * request code 1004 flags the list fragment to refresh when it next resumes.
 */
package com.samsung.android.voc.benefit.campaign

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.fragment.app.Fragment

import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID
import com.samsung.android.voc.common.usabilitylog.UserEventLog.ScreenID

import dagger.hilt.android.AndroidEntryPoint

import unnamed.ActivityUtils
import unnamed.CampaignListFragment
import unnamed.NaviUpListener
import androidx.core.os.bundleOf

@AndroidEntryPoint
class CampaignListActivity : Hilt_CampaignListActivity(), NaviUpListener {
    override fun onNaviUp() {
        ActionUri.NORMAL_MAIN_ACTIVITY.perform(this, Bundle().apply { putString("tab", "HOME") })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1004 is acted on, and only if the container holds the list fragment;
        // resultCode and data are not read, so even a cancelled return flags a refresh.
        if (requestCode == 1004) {
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            if (fragment is CampaignListFragment) {
                fragment.shouldRefreshOnResume = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_floating_toolbar_container)
        setToolbarTitleRes(-1)
        // A restored activity already has its fragment back from the fragment manager, so a new
        // one is created only on a fresh start.
        if (savedInstanceState == null) {
            val fragment: Fragment = CampaignListFragment()
            fragment.arguments = intent.extras
            showFragment(fragment)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_benefit, menu)
        // The benefit menu is inflated into the menu passed in, and the superclass decides the
        // return value.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val fragmentById = supportFragmentManager.findFragmentById(R.id.container)
                if (fragmentById is CampaignListFragment) {
                    UserEventLog.getInstance().addUserEventLog(ScreenID.LOYALTY_MAIN, InteractionObjectID.LOYALTY_MAIN_COUPON_BACK, null)
                }
                // The home button always goes to the main activity on the DISCOVER tab and
                // finishes this screen, whether or not the back event was logged.
                ActionUri.NORMAL_MAIN_ACTIVITY.perform(this, bundleOf("tab" to "DISCOVER"))
                finish()
                return true
            }
            R.id.my_coupons -> {
                UserEventLog.getInstance().addUserEventLog(ScreenID.LOYALTY_MAIN, InteractionObjectID.LOYALTY_MAIN_COUPON_HISTORY, null)
                // The coupon list opens with coupon_type 0; finish is not called, so this screen
                // stays beneath it.
                ActionUri.COUPON_LIST.perform(this, Bundle().apply { putInt("coupon_type", 0) })
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        ActivityUtils.applyCommonSettings(this)
    }
}
