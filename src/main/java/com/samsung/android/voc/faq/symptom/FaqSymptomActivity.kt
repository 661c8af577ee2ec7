/*
 * Hosts the FAQ symptom screen. It inflates its layout, sets the action bar and clears the window
 * background. It then attaches a single FaqSymptomFragment, which gets the launching intent's
 * extras as its arguments.
 */
package com.samsung.android.voc.faq.symptom

import android.os.Bundle

import com.samsung.android.voc.annotaion.RouteConfig
import com.samsung.android.voc.faq.R
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity

@RouteConfig
class FaqSymptomActivity : BaseGethelpActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq_symptom)
        setActionBar()
        window.setBackgroundDrawable(null)
        attachFragmentAsSingle(FaqSymptomFragment().apply {
            arguments = intent.extras
        })
    }
}
