/*
 * Shows the signed-in user's contest posts by hosting MyContestPostListFragment, which receives
 * the intent's extras as its arguments, under a My contests toolbar title. The home button logs a
 * back event when the fragment is present and then finishes, returning to the previous screen in
 * the back stack.
 */
package com.samsung.android.voc.community.ui.contest.myContest

import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.voc.R
import com.samsung.android.community.ui.base.CommunityBaseActivity
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID
import com.samsung.android.voc.common.usabilitylog.UserEventLog.ScreenID
import unnamed.InsetsHelper

class MyContestPostListActivity : CommunityBaseActivity() {

    override fun setUpContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_floating_toolbar_container)
        setUpToolbar(R.string.my_contests)

        // Adding the fragment only on first creation keeps a restored fragment from being
        // duplicated.
        if (savedInstanceState == null) {
            val fragment = MyContestPostListFragment()
            fragment.arguments = intent.extras
            setContentFragment(fragment)
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            // The back event is logged only when the container holds the fragment; an empty
            // container gives null and skips the log.
            if ((supportFragmentManager.findFragmentById(R.id.container) as MyContestPostListFragment?) != null) {
                UserEventLog.getInstance().addUserEventLog(ScreenID.COMMUNITY_MY_CONTEST, InteractionObjectID.COMMUNITY_MY_CONTEST_BACK)
            }
            finish()
            return true
        }

        return super.onOptionsItemSelected(menuItem)
    }

    override fun onStart() {
        super.onStart()
        InsetsHelper.applyToActivity(this)
    }
}
