/*
 * Menu entry that starts search with searchCategory in a Bundle. At creation it takes the item's
 * action view and gives it a tooltip, a content description and the button accessibility type. It
 * also routes the view's clicks to onOptionsItemSelected, so both paths reach the same search
 * link.
 */
package com.samsung.android.voc.home.menu

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.util.AccessibilityUtil

class HomeSearchMenuItem(
    private val activity: Activity, private val searchCategory: String
) : HomeMenuItem {
    override val id: Int = R.id.search

    private var searchView: View? = null

    override fun onCreateOptionsMenuItem(menuItem: MenuItem) {
        // The menu item must declare an action view, because this value is passed into non-null
        // View parameters.
        val searchView = menuItem.actionView
        this.searchView = searchView
        setToolTip(searchView, R.string.home_explore_search)
        // Clicks on an action view don't reach the host's onOptionsItemSelected, so the view calls
        // the handler itself.
        searchView.setOnClickListener { onOptionsItemSelected(menuItem) }
        initSearchDescription(searchView)
    }

    private fun initSearchDescription(searchView: View) {
        searchView.contentDescription = searchView.context.getString(R.string.home_explore_search)
        AccessibilityUtil.setAccessibilityElementTypeToButton(searchView)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem) {
        ActionUri.SEARCH.perform(activity, Bundle().apply { putString("searchCategory", searchCategory) })
    }
}
