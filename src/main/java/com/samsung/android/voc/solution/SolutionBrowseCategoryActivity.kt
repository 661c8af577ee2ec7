/*
 * Shows the solution stories of one category in a Compose screen with a floating toolbar, using
 * BrowseCategoryViewModel.category as the action bar title. One callback receives the screen's
 * events. It stores floating adapter updates in a FloatingAdapterHolder and records reported
 * states in categoryState. For a click on a story with a non-empty id, it logs the click and opens
 * the solution detail screen. Back presses go to the view model, and if the screen was opened with
 * the executed_by_s_finder extra, they first open the main activity. Search from the menu opens
 * the search screen limited to solution results.
 */
package com.samsung.android.voc.solution

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.search.SearchResultType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.BrowseCategoryViewModel
import unnamed.FloatingAdapterHolder
import unnamed.FloatingToolbarComposeBinding
import unnamed.LayoutHelper
import unnamed.ScreenLogger
import unnamed.SearchMenuHelper
import unnamed.SearchableScreen
import unnamed.ToolbarHelper

@AndroidEntryPoint
class SolutionBrowseCategoryActivity : Hilt_SolutionBrowseCategoryActivity(), SearchableScreen {

    companion object {
        private const val DEFAULT_STATE = 0
    }

    private val viewModel: BrowseCategoryViewModel by viewModels()
    private val floatingAdapterHolder = FloatingAdapterHolder()
    /**
     * Starts at DEFAULT_STATE (0) and afterwards holds the last state reported by an
     * OnStateChanged event.
     */
    private val categoryState = MutableStateFlow(DEFAULT_STATE)

    lateinit var binding: FloatingToolbarComposeBinding
    lateinit var toolbarHelper: ToolbarHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras or a missing key give false, since only an explicit true passes the ==
        // true check.
        val executedBySFinder =
            intent.extras?.getBoolean("executed_by_s_finder") == true
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.common_activity_floating_toolbar_compose_container
        )
        setToolbarTitle(R.string.beta_program_tips)
        // Replaces the title set on the line above with the view model's category, whenever an
        // action bar exists.
        supportActionBar?.title = viewModel.category
        binding.seslFloatingToolbarLayout.apply {
            attach(this@SolutionBrowseCategoryActivity)
            // The layout takes the holder's adapter once, here; AdapterUpdate events later replace
            // the adapter kept in the holder.
            setFloatingScrollableAdapter(floatingAdapterHolder.adapter)
        }
        // The callback is registered enabled, so it replaces default back handling while this
        // activity lives. Nothing here calls finish, so what back does is left to
        // viewModel.onBackPressed.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Opened from the finder: go back to the main screen
                    if (executedBySFinder) {
                        // Opens the main activity first, then still passes the back press on to
                        // the view model.
                        ActionUri.MAIN_ACTIVITY.perform(this@SolutionBrowseCategoryActivity)
                    }
                    viewModel.onBackPressed()
                }
            })

        binding.scrollAwareComposeView.setContent {
            BrowseCategoryScreenMain(
                viewModel = viewModel,
                paddingStore = binding.seslFloatingToolbarLayout.padding,
                callback = object : BrowseCategoryScreenCallback {
                    // Each event type maps to one action. For a Clicked event with category
                    // "Wifi", storyTitle "Battery" and storyId "42", the logged detail is
                    // "Wifi/Battery/42". An empty storyId drops the click entirely.
                    override fun onEvent(event: BrowseCategoryScreenEvent) {
                        when (event) {
                            is BrowseCategoryScreenEvent.AdapterUpdate ->
                                floatingAdapterHolder.adapter = event.adapter

                            is BrowseCategoryScreenEvent.OnStateChanged ->
                                categoryState.value = event.state

                            is BrowseCategoryScreenEvent.Clicked ->
                                event.storyId.takeIf { it.isNotEmpty() }?.let { storyId ->
                                    ScreenLogger.logWithPreScreen(
                                        "SFQ7",
                                        "${ID_PREFIX}CM02",
                                        "${viewModel.category}/${event.storyTitle}/$storyId",
                                        RESUMED
                                    )
                                    // Launches the detail screen the same way as the solutions
                                    // list: the story id is the single extra and ACTION_VIEW is
                                    // the intent action.
                                    ActionUri.SOLUTION_DETAIL.perform(
                                        this@SolutionBrowseCategoryActivity,
                                        Bundle(1).apply {
                                            putString("step_by_step_story_id", event.storyId)
                                        },
                                        null,
                                        options = { it.action = Intent.ACTION_VIEW }
                                    )
                                }

                        }
                    }
                }
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_step_by_step, menu)
        menu.findItem(R.id.search)?.let { SearchMenuHelper.setup(it, this) }
        return super.onCreateOptionsMenu(menu)
    }

    override fun performSearch(query: String?) {
        // A null query leaves out the query key and sends only the solution category.
        Bundle().apply {
            putString("searchCategory", SearchResultType.SOLUTION.type)
            query?.run { putString("query", this) }
            ActionUri.SEARCH.perform(this@SolutionBrowseCategoryActivity, this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After a search is started, the item still goes to super.
        if (item.itemId == R.id.search) performSearch(null)
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        ScreenLogger.log(this, "SFQ7", null, 6)
    }

    override fun onStart() {
        super.onStart()
        // Called on each start, when onCreate has already set binding, to give LayoutHelper a
        // callback that refits the Compose view for mainContent.
        LayoutHelper.observeLayout(
            { binding.scrollAwareComposeView.fitView() },
            binding.mainContent,
            this
        )
    }

}
