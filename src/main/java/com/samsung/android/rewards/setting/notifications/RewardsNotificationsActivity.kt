/*
 * Builds the rewards notifications settings screen. onCreate inflates the layout and makes the
 * toolbar the action bar with an up button and a title. It then fills the notifications list with
 * the items from createItems through a RewardsNotificationsAdapter.
 */
package com.samsung.android.rewards.setting.notifications

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import com.samsung.android.rewards.R
import com.samsung.android.rewards.base.RewardsBaseActivity
import com.samsung.android.voc.common.widget.RoundedRecyclerView
import com.samsung.android.rewards.ui.setting.notifications.NotificationSettingData as NotificationItem
import unnamed.ViewUtils

/**
 * Actvity for the rewards notifications screen
 */
class RewardsNotificationsActivity : RewardsBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rewards_notifications)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.srs_noti_title)
        }

        // The safe call skips all list setup if the layout has no view with this id. The divider,
        // the adapter and ViewUtils.setupRounded are all applied to that same list.
        findViewById<RoundedRecyclerView>(R.id.notifications_list)?.apply {
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = RewardsNotificationsAdapter(createItems())
            ViewUtils.setupRounded(this)
        }
    }

    /**
     * Builds a new list on each call, with text read from the application context. The adapter
     * shows items in the order they are added.
     */
    fun createItems(): ArrayList<NotificationItem> {
        val context = applicationContext
        return ArrayList<NotificationItem>().apply {
            add(NotificationItem(2,
                context.getString(R.string.srs_noti_earned_points_title),
                context.getString(R.string.srs_noti_earned_points_description)))
            add(NotificationItem(3, context.getString(R.string.srs_noti_other), ""))
        }
    }
}
