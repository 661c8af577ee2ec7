/*
 * Hosts the OS beta main screen. Creation switches the app into OS beta mode, and showNormalPage
 * attaches an OsBetaMainFragment built from the intent extras as the single fragment.
 */
package com.samsung.android.voc.report.osbeta

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.gethelp.common.ui.BaseDelayLoadingActivity

class OsBetaMainActivity : BaseDelayLoadingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.setOsBetaMode(true)
    }

    override fun showNormalPage(sourceIntent: Intent) {
        val intent = intent
        val mainFragment: Fragment = OsBetaMainFragment()
        val bundle = intent.extras
        val shortCut = sourceIntent.getStringExtra("shortCut")
        // The source intent's shortCut value is copied onto this activity's intent only when it is
        // non-empty.
        if (!TextUtils.isEmpty(shortCut)) {
            intent.putExtra("shortCut", shortCut)
        }
        mainFragment.arguments = bundle
        attachFragmentAsSingle(mainFragment)
    }
}
