/*
 * Hosts DiagnosisTabFragment as the screen's single fragment and hands it the launching intent's
 * extras as its arguments.
 */
package com.samsung.android.voc.diagnostic

import android.os.Bundle
import com.samsung.android.voc.common.ui.BaseActivity
import com.samsung.android.voc.common.ui.BaseActivityManager

class DiagnosticTabActivity : BaseActivity() {
    override fun getBaseActivityManager(): BaseActivityManager {
        return BaseActivityManager(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.diagnostic_activity_diagnostic_tab)
        setActionBar()

        val intent = intent
        // On recreation the framework restores the saved fragment, so a new one is built and given
        // the extras only on first launch.
        if (savedInstanceState == null) {
            val fragment = DiagnosisTabFragment().also {
                it.arguments = intent.extras
            }
            attachFragmentAsSingle(fragment)
        }
    }
}
