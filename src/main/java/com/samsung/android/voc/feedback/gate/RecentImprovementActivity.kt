/*
 * Shows a RecentImprovementFragment in a toolbar container layout, gives it the launching intent's
 * extras as arguments, and logs an event when the toolbar home button is pressed.
 */
package com.samsung.android.voc.feedback.gate

import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.voc.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.EventLogger
import unnamed.RecentImprovementFragment

@AndroidEntryPoint
class RecentImprovementActivity : Hilt_RecentImprovementActivity() {

    var improvementFragment: RecentImprovementFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_container)
        setupToolbar()

        // A saved state means the activity is being recreated, so no new fragment is built and
        // improvementFragment stays null.
        if (savedInstanceState != null) {
            return
        }

        improvementFragment = RecentImprovementFragment()
        val args = intent?.extras
        if (args != null) {
            improvementFragment?.arguments = args
        }
        showFragment(improvementFragment)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The event is logged before super runs, so the home press is recorded whatever super
            // returns.
            EventLogger.logEvent("SFB4", "EFB41")
        }
        return super.onOptionsItemSelected(item)
    }
}
