/*
 * Adapts the community menu to MenuProvider: onCreateMenu inflates it, wires the notice and search
 * action views through HomeMenuProviderImpl and hides two history items. Any selected item goes to
 * the shared click handler, and returning false leaves it unconsumed.
 */
package com.samsung.android.voc.app.home.integration

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.samsung.android.voc.app.R

class HomeMenuProviderMenu(val provider: HomeMenuProviderImpl, val activity: OneHomeActivity): MenuProvider {
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        HomeMenuProviderImpl.handleMenuClick(activity, menuItem)
        return false
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_community, menu)
        // The badge child is stored in the provider and refreshed only when the notice item yields
        // an action view, and otherwise the badge stays unset.
        provider.setupMenuItem(activity, menu, R.id.communityNoticeItem, R.string.voc_alert_notification)?.run {
            provider.badgeView = findViewById(R.id.badge)
            provider.updateBadgeVisibility(activity)
        }
        provider.setupMenuItem(activity, menu, R.id.search_menu_item, R.string.search)

        menu.findItem(R.id.communityScheduleItem).isVisible = false
        menu.findItem(R.id.communityMyActivityNewItem).isVisible = false
    }
}
