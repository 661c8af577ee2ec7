/*
 * Shows campaign detail fragments, stacking a new one each time an intent reaches an existing
 * instance. onCreate adds the first fragment from the launch extras, and onNewIntent adds another
 * on the back stack. Every menu selection is forwarded to whichever fragment is currently in the
 * container, and onNaviUp goes to BENEFITS with perform_back_button_as_navi_up set.
 */
package com.samsung.android.voc.benefit.campaign.detail

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.fragment.app.Fragment

import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri

import dagger.hilt.android.AndroidEntryPoint

import unnamed.ActivityUtils
import unnamed.CampaignDetailFragment
import unnamed.NaviUpListener
import androidx.core.os.bundleOf

@AndroidEntryPoint
class CampaignDetailActivity : Hilt_CampaignDetailActivity(), NaviUpListener {
    override fun onNaviUp() {
        ActionUri.BENEFITS.perform(this, bundleOf("perform_back_button_as_navi_up" to true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_floating_toolbar_container)
        setToolbarTitleRes(-1)
        if (savedInstanceState == null) {
            val fragment: Fragment = CampaignDetailFragment()
            fragment.arguments = intent.extras
            showFragment(fragment)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            val fragment = CampaignDetailFragment()
            fragment.arguments = intent.extras
            // The tag joins the class name and the new fragment's hash code, e.g.
            // CampaignDetailFragment_12345, so each stacked fragment gets its own tag and
            // back-stack entry name.
            val tag = CampaignDetailFragment::class.java.simpleName + "_" + fragment.hashCode()
            // commitAllowingStateLoss lets the add go through even after state has been saved, and
            // executePendingTransactions applies it at once rather than on a later main-thread
            // pass.
            supportFragmentManager.beginTransaction().add(R.id.container, fragment, tag).addToBackStack(tag).commitAllowingStateLoss()
            supportFragmentManager.executePendingTransactions()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val fragmentById = supportFragmentManager.findFragmentById(R.id.container)
        // Requires the container to hold a CampaignDetailFragment, since the cast is unchecked;
        // the fragment's answer becomes this method's result for every item, home included.
        return (fragmentById as CampaignDetailFragment).onMenuItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        ActivityUtils.applyCommonSettings(this)
    }
}
