/*
 * Hosts ContestPostingFragment under a toolbar titled for entering a contest. onCreate inflates
 * the layout and sets up the action bar. On first creation it builds the fragment from the
 * intent's contest id and post. Both the up button and the back key go to the fragment's discard
 * dialog instead of closing the screen directly.
 */
package com.samsung.android.community.ui.contest.composer

import android.os.Bundle
import android.view.MenuItem

import androidx.databinding.DataBindingUtil

import com.samsung.android.community.R
import com.samsung.android.community.ui.base.CommunityBaseActivity
import com.samsung.android.voc.common.databinding.ActivityToolbarContainerBinding
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post

class ContestPostingActivity : CommunityBaseActivity() {
    private lateinit var binding: ActivityToolbarContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_toolbar_container)
        setActionBar()

        // On recreation the fragment manager restores the existing fragment, so only a first
        // creation builds one; building it here again would discard the restored instance.
        if (savedInstanceState == null) {
            initFragment()
        }
    }

    private fun initFragment() {
        val contestId = intent.getStringExtra("contestId")
        // Both extras may be absent; the post is cast as nullable, so a missing post passes null
        // to newInstance.
        val post = intent.getSerializableExtra("post") as Post?
        val fragment = ContestPostingFragment.newInstance(contestId, post)

        supportFragmentManager.beginTransaction()
                .replace(binding.container.id, fragment)
                .commitAllowingStateLoss()
    }

    override fun setActionBar() {
        binding.toolbar.setContentInsetsAbsolute(0, 0)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.actionbar_up_button)
        supportActionBar?.setHomeActionContentDescription(R.string.action_bar_back_button_navigate_up)
        supportActionBar?.setTitle(R.string.enter_contest)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                val fragment = supportFragmentManager.findFragmentById(binding.container.id) as ContestPostingFragment?
                UserEventLog.getInstance().addUserEventLog(fragment?.userEventLogScreenID, UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_POST_COMPOSER_BACK)
                fragment?.showDiscardDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * super is never called, so back only shows the discard dialog and does nothing if the
     * container holds no ContestPostingFragment.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(binding.container.id) as ContestPostingFragment?
        fragment?.showDiscardDialog()
    }
}
