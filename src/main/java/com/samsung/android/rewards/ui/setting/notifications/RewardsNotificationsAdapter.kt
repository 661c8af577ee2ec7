/*
 * Binds each NotificationSettingData to a row with a title, an optional description and a switch
 * whose checked state is read from and written to PropertyPlainUtil under the row's id. Tapping
 * anywhere on the row forwards a click to the switch, so the switch listener is the one place the
 * setting is saved.
 */
package com.samsung.android.rewards.ui.setting.notifications

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.CommonLib
import com.samsung.android.rewards.common.util.PropertyPlainUtil

class RewardsNotificationsAdapter constructor(private val notificationList: ArrayList<NotificationSettingData>) : RecyclerView.Adapter<RewardsNotificationsAdapter.RewardsNotificationViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RewardsNotificationViewHolder {
        val lp = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        // Inflated with the application context and no parent, so the layout params are set by
        // hand below to fill the width and wrap the height.
        val v = View.inflate(CommonLib.getApplicationContext(), R.layout.rewards_settings_notifications_item, null)
        v.layoutParams = lp
        return RewardsNotificationViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: RewardsNotificationViewHolder, position: Int) {
        // Clicking the row toggles the switch, which fires the checked-change listener set below.
        viewHolder.itemView.setOnClickListener {
            viewHolder.switchView?.performClick()
        }

        viewHolder.switchView?.also {
            // Cleared before isChecked is set, because a recycled holder still carries the
            // previous row's listener, which would otherwise save this value under that row's id.
            it.setOnCheckedChangeListener(null)
            it.isChecked = PropertyPlainUtil.getInstance().getNotificaionOn(notificationList[position].id)
            // check listener
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                val id = notificationList[position].id
                // Each toggle saves the new state under this row's id; for example, unchecking the
                // second row stores false for id 3.
                PropertyPlainUtil.getInstance().setNotificaionOn(id, isChecked)
            }
        }

        viewHolder.titleText?.also {
            it.text = notificationList[position].title
        }

        viewHolder.descriptionText?.also {
            it.text = notificationList[position].description
            val length = it.text?.length
            // A null or empty description, such as the one given to id 3, is hidden with GONE so
            // it takes no space; otherwise it is shown again, which matters when views are
            // recycled.
            it.visibility = if (length == null || length == 0) View.GONE else View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return notificationList.size
    }

    /**
     * Views are looked up once per holder; any of them may be null, and binding skips those that
     * are.
     */
    inner class RewardsNotificationViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val switchView: SwitchCompat? = itemView.findViewById(R.id.notifications_switch)
        val titleText: TextView? = itemView.findViewById(R.id.notifications_title)
        val descriptionText: TextView? = itemView.findViewById(R.id.notifications_description)
    }

}
