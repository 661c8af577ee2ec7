/*
 * Hosts a CommonWebFragment built from the launching intent's extras under a custom toolbar and
 * routes back navigation through the fragment back stack. Fragments implementing IBackAction
 * handle back presses themselves. Otherwise the top entry is popped, and the activity finishes
 * once only one entry is left.
 */
package com.samsung.android.voc.common.web

import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.voc.R
import com.samsung.android.voc.common.base.BaseActivity

class CommonWebActivity : BaseActivity() {
    override fun isSavedState() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        setWebActionBar()
        if (intent == null) {
            finish()
        }
        if (supportFragmentManager == null) {
            finish()
        }
        // The fragment is pushed only on a fresh start; on recreation the fragment manager
        // restores the existing one, so it is not added twice.
        if (savedInstanceState == null) {
            val intentArgs = intent.extras
            if (intentArgs != null) {
                pushFragment(intentArgs)
            }
        }
    }

    private fun setWebActionBar() {
        val toolbar: CommonWebToolbar? = findViewById(R.id.toolbar)
        toolbar?.run {
            setContentInsetsAbsolute(0, 0)
            setContentInsetStartWithNavigation(0)
            setSupportActionBar(this)
        }
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.actionbar_up_button)
            setHomeActionContentDescription(R.string.action_bar_back_button_navigate_up)
        }
    }

    private fun pushFragment(args: Bundle) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val mFragment = CommonWebFragment()
        // The instance hash code makes the tag unique per fragment, and the same string names the
        // back stack entry.
        val fragmentTag = mFragment.javaClass.simpleName + "_" + mFragment.hashCode()
        mFragment.arguments = args
        fragmentTransaction.add(R.id.container, mFragment, fragmentTag)
        fragmentTransaction.addToBackStack(fragmentTag)
        // The current fragment is looked up before the commit and hidden, so only the new one
        // shows in the container.
        val prevFragment = supportFragmentManager.findFragmentById(R.id.container)
        if (prevFragment != null) {
            fragmentTransaction.hide(prevFragment)
        }
        fragmentTransaction.commitAllowingStateLoss()
        // Running pending transactions right away makes the new fragment attached before onCreate
        // returns.
        supportFragmentManager.executePendingTransactions()
    }

    fun popOutFragment() {
        val targetFragment = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1)
        if (targetFragment != null) {
            // When one entry remains, the activity finishes instead of popping it and leaving the
            // container empty.
            if (supportFragmentManager.backStackEntryCount == 1) {
                finish()
            } else {
                supportFragmentManager.popBackStackImmediate()
            }
        }
    }

    override fun onBackPressed() {
        // With an empty back stack there is no fragment to pop, so the activity just closes.
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
            return
        }
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is IBackAction) {
            fragment.onDoBackPress()
        } else {
            popOutFragment()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up button takes the same path as the hardware back key.
            android.R.id.home -> {
                onBackPressed()
                return super.onOptionsItemSelected(item)
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
