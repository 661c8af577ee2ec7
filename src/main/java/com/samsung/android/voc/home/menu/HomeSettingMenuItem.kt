/*
 * Settings menu entry that opens the configuration activity and mirrors a LiveData update flag as
 * a badge on the item. Badges need the item to be a SeslMenuItem. For any other item the safe cast
 * gives null, and each badge change is skipped. Observation is bound to lifecycleOwner, so updates
 * stop once it is destroyed.
 */
package com.samsung.android.voc.home.menu

import android.app.Activity
import android.view.MenuItem
import androidx.appcompat.view.menu.SeslMenuItem
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri

class HomeSettingMenuItem(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private val liveDataHasUpdate: LiveData<Boolean>
) : HomeMenuItem {
    override val id: Int = R.id.settings
    private var settings: SeslMenuItem? = null
    override fun onCreateOptionsMenuItem(menuItem: MenuItem) {
        settings = menuItem as? SeslMenuItem
        // Every call registers another observer. LiveData sends the current value at once if one
        // is set and the owner is at least started.
        liveDataHasUpdate.observe(
            lifecycleOwner
        ) { hasUpdate: Boolean? ->
            if (hasUpdate == true) {
                settings?.badgeText = activity.getString(NEW_BADGE_RES_ID)
            } else {
                settings?.badgeText = null
            }
            println(
                "menuitem:" + settings + ", badge text:" + settings?.badgeText + ", string:" + activity.getString(
                    NEW_BADGE_RES_ID
                )
            )
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem) {
        ActionUri.CONFIG_ACTIVITY.perform(activity)
    }

    companion object {
        private val NEW_BADGE_RES_ID: Int = R.string.new_icon
    }

}
