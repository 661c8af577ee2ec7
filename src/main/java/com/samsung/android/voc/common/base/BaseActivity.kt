/*
 * Base for the app's activities. It wires a toolbar into the support action bar with an up button
 * that finishes the activity, and swaps fragments into R.id.container. It reapplies status bar
 * visibility on create and on configuration change. On pause it forwards the lifecycle to
 * usability logging when both config checks pass, and on resume it asks to dismiss a locked
 * keyguard when shared CommonData requests it. Subclasses must implement isSavedState and can post
 * to the shared main-thread handler, whose pending work is dropped in onDestroy.
 */
package com.samsung.android.voc.common.base

import android.app.Activity
import android.app.KeyguardManager
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.deeplink.DeepLinkConnections
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogManager
import com.samsung.android.voc.common.util.ConfigUtils
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.widget.V26Toolbar

abstract class BaseActivity : AppCompatActivity(), IActivityFinishChecker, DeepLinkConnections {
    /**
     * Holds the toolbar found by setActionBar. It stays null until that runs, and also when the
     * layout has no R.id.toolbar.
     */
    protected var actualToolbar: V26Toolbar? = null
    /**
     * Defaults to the runtime subclass name, so log lines name the concrete activity.
     */
    protected var logTag: String = this.javaClass.simpleName
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    protected val handler = Handler(Looper.getMainLooper())
    /**
     * True while the activity is neither finishing nor destroyed; delayed callbacks can check it
     * before touching views or fragments.
     */
    protected fun isActivityAvailable(): Boolean {
        return !isFinishing && !isDestroyed
    }

    abstract override fun isSavedState(): Boolean

    /**
     * Call after setContentView. The nullable cast lets layouts without a toolbar pass, but a
     * non-V26Toolbar view with that id makes the cast throw. Zero insets remove the default start
     * gap. The up indicator is set only when a support action bar exists, which a theme can supply
     * even without a toolbar.
     */
    protected open fun setActionBar() {
        val mToolbar = findViewById<View>(R.id.toolbar) as V26Toolbar?
        actualToolbar = mToolbar
        if (mToolbar != null) {
            mToolbar.setContentInsetsAbsolute(0, 0)
            mToolbar.setContentInsetStartWithNavigation(0)
            setSupportActionBar(mToolbar)
        }
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.actionbar_up_button)
            actionBar.setHomeActionContentDescription(R.string.action_bar_back_button_navigate_up)
        }
    }

    /**
     * Does nothing until setActionBar has found a toolbar.
     */
    fun requestFocusOnActionBar() {
        if (actualToolbar != null) {
            actualToolbar!!.requestFocus()
        }
    }

    /**
     * The up button finishes this activity instead of navigating to a parent; other items get the
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Replaces whatever is in R.id.container without adding to the back stack; null is ignored.
     * The tag joins class name and hash code, e.g. "MyFragment_12345". Committing with state loss
     * allowed avoids an exception after onSaveInstanceState, and executePendingTransactions
     * applies the swap before returning.
     */
    protected open fun attachFragmentAsSingle(fragment: Fragment?) {
        fragment ?: return
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment, fragment.javaClass.simpleName + "_" + fragment.hashCode())
        transaction.commitAllowingStateLoss()
        fragmentManager.executePendingTransactions()
    }

    /**
     * Pops synchronously. IllegalStateException, as thrown when popping after state is saved, and
     * NullPointerException are logged and swallowed, so callers get no sign that nothing was
     * popped.
     */
    protected open fun popFragment() {
        try {
            supportFragmentManager.popBackStackImmediate()
        } catch (e: IllegalStateException) {
            SCareLog.e(logTag, e.message)
        } catch (e: NullPointerException) {
            SCareLog.e(logTag, e.message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.setStatusBarVisibility(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Utility.setStatusBarVisibility(this)
    }

    override fun onPause() {
        super.onPause()
        // The lifecycle event is forwarded only when the intro is checked and get-help is
        // supported.
        if (ConfigUtils.isIntroChecked(this) && ConfigUtils.isSupportGetHelp()) {
            UsabilityLogManager.trackLifeCycleIfOkay(this@BaseActivity.application, Lifecycle.Event.ON_PAUSE)
        }
    }

    override fun onResume() {
        super.onResume()
        // The callback only logs the outcome, so the activity carries on the same way whether the
        // dismissal succeeds, is cancelled or fails.
        if (CommonData.getInstance().isNeedToDismiss) {
            val km = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            if (km.isKeyguardLocked) {
                km.requestDismissKeyguard(this, object : KeyguardManager.KeyguardDismissCallback() {
                    override fun onDismissSucceeded() {
                        super.onDismissSucceeded()
                        SCareLog.d(logTag, "onDismissSucceeded")
                    }

                    override fun onDismissError() {
                        super.onDismissError()
                        SCareLog.d(logTag, "onDismissError")
                    }

                    override fun onDismissCancelled() {
                        super.onDismissCancelled()
                        SCareLog.d(logTag, "onDismissCancelled")
                    }
                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending runnable and message on this handler, so delayed work
        // posted by subclasses does not run against a destroyed activity.
        handler.removeCallbacksAndMessages(null)
    }
    companion object {
        const val REQUEST_CODE_ADD_ACCOUNT = 2000
        const val RESULT_CODE_OK = Activity.RESULT_OK
        const val RESULT_CODE_CANCELED = Activity.RESULT_CANCELED
        /**
         * Uses the first user-defined result code, so this value differs from both OK and
         * CANCELED.
         */
        const val RESULT_CODE_FAILED = Activity.RESULT_FIRST_USER
    }
}
