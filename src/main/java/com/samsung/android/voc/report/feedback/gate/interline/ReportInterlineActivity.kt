/*
 * Toolbar activity that hosts a single ReportInterlineFragment and passes it the launch extras as
 * arguments.
 */
package com.samsung.android.voc.report.feedback.gate.interline

import android.os.Bundle
import com.samsung.android.voc.report.R

class ReportInterlineActivity : TempBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_container)
        window.setBackgroundDrawable(null)
        setActionBar()
        supportActionBar?.title = "选择类别"

        // The fragment is created only on first launch; after recreation the restored fragment
        // stays in place.
        if (savedInstanceState == null) {
            val fragment = ReportInterlineFragment()
            intent?.extras?.let {
                fragment.arguments = it
            }
            attachFragmentAsSingle(fragment)
        }
    }

    /**
     * If the base class's handler is null, the task is never scheduled.
     */
    fun postDelay(delayTime: Long, task: Runnable) {
        handler?.postDelayed(task, delayTime)
    }
}
