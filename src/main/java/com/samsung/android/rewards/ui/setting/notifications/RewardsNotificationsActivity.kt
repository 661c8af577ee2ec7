/*
 * Builds the notifications settings screen. It inflates the layout, sets up the toolbar with an up
 * button, builds a fixed list of setting rows and hands them to a RewardsNotificationsAdapter
 * shown in a vertically divided list. The adapter then reads and writes each row's on/off state by
 * the row's id.
 */
package com.samsung.android.rewards.ui.setting.notifications

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import com.samsung.android.rewards.R
import com.samsung.android.rewards.ui.base.RewardsBaseActivity
import com.samsung.android.voc.common.widget.RoundedRecyclerView

class RewardsNotificationsActivity : RewardsBaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.rewards_settings_notificaions_layout)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // set actionbar title and up button
        val ab = supportActionBar
        // supportActionBar is nullable, so the title and up button are applied only when one is
        // present.
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setTitle(R.string.srs_notifications)
        }

        val recyclerview = findViewById<RoundedRecyclerView>(R.id.notifications_recyclerview)
        // If the layout has no view with this id, no list is set up; otherwise the list gets a
        // vertical divider and an adapter built from getNotifications().
        recyclerview?.also {
            it.addItemDecoration(DividerItemDecoration(it.context, DividerItemDecoration.VERTICAL))
            it.adapter = RewardsNotificationsAdapter(getNotifications())
        }
    }

    /**
     * Returns the rows in display order; ids 2 and 3 are the keys the adapter uses for the stored
     * on/off state, so changing them changes which stored value each switch shows.
     */
    private fun getNotifications(): ArrayList<NotificationSettingData> {
        val context: Context = applicationContext
        val notifications = ArrayList<NotificationSettingData>()

        var id = 2
        var title = context.getString(R.string.srs_noti_earned_points_title)
        var des = context.getString(R.string.srs_noti_earned_points_description)
        notifications.add(NotificationSettingData(id, title, des))

        id = 3
        title = context.getString(R.string.srs_noti_other)
        // An empty description makes the adapter hide the description view for this row.
        des = ""
        notifications.add(NotificationSettingData(id, title, des))

        return notifications
    }
}
