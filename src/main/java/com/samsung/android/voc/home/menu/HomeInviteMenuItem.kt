/*
 * Selecting this menu entry asks the general action-link handler to open the link held in
 * ACTION_LINK from the given activity.
 */
package com.samsung.android.voc.home.menu

import android.app.Activity
import android.view.MenuItem
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri

class HomeInviteMenuItem(private val activity: Activity) : HomeMenuItem {
    override val id: Int = R.id.invite_to_samsung_members
    override fun onOptionsItemSelected(menuItem: MenuItem) {
        // Null goes as the third argument, so no extra data travels with the link.
        ActionUri.GENERAL.perform(activity, ACTION_LINK, null)
    }

    companion object {
        private const val ACTION_LINK = "voc://activity/sharing"
    }
}
