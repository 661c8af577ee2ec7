/*
 * Hosts MyProductListFragment in a toolbar container, passing it the product id received in the
 * launch intent, and forwards back presses to that fragment. The companion's start() puts that id
 * into the launching intent.
 */
package com.samsung.android.voc.home.gethelp.product

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.BaseActivity

import unnamed.MyProductListFragment
import unnamed.ScreenTracker

class MyProductListActivity : BaseActivity() {
    /**
     * Falls back to -1 when the intent has no extra. The lazy value is not synchronized, so it
     * must be read on one thread only.
     */
    private val selectedId by lazy(LazyThreadSafetyMode.NONE) { intent.getLongExtra(EXTRA_SELECTED_ID, -1) }

    val tracker by lazy(LazyThreadSafetyMode.NONE) {
        ScreenTracker().apply { setScreenName(MyProductListActivity::class.java.simpleName) }
    }

    /**
     * Back handling is left to the fragment found by tag, and the activity's default back
     * behaviour is not called here.
     */
    override fun onBackPressed() {
        (supportFragmentManager.k0(FRAGMENT_TAG) as MyProductListFragment).onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_container)
        setupToolbar()
        r()?.F(R.string.my_products)
        // Adding the fragment only when none with this tag exists keeps the restored fragment
        // after recreation instead of stacking a second one.
        if (supportFragmentManager.k0(FRAGMENT_TAG) == null) {
            supportFragmentManager.n().apply {
                s(R.id.container, MyProductListFragment.newInstance(selectedId), FRAGMENT_TAG)
                h()
            }
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "MyProductListFragment"
        private const val EXTRA_SELECTED_ID = "extra_selected_id"

        /**
         * Puts the id under EXTRA_SELECTED_ID so that selectedId can read it back, then starts the
         * activity directly from context.
         */
        fun start(context: Context, selectedId: Long, requestCode: Int) {
            Intent(context, MyProductListActivity::class.java).apply {
                putExtra(EXTRA_SELECTED_ID, selectedId)
                context.startActivity(this)
            }
        }
    }
}
