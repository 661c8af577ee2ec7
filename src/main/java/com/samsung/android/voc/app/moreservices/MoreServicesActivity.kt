/*
 * Shows the toolbar container screen and attaches MoreServicesFragment on first creation only.
 */
package com.samsung.android.voc.app.moreservices

import android.os.Bundle

import com.samsung.android.voc.app.R
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity

/**
 * The "/App/MoreServicesActivity" route's screen: hosts MoreServicesFragment.
 */
class MoreServicesActivity : BaseGethelpActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_container)
        setActionBar()
        // After recreation the restored fragment is kept instead of a new one being attached.
        if (savedInstanceState == null) {
            attachFragmentAsSingle(MoreServicesFragment())
        }
    }
}
