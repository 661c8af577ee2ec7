/*
 * Wires the child-mode menu: setupMenuItem gives an item's action view an accessible label, a
 * tooltip and a click listener. The companion handleMenuItemClick routes both those clicks and
 * MenuProvider selections to the description screen or the settings link.
 */
package com.samsung.android.voc.app.home.integration

import android.view.Menu
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.samsung.android.voc.app.R
import com.samsung.android.voc.club.ui.childmodel.ChildModelDescriptionActivity
import com.samsung.android.voc.club.utils.IntentUtils
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger

class HomeChildModeMenuProviderImpl : HomeChildModeMenuProvider {
    fun setupMenuItem(
        activity: OneHomeActivity,
        menu: Menu,
        @IdRes id: Int,
        @StringRes contentDescription: Int
    ) {
        // A missing item or an item without an action view throws here, and the exception is
        // printed and the item left unwired.
        try {
            val item = menu.findItem(id)
            item.actionView!!.run {
                this.contentDescription = activity.getString(contentDescription)
                tooltipText = activity.getString(contentDescription)
                // Clicks on an action view do not go through onMenuItemSelected, so the listener
                // forwards them to the same handler.
                setOnClickListener { handleMenuItemClick(activity, item) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun handleMenuItemClick(
            activity: OneHomeActivity,
            menuItem: MenuItem
        ) {
            // Clicks are ignored while the screen is not ready or an activity transition is
            // running.
            if (!activity.isScreenReady() || activity.isActivityTransitionRunning()) {
                return
            }
            // Ids other than the two child-mode buttons fall through with no effect.
            when (menuItem.itemId) {
                R.id.child_mode_description_button -> IntentUtils.get().goActivity(
                    activity,
                    ChildModelDescriptionActivity::class.java
                )
                R.id.child_mode_setting_button -> {
                    UsabilityLogger.eventLog("SEP1", "EBS304", null)
                    LinkCenter.openLink(activity, "voc://view/setting")
                }
            }
        }
    }

    fun setupMenuItem(activity: OneHomeActivity, menu: Menu) {
        setupMenuItem(
            activity,
            menu,
            R.id.child_mode_description_button,
            R.string.cm_description
        )
        setupMenuItem(activity, menu, R.id.child_mode_setting_button, R.string.settings)
    }
}
