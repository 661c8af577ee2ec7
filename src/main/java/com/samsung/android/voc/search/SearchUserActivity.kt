/*
 * Opens user search for picking a message recipient, but only when a session exists for the
 * current login mode. The SearchFragment arguments are the intent extras plus a fixed USERS
 * category and a recipient-search flag. The view model comes from a custom factory backed by a
 * search-history repository over AppDatabase. The intent's action and query go to the view model
 * on first creation and on each new intent.
 */
package com.samsung.android.voc.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.samsung.android.voc.R
import com.samsung.android.voc.common.database.AppDatabase
import com.samsung.android.voc.search.history.SearchHistoryRepository
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AccountApi
import unnamed.DisplayUtils
import unnamed.GuestSessionHolder
import unnamed.LogWriter
import unnamed.Logger
import unnamed.SearchFragment
import unnamed.UserSessionHolder

@AndroidEntryPoint
class SearchUserActivity : Hilt_SearchUserActivity() {
    /**
     * The factory builds SearchViewModel directly from the application and a repository over the
     * database's search-history DAO.
     */
    private val viewModel by viewModels<SearchViewModel> {
        viewModelFactory {
            initializer {
                SearchViewModel(application, SearchHistoryRepository(AppDatabase.getInstance(application).getSearchHistoryDao()))
            }
        }
    }
    private val logger by lazy { Logger() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logged-in users need a UserSessionHolder session, and guests need a GuestSessionHolder
        // session.
        val sessionReady = if (AccountApi.isLoggedIn()) {
            UserSessionHolder.session != null
        } else {
            GuestSessionHolder.session != null
        }

        // Without a session there is nobody to search for as a message recipient
        if (!sessionReady) {
            finish()
            // Returning here skips the layout and fragment setup entirely.
            return
        }

        setContentView(R.layout.activity_no_toolbar_container)
        setToolbarTitle(-1)

        if (savedInstanceState == null) {
            val args = Bundle().apply {
                // Extras are copied first so the two fixed keys written after them override any
                // same-named extras, such as an incoming searchCategory.
                intent?.extras?.let { putAll(it) }
                putString(
                    "searchCategory", SearchResultType.USERS.getType()
                )
                putBoolean(
                    "messageRecipientSearch", true
                )
            }
            val fragment = SearchFragment()
            fragment.arguments = args
            replaceFragment(fragment)
        }

        val log = logger
        if (Logger.isDebugEnabled()) {
            val tag = log.getTag()
            LogWriter.debug(log.getPrefix(), "onCreate: $intent", tag)
        }
        // Only on fresh creation, so a recreated activity does not re-run the launch intent's
        // query.
        if (savedInstanceState == null) {
            viewModel.handleIntent(intent?.action, intent?.getStringExtra("query"))
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)

        val log = logger
        if (Logger.isDebugEnabled()) {
            val tag = log.getTag()
            LogWriter.debug(log.getPrefix(), "onNewIntent: $intent", tag)
        }
        // Unlike onCreate, every new intent is handled.
        viewModel.handleIntent(intent?.action, intent?.getStringExtra("query"))
    }

    override fun onStart() {
        super.onStart()
        // The safe call skips insets when the layout has no container.
        findViewById<View>(R.id.container)?.let { DisplayUtils.applyWindowInsets(it, window) }
    }
}
