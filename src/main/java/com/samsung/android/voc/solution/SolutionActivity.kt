/*
 * Shows the solutions list in Compose inside a data-bound layout that has an app bar and a
 * floating toolbar, and turns screen events into navigation. The Compose screen reports events
 * through one callback. Adapter updates are stored in a FloatingAdapterHolder, whose adapter the
 * floating toolbar layout received at creation. A click on a story with a non-empty id is logged
 * and opens the solution detail screen. The search menu item and performSearch both open the
 * search screen limited to solution results.
 */
package com.samsung.android.voc.solution

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.search.SearchResultType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.FloatingAdapterHolder
import unnamed.FloatingToolbarComposeBinding
import unnamed.LayoutHelper
import unnamed.ScreenLogger
import unnamed.SearchMenuHelper
import unnamed.SearchableScreen
import unnamed.SolutionViewModel
import unnamed.ToolbarHelper

@AndroidEntryPoint
class SolutionActivity : Hilt_SolutionActivity(), SearchableScreen {

    private val viewModel: SolutionViewModel by viewModels()
    private val floatingAdapterHolder = FloatingAdapterHolder()
    private val searchVisible = MutableStateFlow(false)
    /**
     * One listener instance is kept as a field so that the object added to the app bar in onCreate
     * is the same one removed in onDestroy.
     */
    private val scrollListener = ScrollListener()

    /**
     * Set in onCreate; onDestroy checks isInitialized before using it.
     */
    lateinit var binding: FloatingToolbarComposeBinding
    lateinit var toolbarHelper: ToolbarHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.common_activity_floating_toolbar_compose_container
        )
        setToolbarTitle(R.string.solutions)

        binding.appBarComposeView.setContent {
            AppBarSearchBoxComposeScreen(
                viewModel = toolbarHelper.appBarSearchBoxViewModel,
                screen = { modifier -> Filler(modifier) },
                false
            )
        }
        binding.appBar.addOnScrollListener(scrollListener)
        binding.seslFloatingToolbarLayout.apply {
            attach(this@SolutionActivity)
            // The layout takes the holder's adapter only once, here; later AdapterUpdate events
            // replace the adapter stored in the holder.
            setFloatingScrollableAdapter(floatingAdapterHolder.adapter)
        }
        binding.scrollAwareComposeView.setContent {
            SolutionScreenMain(
                binding.seslFloatingToolbarLayout.padding,
                viewModel, object : SolutionScreenCallback {
                    override fun onEvent(event: SolutionScreenEvent) {
                        when (event) {
                            is SolutionScreenEvent.AdapterUpdate -> {
                                floatingAdapterHolder.adapter = event.adapter
                            }
                            is SolutionScreenEvent.Clicked -> {
                                // A click with an empty story id is dropped, with no logging and
                                // no navigation. For storyTitle "Battery" and storyId "42", the
                                // logged detail is "Battery/42".
                                event.storyId.takeIf { it.isNotEmpty() }?.let { storyId ->
                                    val eventId = "${ID_PREFIX}CM02"
                                    val eventDetail =
                                        "${event.storyTitle}/$storyId"

                                    searchVisible.value = false

                                    ScreenLogger.logWithPreScreen(
                                        "SFQ6",
                                        eventId,
                                        eventDetail,
                                        RESUMED
                                    )

                                    // Opens the detail screen with the story id as its only extra,
                                    // under the key step_by_step_story_id, and sets the launch
                                    // intent's action to ACTION_VIEW.
                                    ActionUri.SOLUTION_DETAIL.perform(
                                        this@SolutionActivity,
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
                }
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_step_by_step, menu)
        // The search item is wired to this screen through SearchMenuHelper only when the inflated
        // menu contains it.
        menu.findItem(R.id.search)?.let { SearchMenuHelper.setup(it, this) }
        return super.onCreateOptionsMenu(menu)
    }

    override fun performSearch(query: String?) {
        // The search call runs inside apply, so this refers to the Bundle being passed on. A null
        // query sends only the category.
        Bundle().apply {
            putString("searchCategory", SearchResultType.SOLUTION.type)
            query?.run { putString("query", this) }
            ActionUri.SEARCH.perform(this@SolutionActivity, this)
        }
    }

    override fun onResume() {
        super.onResume()
        ScreenLogger.log(this, "SFQ6", null, 6)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, after onCreate has set binding. It hands LayoutHelper a callback that
        // refits the scroll-aware Compose view, along with the main content view and this
        // activity, and repeats on every start.
        LayoutHelper.observeLayout(
            { binding.scrollAwareComposeView.fitView() },
            binding.mainContent,
            this
        )
    }

    override fun onDestroy() {
        // Because binding is lateinit, reading it before onCreate assigned it would throw, so the
        // listener is removed only when binding exists.
        if (::binding.isInitialized) {
            binding.appBar.removeOnScrollListener(scrollListener)
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A search item tap opens the search screen with no query, and the item is still passed to
        // super, whose result is returned.
        if (item.itemId == R.id.search) performSearch(null)
        return super.onOptionsItemSelected(item)
    }

}
