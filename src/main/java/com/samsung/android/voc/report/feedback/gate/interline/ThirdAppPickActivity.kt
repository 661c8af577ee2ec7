/*
 * Toolbar activity that hosts a single ThirdAppPickFragment for choosing one of the user's apps.
 */
package com.samsung.android.voc.report.feedback.gate.interline

import android.os.Bundle
import com.samsung.android.voc.report.R

class ThirdAppPickActivity : TempBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_container)
        window.setBackgroundDrawable(null)
        setActionBar()
        supportActionBar?.title = "我的应用"

        // The fragment is attached only on first creation; after recreation the restored one is
        // kept.
        if (savedInstanceState == null) {
            attachFragmentAsSingle(ThirdAppPickFragment())
        }
    }
}
