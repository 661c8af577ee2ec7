/*
 * Hosts SearchFragment in the container and passes each launch or new intent's action and "query"
 * extra to SearchViewModel. UI state is observed through SearchCallback. Ctrl+F focuses the
 * fragment's search view. The home button hides the keyboard, logs the event and finishes. If no
 * back target applies and this is the task root, it opens the main activity before finishing.
 */
package com.samsung.android.voc.search

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AnalyticsLogger
import unnamed.LogWriter
import unnamed.Logger
import unnamed.SearchCallback
import unnamed.SearchFragment
import unnamed.SearchHelper
import unnamed.SearchViewModel
import unnamed.applyWindowInsets

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity() {
    private val viewModel by viewModels<SearchViewModel>()
    private val logger by lazy { Logger.get() }

    @JvmField
    @Inject
    var searchHelper: SearchHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_toolbar_container)
        setToolbarTitle(-1)

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding another would duplicate it.
        if (savedInstanceState == null) {
            val fragment = SearchFragment()
            // The intent extras become the fragment arguments unchanged.
            fragment.arguments = intent?.extras
            replaceFragment(fragment)
        }

        viewModel.uiState.observe(this, SearchCallback(this, 28))

        val log = logger
        if (Logger.DEBUG) {
            val tag = log.tag()
            LogWriter.debug(log.prefix, "onCreate: $intent", tag)
        }
        // Runs on every onCreate, including recreation.
        viewModel.handleIntent(intent?.action, intent?.getStringExtra("query"))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Ctrl+F moves the focus to the search field
        if (keyCode == KeyEvent.KEYCODE_F && event.isCtrlPressed) {
            // Requires the container fragment to be a SearchFragment; the non-null cast fails
            // otherwise.
            val fragment =
                supportFragmentManager.findFragmentById(R.id.container) as SearchFragment
            fragment.mSearchView.requestFocus()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls, such as the extras check on home,
        // see the newest one.
        setIntent(intent)

        val log = logger
        if (Logger.DEBUG) {
            val tag = log.tag()
            LogWriter.debug(log.prefix, "onNewIntent: $intent", tag)
        }
        viewModel.handleIntent(intent?.action, intent?.getStringExtra("query"))
    }

    override fun onStart() {
        super.onStart()
        applyWindowInsets(this, findViewById<View>(R.id.container))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The focused view's window token is needed to dismiss the soft keyboard.
                val view = getCurrentFocus()
                if (view != null) {
                    val imm =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
                AnalyticsLogger.logEvent("SBS11", "EBS101")
                // With extras and a non-empty backTarget it only finishes. Otherwise, as the task
                // root, it starts the main activity first, so finishing leaves the user in the
                // app.
                if (getIntent().getExtras() != null && !TextUtils.isEmpty(viewModel.backTarget)) {
                    finish()
                } else {
                    if (isTaskRoot) {
                        ActionUri.NORMAL_MAIN_ACTIVITY.perform(this, null)
                    }
                    finish()
                }
            }
        }

        // Reached even after handling home, so the result is whatever super returns.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreen(this, "SBS11")
    }
}
