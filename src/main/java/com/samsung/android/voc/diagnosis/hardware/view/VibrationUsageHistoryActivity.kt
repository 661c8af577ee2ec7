/*
 * Hosts VibrationUsageHistoryFragment in a toolbar container and passes the launch intent's extras
 * to it as arguments. It also logs a usability page event on every resume and an event when the
 * toolbar's back navigation is tapped.
 */
package com.samsung.android.voc.diagnosis.hardware.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity

class VibrationUsageHistoryActivity : BaseGethelpActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_container)
        setActionBar()
        supportActionBar!!.setTitle(R.string.diagnosis_vibration_usage_history_title)
        val intent: Intent? = intent
        // The fragment is attached only on first creation. After recreation the restored fragment
        // is reused instead of a second one being added.
        if (savedInstanceState == null) {
            val fragment: Fragment = VibrationUsageHistoryFragment()

            // Pass the intent extras to the fragment as arguments
            if (intent != null) {
                val bundle: Bundle? = intent.extras
                if (null != bundle) fragment.arguments = bundle
            }
            attachFragmentAsSingle(fragment)
        }

        val toolbar: Toolbar? = actualToolbar
        // Logs the back tap before finishing the activity.
        toolbar?.setNavigationOnClickListener {
            UsabilityLogger.eventLog("SDG9","EDG55");
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        UsabilityLogger.pageLog("SDG9")
    }
}
