/*
 * Shows SearchSettingsFragment in a toolbar layout whose toolbar and container views are both
 * passed false through DisplayUtils.setVisible. Home logs an analytics event and finishes, and
 * each resume logs the screen.
 */
package com.samsung.android.voc.search

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.BaseActivity
import unnamed.AnalyticsLogger
import unnamed.DisplayUtils
import unnamed.SearchSettingsFragment

class SearchSettingsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_container)
        setToolbarTitle(R.string.search_settings)
        val appBarLayout = findViewById<View>(R.id.toolbar)
        // Either view may be missing from the layout, so each one is null-checked before use.
        if (appBarLayout != null) {
            DisplayUtils.setVisible(appBarLayout, false)
        }
        val container = findViewById<View>(R.id.container)
        if (container != null) {
            DisplayUtils.setVisible(container, false)
        }
        // Skipped after recreation, when the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            replaceFragment(SearchSettingsFragment())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            AnalyticsLogger.logEvent("SBS12", "EBS111")
            finish()
            // Returning true consumes home so super does not handle it too.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreen(this, "SBS12")
    }
}
