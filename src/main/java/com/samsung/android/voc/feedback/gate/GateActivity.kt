/*
 * Hosts the gate screen, adding a GateFragment only on first creation and logging analytics when
 * the toolbar's home button is tapped.
 */
package com.samsung.android.voc.feedback.gate

import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.voc.R
import unnamed.AnalyticsLogger
import unnamed.GateFragment
import unnamed.ScreenStateUtil
import unnamed.SettingsFragmentFactory

class GateActivity : Hilt_GateActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_floating_toolbar_container)
        initToolbar(-1)
        // After recreation the framework restores the fragment already shown, so a second
        // GateFragment is not created here.
        if (savedInstanceState != null) return
        val r: SettingsFragmentFactory = GateFragment()
        val extras = intent.extras
        // The launching intent's extras become the fragment's arguments only when present.
        if (extras != null) r.setArguments(extras)
        showFragment(r)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home button logs the event; every item still reaches the superclass handler.
        if (item.itemId == android.R.id.home) AnalyticsLogger.logEvent(2, "SFB3", "EFB21", null)
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        ScreenStateUtil.onScreenStarted(this)
    }
}
