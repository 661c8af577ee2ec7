/*
 * Shows a screen only after a shared initialisation step has finished. onCreate inflates the
 * loading container, looks up the error and progress views, then asks InitManager to start
 * initialisation and report back. Each reported result switches between the progress bar, the
 * error view and the subclass's showNormalPage. The retry text clears InitManager and requests
 * again, so a failed run can be restarted from the error view.
 */
package com.samsung.android.voc.gethelp.common.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.samsung.android.voc.R
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.gethelp.common.network.InitManager
import java.util.Observable

abstract class BaseDelayLoadingActivity : BaseGethelpActivity() {
    private var errorView: View? = null
    private var loadingProgressBar: ProgressBar? = null
    private var retryTextView: TextView? = null
    private var errorTextView: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_activity_toolbar_loading_container)
        getWindow().setBackgroundDrawable(null)
        setActionBar()
        Utility.setStatusBarVisibility(this)
        // Must run after setContentView so findViewById can find the inflated views, and before
        // requestInit so the first result can find the views it toggles.
        initViewId()
        requestInit()
    }

    private fun initViewId() {
        errorView = findViewById(R.id.error_view)
        loadingProgressBar = findViewById(R.id.progress_bar)
        // Both texts are looked up inside errorView, so if error_view is absent they stay null and
        // the retry link never gets a listener.
        retryTextView = errorView?.findViewById(R.id.empty_click_text_view)
        errorTextView = errorView?.findViewById(R.id.empty_text_view)
        retryTextView?.setOnClickListener { v: View? -> restartInitializer() }
    }

    /**
     * Calls cleared() on the shared InitManager before observing again; the retry link is the
     * caller inside this class.
     */
    protected fun restartInitializer() {
        InitManager.instance.cleared()
        requestInit()
    }

    protected fun requestInit() {
        // Results that arrive while isActivityAvailable is false are dropped, so no view or toast
        // is touched.
        InitManager.instance.observeAndStart(this) { observable: Observable?, result: Any? ->
            if (!isActivityAvailable) {
                return@observeAndStart
            }
            // The result must be an Int; a null or any other type makes this cast throw.
            when (result as Int) {
                1 -> {
                    showLoadingView()
                }
                // The toast names the init failure, but showErrorView() fills the error text with
                // the generic error_unknown string.
                2 -> {
                    SMToast.showText(R.string.error_init_fail)
                    showErrorView()
                }
                3 -> {
                    // Hides both progress and error views before handing the launching intent to
                    // the subclass.
                    hideLoadingView()
                    showNormalPage(getIntent())
                }
                else -> {
                    SMToast.showText(R.string.error_unknown_noti)
                    showErrorView()
                }
            }
        }
    }

    /**
     * Empty by default; reached with getIntent() after a successful init and with the new intent
     * from onNewIntent.
     */
    open fun showNormalPage(srcIntent: Intent) {}
    protected fun showLoadingView() {
        if (errorView != null) {
            errorView!!.visibility = View.GONE
        }
        if (loadingProgressBar != null) {
            loadingProgressBar!!.visibility = View.VISIBLE
        }
    }

    protected fun hideLoadingView() {
        if (errorView != null) {
            errorView!!.visibility = View.GONE
        }
        if (loadingProgressBar != null) {
            loadingProgressBar!!.visibility = View.GONE
        }
    }

    protected fun showErrorView() {
        showErrorView(R.string.error_unknown)
    }

    /**
     * Shows the error view, sets its message from the string resource id and hides the progress
     * bar; the retry link stays active whichever message is shown.
     */
    private fun showErrorView(notifyText: Int) {
        if (errorView != null) {
            errorView!!.visibility = View.VISIBLE
        }
        if (errorTextView != null) {
            errorTextView!!.text = getString(notifyText)
        }
        if (loadingProgressBar != null) {
            loadingProgressBar!!.visibility = View.GONE
        }
    }

    protected fun showNetworkNotifyView() {
        showErrorView(R.string.device_network_error_dialog_title)
    }

    protected fun showLoginNotifyView() {
        showErrorView(R.string.device_need_account_verification_title)
    }

    /**
     * Calls popFragment, then passes the new intent straight to showNormalPage without running
     * InitManager again.
     */
    override fun onNewIntent(intent: Intent) {
        SCareLog.d(logTag, "onNewIntent")
        super.onNewIntent(intent)
        popFragment()
        showNormalPage(intent)
    }
}
