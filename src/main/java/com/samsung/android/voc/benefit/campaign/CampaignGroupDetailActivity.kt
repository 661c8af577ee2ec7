/*
 * Hosts the loyalty campaign detail fragment, imported under the alias
 * CampaignGroupDetailFragment, inside a floating-toolbar container. onCreate builds the fragment
 * from the launching intent's extras. The toolbar home button logs a back event and closes the
 * screen, and onStart applies the shared activity settings on every start.
 */
package com.samsung.android.voc.benefit.campaign

import android.os.Bundle
import android.view.MenuItem

import androidx.fragment.app.Fragment

import com.samsung.android.voc.R
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID
import com.samsung.android.voc.common.usabilitylog.UserEventLog.ScreenID

import dagger.hilt.android.AndroidEntryPoint

import com.samsung.android.loyalty.ui.benefit.campaign.CampaignDetailFragment as CampaignGroupDetailFragment
import unnamed.ActivityUtils

@AndroidEntryPoint
class CampaignGroupDetailActivity : Hilt_CampaignGroupDetailActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_floating_toolbar_container)
        setToolbarTitleRes(-1)
        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // here as well would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment: Fragment = CampaignGroupDetailFragment()
            fragment.arguments = intent.extras
            showFragment(fragment)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val fragmentById = supportFragmentManager.findFragmentById(R.id.container)
            // The back event is logged only when the container currently holds the detail
            // fragment; finish runs either way.
            if (fragmentById is CampaignGroupDetailFragment) {
                UserEventLog.getInstance().addUserEventLog(ScreenID.LOYALTY_CAMPAIGN_DETAIL, InteractionObjectID.LOYALTY_CAMPAIGN_DETAIL_BACK, null)
            }
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        ActivityUtils.applyCommonSettings(this)
    }
}
