/*
 * Shows one solution story in a Compose screen backed by SolutionDetailViewModel, with an empty
 * action bar title. If the screen was launched with the executed_by_s_finder extra, both the back
 * press and the home button first open the main activity; back then finishes this activity. Each
 * resume logs a screen view with a JSON context holding the story id, referer and activity title.
 * The search menu item opens the search screen limited to solution results.
 */
package com.samsung.android.voc.solution

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.search.SearchResultType
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import unnamed.ScreenLogger
import unnamed.SearchMenuHelper
import unnamed.SearchableScreen
import unnamed.SolutionDetailViewModel
import unnamed.ToolbarHelper

@AndroidEntryPoint
class SolutionDetailActivity : Hilt_SolutionDetailActivity(), SearchableScreen {

    lateinit var toolbarHelper: ToolbarHelper
    private val viewModel: SolutionDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_activity_toolbar_compose_container)
        setToolbarTitle(-1)
        // Runs after setToolbarTitle, so the action bar ends up with an empty title.
        supportActionBar?.title = ""

        val executedBySFinder =
            intent.extras?.getBoolean("executed_by_s_finder") == true
        // The enabled callback replaces default back handling, so finish is called explicitly
        // after the optional jump to the main activity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Opened from the finder: go back to the main screen
                    if (executedBySFinder) {
                        ActionUri.MAIN_ACTIVITY.perform(this@SolutionDetailActivity)
                    }
                    finish()
                }
            })

        findViewById<ComposeView>(R.id.container).setContent {
            // Unlike the two list screens, no floating toolbar padding is passed here.
            SolutionDetailScreenMain(
                viewModel,
                paddingStore = null
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_step_by_step, menu)
        menu.findItem(R.id.search)?.let { SearchMenuHelper.setup(it, this) }
        return super.onCreateOptionsMenu(menu)
    }

    override fun performSearch(query: String?) {
        Bundle().apply {
            putString("searchCategory", SearchResultType.SOLUTION.type)
            query?.run { putString("query", this) }
            ActionUri.SEARCH.perform(this@SolutionDetailActivity, this)
        }
    }

    override fun onResume() {
        super.onResume()
        // org.json's put removes the key when the value is null, so a null story id or referer is
        // simply left out of the logged context.
        val contextJson = JSONObject().apply {
            put("id", viewModel.storyId)
            put("referer", viewModel.referer)
            put("label", title)
        }
        ScreenLogger.log(this, "SFQ8", contextJson.toString(), 4)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.search -> performSearch(null)
            // Home reads the extra again from the intent rather than using the value captured in
            // onCreate. With no extras nothing extra happens, and super handles the item
            // afterwards in either case.
            android.R.id.home -> intent.extras?.let {
                if (it.getBoolean("executed_by_s_finder")) {
                    ActionUri.MAIN_ACTIVITY.perform(this)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
