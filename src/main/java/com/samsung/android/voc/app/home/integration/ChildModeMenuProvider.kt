/*
 * Adapts the child-mode menu to MenuProvider: onCreateMenu inflates menu_child_mode and lets the
 * provider wire its action views, and onMenuItemSelected forwards to the shared click handler.
 */
package com.samsung.android.voc.app.home.integration

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.samsung.android.voc.app.R

class ChildModeMenuProvider(val provider: HomeChildModeMenuProviderImpl, val activity: OneHomeActivity): MenuProvider {
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        HomeChildModeMenuProviderImpl.handleMenuItemClick(activity, menuItem)
        // Returning false leaves the selection unconsumed.
        return false
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_child_mode, menu)
        provider.setupMenuItem(activity, menu)
    }
}
