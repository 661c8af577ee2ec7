/*
 * Contract for one home options-menu entry: id picks its MenuItem, the create and prepare hooks
 * default to no-ops, and only selection must be implemented.
 */
package com.samsung.android.voc.home.menu

import android.os.Build
import android.view.MenuItem
import android.view.View

interface HomeMenuItem {
    val id: Int
    fun onCreateOptionsMenuItem(menuItem: MenuItem) {

    }

    fun onPrepareOptionsMenuItem(menuItem: MenuItem) {

    }

    fun onOptionsItemSelected(menuItem: MenuItem)

    fun setToolTip(view: View, resId: Int) {
        // View tooltips exist from API 26 on; older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.tooltipText = view.context.getString(resId)
        }
    }
}
