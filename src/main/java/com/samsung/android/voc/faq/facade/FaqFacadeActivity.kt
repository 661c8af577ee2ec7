/*
 * Sets up a toolbar container layout with no window background and shows a single
 * FaqFacadeFragment, which receives this activity's intent extras unchanged as its arguments.
 */
package com.samsung.android.voc.faq.facade

import android.os.Bundle
import com.samsung.android.voc.faq.R
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity

/**
 * FaqFacadeFragment를 호스트하는 Activity.
 */
class FaqFacadeActivity : BaseGethelpActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_container)
        window.setBackgroundDrawable(null)
        setActionBar()

        val intent = intent
        attachFragmentAsSingle(FaqFacadeFragment().apply {
            arguments = intent.extras
        })
    }
}
