/*
 * Activity that shows the Get Help intro while a route waits for the secondary intro check. It
 * fills the toolbar and loading container with a GetHelpIntroFragment and gives it the launching
 * intent's extras. Those extras include key_route_link when CommonGetHelpInterceptor starts it.
 * createIntentWithoutRoute launches it without a route.
 */
package com.samsung.android.voc.gethelp.common.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.samsung.android.voc.R
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.gethelp.common.initialize.disclaimer.GetHelpIntroFragment
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity

class GetHelpInitializingActivity : BaseGethelpActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_activity_toolbar_loading_container)
        // Clears the window background so only the layout's own drawing shows.
        window.setBackgroundDrawable(null)
        setActionBar()
        Utility.setStatusBarVisibility(this)
        showNormalPage(intent)
    }

    private fun showNormalPage(srcIntent: Intent) {
        val fragment: Fragment = GetHelpIntroFragment()
        // Passes the extras through unchanged, so extras = null leaves the fragment without
        // arguments.
        fragment.arguments = srcIntent.extras
        attachFragmentAsSingle(fragment)
    }

    companion object {
        const val TAG = "GetHelpInitializingActivity"
        const val HAS_ROUTE_EXTRA = "HAS_ROUTE_EXTRA"

        @JvmStatic
        fun createIntentWithoutRoute(context: Context): Intent {
            val intent = Intent(
                context,
                GetHelpInitializingActivity::class.java
            )
            // HAS_ROUTE_EXTRA false tells the receiver of these extras that no route link is
            // waiting.
            intent.putExtra(HAS_ROUTE_EXTRA, false)
            return intent
        }
    }
}
