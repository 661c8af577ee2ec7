/*
 * Shows a dialog for the post link passed in the "url" extra. The activity closes at once when
 * that extra is missing or blank; otherwise it hands the link to the dialog fragment under the
 * "actionLink" argument and shows it only on a first launch.
 */
package com.samsung.android.voc.community

import android.os.Bundle
import com.samsung.android.voc.common.ui.BaseActivity
import com.samsung.android.voc.common.ui.BaseActivityManager
import com.samsung.android.voc.R
import com.samsung.android.voc.community.ui.detail.OtherCountryPostDialogFragment

class OtherCountryPostDialogActivity : BaseActivity() {
    override fun getBaseActivityManager(): BaseActivityManager = BaseActivityManager(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_toolbar_container)

        val url = intent.extras?.getString("url")
        if (url.isNullOrBlank()) {
            finish()
            return
        }

        // After recreation the fragment manager restores the dialog it already holds, so showing
        // it again here would stack a second copy.
        if (savedInstanceState != null) return

        val fragmentManager = supportFragmentManager
        val dialog = OtherCountryPostDialogFragment()
        val bundle = Bundle().apply {
            putString("actionLink", url)
        }
        dialog.arguments = bundle
        dialog.show(fragmentManager, "OtherCountryPostDialogFragment")
    }
}
