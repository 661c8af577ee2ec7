/*
 * Hosts DiagnosisEntryPageFragment, the self diagnosis list, in a toolbar container page and
 * passes it the intent extras on first creation. The page handles three exits. The toolbar
 * navigation button opens the main page link and closes the page. The back key logs an event
 * before the default handling. The home menu item has the fragment log the up event and then
 * closes the page.
 */
package com.samsung.android.voc.diagnosis.entry

import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisBaseActivity

/**
 * self diagnosis list main activity
 */
class DiagnosisEntryPageActivity : DiagnosisBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.diagnosis_self_diagnosis_tab))
        setContentView(R.layout.activity_toolbar_container)
        setActionBar()
        Utility.setListWidth(findViewById(R.id.container))

        // This step is skipped on recreation because the fragment manager restores the fragment
        // that is already attached.
        if (null == savedInstanceState) {
            val fragment = DiagnosisEntryPageFragment()
            fragment.arguments = intent.extras
            attachFragmentAsSingle(fragment)
        }

        /**
         * on navigation button click, returns the main home page
         */
        actualToolbar?.setNavigationOnClickListener {
            // The main page link is launched first, and finish then removes this page from the
            // back stack.
            LinkCenter.getInstance().performLink(this, "voc://view/main")
            finish()
        }
    }

    override fun onBackPressed() {
        UsabilityLogger.eventLog("SDN1", "EDN2")
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val frag = supportFragmentManager.findFragmentById(R.id.container) as DiagnosisEntryPageFragment?
                frag?.logNavigateUpEvent()
                finish()
                return true
            }
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }
}
