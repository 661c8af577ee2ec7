/*
 * Hosts the community feed screen. On first creation it builds the toolbar layout and attaches one
 * FeedFragment that receives the launching intent's extras. The search action opens the shared
 * search screen scoped to the community category. Search and the toolbar home button each write a
 * usability log entry before acting.
 */
package com.samsung.android.voc.community.ui.feed.view

import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID
import com.samsung.android.voc.common.usabilitylog.UserEventLog.ScreenID
import com.samsung.android.community.ui.base.CommunityBaseActivity
import com.samsung.android.community.ui.feed.view.FeedFragment
import com.samsung.android.voc.common.ui.SearchableActivity

class FeedActivity : CommunityBaseActivity(), SearchableActivity {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_activity_toolbar_container)
        setActionBar()

        // Only on a fresh start, because after recreation the fragment manager restores the
        // earlier fragment and attaching again would stack a second one.
        if (savedInstanceState == null) {
            val intent = intent
            val feedFragment = FeedFragment()
            feedFragment.arguments = (intent.extras)
            attachFragmentAsSingle(feedFragment)
        }
    }

    override fun openSearchView() {
        UserEventLog.getInstance().addUserEventLog(ScreenID.COMMUNITY_FEED, InteractionObjectID.COMMUNITY_FEED_SEARCH)

        ActionUri.SEARCH.perform(this, Bundle().apply {
            putString("searchCategory", "community")
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home logs the back event and finishes, but still falls through to the base handler.
        if (item.itemId == android.R.id.home) {
            UserEventLog.getInstance().addUserEventLog(ScreenID.COMMUNITY_FEED, InteractionObjectID.COMMUNITY_FEED_BACK)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
