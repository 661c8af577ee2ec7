/*
 * Shows a non-cancelable EnableWebViewDialog over an empty layout when WebViewUtil.isAvailable
 * returns true, and otherwise finishes at once.
 */
package com.samsung.android.voc.web

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.voc.R
import unnamed.ActivityHelper
import unnamed.EnableWebViewDialog
import unnamed.WebViewUtil

class EnableWebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHelper.setUp(this)
        super.onCreate(savedInstanceState)
        if (WebViewUtil.isAvailable(this)) {
            setContentView(R.layout.empty_layout)

            // The dialog is shown only on a fresh start, because after recreation the fragment
            // manager restores the existing dialog and showing it again would stack a second copy.
            if (savedInstanceState == null) {
                EnableWebViewDialog().apply {
                    isCancelable = false
                }.show(supportFragmentManager, "EnableWebViewDialog")
            }
        } else {
            finish()
        }
    }
}
