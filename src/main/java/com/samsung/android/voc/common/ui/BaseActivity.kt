/*
 * Base for the app's screens. It installs a toolbar as the support action bar, whose up button
 * closes the activity, and swaps one fragment at a time into R.id.container. It re-applies status
 * bar visibility on create and on every configuration change. On resume it asks the system to
 * dismiss the keyguard when a shared flag requests it. On destroy it drops all pending work on the
 * main-thread handler, so posted tasks do not run after the activity is gone.
 */
package com.samsung.android.voc.common.ui

import android.app.KeyguardManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import com.samsung.android.voc.R
import com.samsung.android.voc.common.account.AccountCheckActivity
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.permission.onPermissionsRequestResult
import com.samsung.android.voc.common.widget.V26Toolbar

abstract class BaseActivity : AccountCheckActivity() {
    private var mToolbar: V26Toolbar? = null
    /**
     * Bound to the main looper so posted tasks touch views on the UI thread; onDestroy removes all
     * of its callbacks and messages.
     */
    protected val handler = Handler(Looper.getMainLooper())

    protected open fun setActionBar() {
        // Call after setContentView. A layout without R.id.toolbar leaves the toolbar unset.
        mToolbar = findViewById<View>(R.id.toolbar) as V26Toolbar?
        mToolbar?.apply {
            // Zero insets let toolbar content start at the edge, even when the navigation (up)
            // icon is shown.
            setContentInsetsAbsolute(0, 0)
            contentInsetStartWithNavigation = 0
            setSupportActionBar(this)
        }
        // Without a toolbar and with no other action bar, this is null and the up-button setup
        // below is skipped.
        val supportActionBar = supportActionBar
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.actionbar_up_button)
            setHomeActionContentDescription(R.string.action_bar_back_button_navigate_up)
        }
    }

    fun requestFocusOnActionBar() {
        mToolbar?.requestFocus()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up button just finishes this activity instead of navigating to a declared
            // parent.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Null is ignored. The fragment replaces the container content without a back-stack entry, and
     * the class name plus hash code keeps tags distinct for two instances of the same class.
     * Committing with state loss allowed avoids a crash after state is saved, and executing
     * pending transactions makes the fragment attached before this returns.
     */
    protected open fun attachFragmentAsSingle(fragment: Fragment?) {
        if (fragment != null) {
            supportFragmentManager.beginTransaction().also {
                it.replace(R.id.container, fragment, "${fragment.javaClass.simpleName}_${fragment.hashCode()}")
                it.commitAllowingStateLoss()
            }
            supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * popBackStackImmediate returns false on an empty back stack; exceptions thrown while popping
     * are logged and swallowed so the caller continues.
     */
    protected open fun popFragment() {
        try {
            supportFragmentManager.popBackStackImmediate()
        } catch (e: IllegalStateException) {
            SCareLog.e(TAG, e.message)
        } catch (e: NullPointerException) {
            SCareLog.e(TAG, e.message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // TAG lives in the companion, so it is shared by all instances and holds the name of the
        // most recently created activity.
        TAG = this::class.java.simpleName
        Utility.setStatusBarVisibility(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Utility.setStatusBarVisibility(this)
    }

    override fun onResume() {
        super.onResume()
        if (CommonData.getInstance().isNeedToDismiss()) {
            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // requestDismissKeyguard exists only from API 26, so on older devices, or with no lock
            // shown, nothing happens; the callback below only logs the outcome.
            if (keyguardManager.isKeyguardLocked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val callback: KeyguardManager.KeyguardDismissCallback = object : KeyguardManager.KeyguardDismissCallback() {
                    override fun onDismissSucceeded() {
                        super.onDismissSucceeded()
                        SCareLog.d(TAG, "onDismissSucceeded")
                    }

                    override fun onDismissError() {
                        super.onDismissError()
                        SCareLog.d(TAG, "onDismissError")
                    }

                    override fun onDismissCancelled() {
                        super.onDismissCancelled()
                        SCareLog.d(TAG, "onDismissCancelled")
                    }
                }
                keyguardManager.requestDismissKeyguard(this, callback)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the permission names and grant codes to the shared permission helper after the
        // framework call.
        onPermissionsRequestResult(permissions as Array<String>, grantResults)
    }

    companion object {
        var TAG = "AppBaseActivity"
    }

    abstract fun getBaseActivityManager(): BaseActivityManager
}
