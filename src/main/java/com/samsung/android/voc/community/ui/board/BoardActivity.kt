/*
 * Hosts a community board. It puts a BoardFragment, built from the intent's extras, into the
 * container and wires the floating toolbar to this activity's scrollable adapter. Searches are
 * turned into a search action link whose bundle carries the community category, the query and an
 * optional app name. Up is ignored while the view model's FAB is expanded. Otherwise it logs the
 * event and either just finishes or first reopens the main activity on the community tab.
 */
package com.samsung.android.voc.community.ui.board

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.search.SearchResultType
import com.samsung.android.community.ui.base.CommunityBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import unnamed.BoardActionListener
import unnamed.BoardFragment
import unnamed.BoardViewModel
import unnamed.CommunityUtils
import unnamed.FloatingScrollableAdapter
import unnamed.ScreenLogger
import unnamed.ScrollableHost

@AndroidEntryPoint
class BoardActivity: CommunityBaseActivity(), BoardActionListener, ScrollableHost {

    /**
     * The same instance is handed to the floating toolbar and returned from getScrollableAdapter.
     */
    private val scrollableAdapter = FloatingScrollableAdapter()
    private val viewModel by viewModels<BoardViewModel>()

    override fun setUpContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_board)
        setNavigationMode(-1)

        if (savedInstanceState == null) {
            // The fragment is set only on fresh creation, because a restored fragment manager
            // already holds one.
            intent.let { setContentFragment(BoardFragment().also { f -> f.arguments = it.extras }) }
        }

        // The safe call skips the wiring when the layout has no floating toolbar.
        findViewById<FloatingToolbarLayout>(R.id.sesl_floating_toolbar_layout)?.apply {
            setFloatingScrollableAdapter(scrollableAdapter.adapter)
            attachHost(this@BoardActivity)
        }
    }

    override fun onSearch(query: String?) {
        // The search event is logged only if a board fragment is currently in the container.
        val content = supportFragmentManager.findFragmentById(R.id.container) as BoardFragment?
        if (content != null) {
            content.logger.tracker.logSearchEvent()
        }
        val r = Bundle().apply {
            putString("searchCategory", SearchResultType.COMMUNITY.type)
            intent?.extras?.getString("searchContactUsAppName", null)?.let {
                // An empty app name is left out, so the search bundle gets the key only when it
                // has a real value.
                if(!it.isNullOrEmpty()) {
                    putString("searchContactUsAppName", it)
                }
            }
            // A null query adds no "query" key at all.
            query?.let { putString("query", it) }
        }

        ActionUri.SEARCH.perform(this, r)
    }

    override fun onFabVisibilityChanged(visible: Boolean) {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // While the FAB is expanded, every options item is consumed and ignored, including up.
        if (viewModel.fab().isExpanded) {
            return true
        }
        if (item.itemId == android.R.id.home) {
            val content = supportFragmentManager.findFragmentById(R.id.container) as BoardFragment?
            if (content != null) {
                content.logger.tracker.logNavigateUpEvent()
            }

            val isFromContactUs = intent?.getBooleanExtra("isFromContactUs", false) ?: false
            val actionLinkCaller = intent?.getStringExtra("action_link_caller") ?: ""
            val isNaviUpAsBack = intent?.getBooleanExtra("perform_navi_up_as_back_button", false) ?: false
            // The hash id may be null here.
            val isBetaProject = CommunityUtils.isBetaProject(intent?.getStringExtra("betaProjectHashId"))
            // Each of these cases comes from a caller that expects plain closing. For example, a
            // launch with "action_link_caller" set to "DISCOVER" finishes without reopening the
            // main screen.
            if (isNaviUpAsBack || isFromContactUs || "DISCOVER" == actionLinkCaller || isBetaProject) {
                finish()
            } else {
                // The main activity is reopened on the COMMUNITY tab with no animation before this
                // activity finishes.
                ActionUri.NORMAL_MAIN_ACTIVITY.perform(
                    this, Bundle().also {
                        it.putInt("launchFlags", Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        it.putString("tab", "COMMUNITY")
                    }
                )
                finish()
            }
        }
        // Even after up has been handled, the result comes from the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        ScreenLogger.logScreen(this)
    }

    /**
     * This is the host side of attachHost.
     */
    override fun getScrollableAdapter(): FloatingScrollableAdapter {
        return scrollableAdapter
    }

    override fun onScrollVisibilityChanged(visible: Boolean) {}
}
