/*
 * Shows the news and special offers screen: onCreate inflates the floating toolbar container and
 * attaches a NewsAndSpecialOffersFragment, and each start records a screen trace.
 */
package com.samsung.android.voc.setting

import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.BaseActivity
import com.samsung.android.voc.common.ui.BaseActivityManager
import unnamed.NewsAndSpecialOffersFragment
import unnamed.traceScreen

class NewsAndSpecialOffersActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_floating_toolbar_container)
        setToolbarMode(-1)
        attachFragmentAsSingle(NewsAndSpecialOffersFragment())
    }

    override fun onStart() {
        super.onStart()
        traceScreen(this)
    }

    // -1: the floating layout has no toolbar of its own, so no action bar is set.
    private fun setToolbarMode(mode: Int) {
        if (mode != -1) setActionBar()
    }

    /**
     * A new manager bound to this activity is made on each call.
     */
    override fun getBaseActivityManager(): BaseActivityManager = BaseActivityManager(this)
}
