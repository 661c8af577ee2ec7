/*
 * Shows the like list by hosting a LikeFragment under a floating toolbar and passing it the
 * launching intent's extras as arguments. The fragment is created only on a fresh start, the
 * screen is logged each time the activity starts, and the toolbar home button logs a back event
 * before closing.
 */
package com.samsung.android.voc.community.ui.detail.like

import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.voc.R
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.community.ui.base.CommunityBaseActivity
import unnamed.ScreenLogger

class LikeActivity : CommunityBaseActivity() {
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // A home tap is logged as a back action from the like list; other items go to the
                // base class.
                UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_LIKE_LIST, UserEventLog.InteractionObjectID.COMMUNITY_LIKE_LIST_BACK, null)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        ScreenLogger.logScreen(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_floating_toolbar_container)
        // The layout's toolbar is the action bar; -1 shows the up button without a title.
        setSupportActionBar(findViewById(R.id.toolbar))
        setUpToolbar(-1)
        // When state is restored, the fragment manager brings back the earlier fragment itself, so
        // a new one is attached only on first creation.
        if (savedInstanceState == null) {
            val intent = intent
            val fragment = LikeFragment()
            fragment.arguments = intent.extras
            attachFragmentAsSingle(fragment)
        }
    }
}
