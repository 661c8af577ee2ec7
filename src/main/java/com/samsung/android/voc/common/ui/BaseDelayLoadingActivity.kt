/*
 * Holds back page content until app initialization completes. onCreate installs a layout with
 * toolbar, progress bar and error view, then subscribes to InitManager through requestInit. Each
 * integer status is mapped to a view state: loading shows the spinner, success hides it and calls
 * showNormalPage with the launching intent, and failure or any other value shows a toast and the
 * error view. Tapping the retry text clears InitManager and subscribes again. Subclasses draw
 * their content in showNormalPage, which also runs for each new intent after the top fragment is
 * popped.
 */
package com.samsung.android.voc.common.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.samsung.android.voc.R
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.network.InitManager
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.widget.SMToast
import java.util.Observable
import java.util.Observer

abstract class BaseDelayLoadingActivity : BaseActivity() {
    private var errorView: View? = null
    private var loadingProgressBar: ProgressBar? = null
    private var retryTextView: TextView? = null
    private var errorTextView: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TAG = this::class.java.simpleName
        setContentView(R.layout.common_activity_toolbar_loading_container)
        // With no window background, only the layout's own background is drawn.
        window.setBackgroundDrawable(null)
        // Must follow setContentView, because setActionBar looks up R.id.toolbar in the installed
        // layout.
        setActionBar()
        Utility.setStatusBarVisibility(this)
        initViewId()
        requestInit()
    }

    private fun initViewId() {
        errorView = findViewById(R.id.error_view)
        loadingProgressBar = findViewById(R.id.progress_bar)
        // Both texts are looked up inside the error view; if it is missing, they stay null and
        // retry gets no click listener.
        retryTextView = errorView?.findViewById(R.id.empty_click_text_view)
        errorTextView = errorView?.findViewById(R.id.empty_text_view)
        retryTextView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Clears the shared InitManager state before subscribing again, so a failed run
                // can start over.
                restartInitializer()
            }
        })
    }

    protected fun restartInitializer() {
        InitManager.instance.cleared()
        requestInit()
    }

    protected fun requestInit() {
        InitManager.instance.observeAndStart(this, object : Observer {
            override fun update(observable: Observable?, arg: Any?) {
                // Updates can arrive after the activity is no longer usable; those are dropped
                // here.
                if (!isActivityAvailable()) return

                // 1: loading, 3: initialized, 2: initialization failed
                when (arg as Int) {
                    1 -> {
                        showLoadingView()
                    }
                    // For example, status 3 hides both the spinner and the error view, then passes
                    // getIntent() to showNormalPage.
                    3 -> {
                        hideLoadingView()
                        showNormalPage(intent)
                    }
                    2 -> {
                        SMToast.showText(R.string.error_init_fail)
                        showErrorView()
                    }
                    else -> {
                        // Any status outside 1–3, such as 0, shows the unknown-error toast plus
                        // the generic error view.
                        SMToast.showText(R.string.error_unknown_noti)
                        showErrorView()
                    }
                }
            }
        })
    }

    protected fun showLoadingView() {
        errorView?.visibility = View.GONE
        loadingProgressBar?.visibility = View.VISIBLE
    }

    protected fun hideLoadingView() {
        errorView?.visibility = View.GONE
        loadingProgressBar?.visibility = View.GONE
    }

    protected fun showErrorView() {
        showErrorView(R.string.error_unknown)
    }

    /**
     * Shared by the generic, network and login variants: it shows the error view with the given
     * string resource and hides the spinner.
     */
    private fun showErrorView(notifyText: Int) {
        errorView?.visibility = View.VISIBLE
        errorTextView?.text = getString(notifyText)
        loadingProgressBar?.visibility = View.GONE
    }

    protected fun showNetworkNotifyView() {
        showErrorView(R.string.device_network_error_dialog_title)
    }

    protected fun showLoginNotifyView() {
        showErrorView(R.string.device_need_account_verification_title)
    }

    override fun onNewIntent(intent: Intent) {
        SCareLog.d(TAG, "onNewIntent")
        super.onNewIntent(intent)
        // showNormalPage gets the new intent directly; this method does not update getIntent(),
        // which the init observer passes on status 3.
        popFragment()
        showNormalPage(intent)
    }

    override fun getBaseActivityManager(): BaseActivityManager {
        // Each call builds a new manager bound to this activity.
        return BaseActivityManager( this )
    }

    /**
     * Does nothing by default; subclasses override it to show their page once initialization
     * succeeds.
     */
    open fun showNormalPage(srcIntent: Intent) {}
}
