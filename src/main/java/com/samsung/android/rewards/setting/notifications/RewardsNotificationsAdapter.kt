/*
 * Shows one row per NotificationSettingData, with a title, an optional description and a switch
 * whose on or off state is stored through PropertyPlainUtil under the item's id. Binding loads the
 * saved flag into the switch and writes each later toggle back, and a tap anywhere on the row
 * clicks the switch.
 */
package com.samsung.android.rewards.setting.notifications

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.ui.setting.notifications.NotificationSettingData

/**
 * The adapter keeps the list by reference, so the item count follows that list's current size.
 */
class RewardsNotificationsAdapter(private val notificationList: ArrayList<NotificationSettingData>) : RecyclerView.Adapter<RewardsNotificationsAdapter.RewardsNotificationViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RewardsNotificationViewHolder {
        val layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The row is inflated without a parent, so the explicit params are what make it fill the
        // width and wrap its height.
        val listView = View.inflate(viewGroup.context, R.layout.rewards_settings_notifications_item, null)
        listView.layoutParams = layoutParams
        return RewardsNotificationViewHolder(listView)
    }

    override fun getItemCount(): Int {
        return notificationList.size
    }

    override fun onBindViewHolder(viewHolder: RewardsNotificationViewHolder, position: Int) {
        viewHolder.itemView.setOnClickListener {
            viewHolder.switchView?.performClick()
        }
        viewHolder.switchView?.apply {
            // A recycled holder still carries the listener from its earlier item. Setting
            // isChecked while that listener is attached would write this item's value under the
            // old item's id.
            setOnCheckedChangeListener(null)
            isChecked = PropertyPlainUtil.getInstance().getNotificaionOn(notificationList[position].id)
            setOnCheckedChangeListener { _, b ->
                val id: Int = notificationList[position].id
                PropertyPlainUtil.getInstance().setNotificaionOn(id, b)
            }
        }

        viewHolder.titleText?.text = notificationList[position].title
        viewHolder.descriptionText?.apply {
            text = notificationList[position].description
            // An empty description hides the view entirely, so a row whose description is "" shows
            // only its title and switch.
            visibility = if (text.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * The views are looked up once per holder and kept nullable, so a layout without one of these
     * ids just skips that part of the binding.
     */
    inner class RewardsNotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val switchView: SwitchCompat? = itemView.findViewById(R.id.notifications_switch)
        val titleText: TextView? = itemView.findViewById(R.id.notifications_title)
        val descriptionText: TextView? = itemView.findViewById(R.id.notifications_description)
    }

}
