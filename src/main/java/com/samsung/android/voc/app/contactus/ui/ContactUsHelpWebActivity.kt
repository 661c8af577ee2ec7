/*
 * Hosts ContactUsHelpWebFragment in the base layout and passes the launching intent's extras to it
 * as the fragment's arguments.
 */
package com.samsung.android.voc.app.contactus.ui

import android.os.Bundle
import com.samsung.android.voc.app.R
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity

class ContactUsHelpWebActivity : BaseGethelpActivity() {

    private var fragment: ContactUsHelpWebFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        setActionBar()
        // A fragment is created and attached only on first creation. After recreation this field
        // stays null.
        if (savedInstanceState == null) {
            fragment = ContactUsHelpWebFragment().apply {
                arguments = intent.extras
            }
            attachFragmentAsSingle(fragment!!)
        }
    }
}
