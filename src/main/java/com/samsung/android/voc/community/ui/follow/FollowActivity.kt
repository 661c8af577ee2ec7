/*
 * Hosts the follow list screen, passing its launch extras to a single FollowFragment. The integer
 * "type" extra chooses between the followings and followers labels, which are used when the back
 * action is logged. A screen view is logged on every start.
 */
package com.samsung.android.voc.community.ui.follow

import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.voc.R
import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID
import com.samsung.android.voc.common.usabilitylog.UserEventLog.ScreenID
import com.samsung.android.community.ui.base.CommunityBaseActivity
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import unnamed.ScreenLogger

class FollowActivity : CommunityBaseActivity() {
    /**
     * Stays 0 until onCreate reads the extra.
     */
    var communityType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_floating_toolbar_container)
        setActionBar()
        // A missing extra gives -1, which takes the followers branch below, the same as any value
        // other than 0.
        communityType = intent.getIntExtra("type", -1)
        // After recreation the fragment is restored by the framework, so adding it again here
        // would duplicate it.
        if (savedInstanceState == null) {
            val intent = intent
            attachFragmentAsSingle(FollowFragment().apply { arguments = intent.extras })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // 0 selects the followings IDs, and every other value selects the followers IDs.
            val (screenId, objectId) = if (communityType == 0) {
                ScreenID.COMMUNITY_FOLLOWINGS to InteractionObjectID.COMMUNITY_FOLLOW_FOLLOWINGS_BACK
            } else {
                ScreenID.COMMUNITY_FOLLOWERS to InteractionObjectID.COMMUNITY_FOLLOW_FOLLOWERS_BACK
            }
            UserEventLog.getInstance().addUserEventLog(screenId, objectId, null)
            finish()
        }
        // The superclass result is still returned after finish, including for the home item.
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        ScreenLogger.logScreen(this)
    }
}
