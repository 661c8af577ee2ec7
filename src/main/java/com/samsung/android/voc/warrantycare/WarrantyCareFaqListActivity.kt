/*
 * Shows the warranty-care FAQ list as a Compose page inside a floating-toolbar layout titled with
 * the FAQs string. Unlike the symptom screen, it hands the scrollable adapter to the toolbar
 * before setting the Compose content. All of its logging goes through the view model: a page log
 * on every resume and an event log when home is pressed. onStart registers the activity with
 * FullBrowseHolder.
 */
package com.samsung.android.voc.warrantycare

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.samsung.android.voc.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.CommonActivityFloatingToolbarComposeContainerBinding
import unnamed.FloatingScrollableAdapter
import unnamed.FullBrowseHolder
import unnamed.WarrantyCareFaqListViewModel
import unnamed.r62

@AndroidEntryPoint
class WarrantyCareFaqListActivity : Hilt_WarrantyCareFaqListActivity() {

    private lateinit var binding: CommonActivityFloatingToolbarComposeContainerBinding

    private val viewModel by viewModels<WarrantyCareFaqListViewModel>()

    private val scrollableAdapter = FloatingScrollableAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = r62.c(R.layout.common_activity_floating_toolbar_compose_container, this) as CommonActivityFloatingToolbarComposeContainerBinding

        initToolbar(R.string.faqs)

        binding.seslFloatingToolbarLayout.applyDelegate(this)
        binding.seslFloatingToolbarLayout.setFloatingScrollableAdapter(scrollableAdapter.adapter)

        binding.contentComposeView.setContent {
            val state by viewModel.uiState.collectAsState()
            // The page recomposes with each new uiState value collected here.
            WarrantyCareFaqListPage(state = state)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> viewModel.sendEventLog("10541")
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, not only after creation, so the page log repeats whenever the
        // user comes back to this screen.
        viewModel.uLogger.insertPageLog("1054")
    }

    override fun onStart() {
        super.onStart()
        FullBrowseHolder.setCurrentActivity(this)
    }
}
