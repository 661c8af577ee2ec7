package com.samsung.android.voc.setting

import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.BaseActivity
import unnamed.NewsAndSpecialOffersFragment
import unnamed.traceScreen

/**
 * Shows the news and special offers fragment in the floating-toolbar container layout. The screen
 * is traced on each start.
 */
class NewsAndSpecialOffersActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_floating_toolbar_container)
        setToolbarMode(-1)
        setFragment(NewsAndSpecialOffersFragment())
    }

    override fun onStart() {
        super.onStart()
        traceScreen(this)
    }
}
