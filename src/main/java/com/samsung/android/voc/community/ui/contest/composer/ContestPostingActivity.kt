/*
 * Hosts the contest posting fragment in a toolbar container screen. On first creation it copies
 * the contest ID and an optional post from the launching intent into the fragment's arguments and
 * places the fragment in the container. On recreation the fragment manager restores the fragment
 * instead. The toolbar home button is handled here: it logs a back event and hands control to the
 * composer navigation for that fragment.
 */
package com.samsung.android.voc.community.ui.contest.composer

import android.os.Bundle
import android.view.MenuItem

import com.samsung.android.voc.R
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.community.ui.base.CommunityBaseActivity
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post

import unnamed.ActivityToolbarContainerBinding
import unnamed.BackStackRecord
import unnamed.BindingUtils
import unnamed.ComposerNavigation
import unnamed.UsabilityLogger

class ContestPostingActivity : CommunityBaseActivity() {
    lateinit var binding: ActivityToolbarContainerBinding

    override fun setUpContent(bundle: Bundle?) {
        binding = BindingUtils.setContentView(R.layout.activity_toolbar_container, this) as ActivityToolbarContainerBinding
        setToolbarTitle(R.string.enter_contest)
        // A non-null bundle means the fragment was restored along with the activity, so adding it
        // again would stack a second copy.
        if (bundle == null) {
            val contestId = intent.getStringExtra("contestId")
            val post = intent.getSerializableExtra("post") as Post?
            val contestPostingFragment = ContestPostingFragment()
            val arguments = Bundle()
            arguments.putString("contestId", contestId)
            arguments.putSerializable("post", post)
            // Either value is null when the intent lacks that extra; both are passed on as they
            // are.
            contestPostingFragment.arguments = arguments
            val transaction = BackStackRecord(supportFragmentManager)
            transaction.l(binding.container.id, contestPostingFragment, null)
            transaction.g(true, true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val fragmentManager = supportFragmentManager
            val contestPostingFragment = fragmentManager.findFragmentById(binding.container.id) as ContestPostingFragment?
            val screenId: UserEventLog.ScreenID?
            if (contestPostingFragment != null) {
                screenId = UserEventLog.ScreenID.COMMUNITY_CONTEST_POST_COMPOSER
            } else {
                screenId = null
            }
            // Logging and navigation both need the fragment to be present, but home is consumed
            // either way, so the default up handling never runs for it.
            if (screenId != null) {
                UsabilityLogger.getInstance().sendEvent(screenId, UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_POST_COMPOSER_BACK, null)
            }
            if (contestPostingFragment != null) {
                ComposerNavigation.onHomePressed(contestPostingFragment)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
