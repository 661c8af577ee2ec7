/*
 * Spreads a screen's options-menu callbacks over a fixed set of HomeMenuItem handlers. Creation
 * inflates menuResId first so each handler's id lookup can find its item. Prepare repeats that
 * lookup on every call. Selection is routed by item id.
 */
package com.samsung.android.voc.home.menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.annotation.MenuRes

class HomeMenuHelper(@param:MenuRes private val menuResId: Int, private vararg val menuItems: HomeMenuItem) {
    fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(menuResId, menu)
        for (menuItem in menuItems) {
            // Each handler's id must exist in menuResId, since findItem's result goes straight
            // into a non-null parameter.
            menuItem.onCreateOptionsMenuItem(menu.findItem(menuItem.id))
        }
    }

    fun onPrepareOptionsMenu(menu: Menu) {
        for (menuItem in menuItems) {
            menuItem.onPrepareOptionsMenuItem(menu.findItem(menuItem.id))
        }
    }

    fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // find stops at the first match, so with duplicate ids only the earliest handler runs.
        val item = menuItems.find { it.id == menuItem.itemId }
        val consumed = item != null
        item?.onOptionsItemSelected(menuItem)
        // False lets the host pass an unknown item on to other handlers.
        return consumed
    }
}
