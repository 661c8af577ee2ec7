/*
 * Shows an entry screen whose two text views act as buttons. One starts DiagnosticTabActivity and
 * the other starts GateActivity, each through a plain explicit intent with no extras.
 */
package com.samsung.android.voc.diagnostic

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.samsung.android.voc.common.ui.BaseActivity
import com.samsung.android.voc.common.ui.BaseActivityManager
import com.samsung.android.voc.diagnosis.gate.GateActivity

class MainActivity : BaseActivity() {
    override fun getBaseActivityManager(): BaseActivityManager {
        return BaseActivityManager(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.diagnostic_activity_main)
        // The listeners are attached after setContentView because findViewById only finds views in
        // the inflated layout.
        findViewById<TextView>(R.id.diagnosis_main_welcome_goto_tab).setOnClickListener {
            gotoTabFragment()
        }
        findViewById<TextView>(R.id.diagnosis_main_welcome_goto_gate).setOnClickListener {
            gotoGateFragment()
        }
    }

    private fun gotoTabFragment() {
        // This intent carries no extras, so DiagnosticTabActivity passes null arguments to its
        // fragment.
        val intent = Intent(this, DiagnosticTabActivity::class.java)
        startActivity(intent)
    }

    private fun gotoGateFragment() {
        val intent = Intent(this, GateActivity::class.java)
        startActivity(intent)
    }
}
