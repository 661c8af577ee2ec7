/*
 * Hosts a Compose page inside a floating-toolbar layout whose title is the symptom name passed in
 * the intent. In onCreate the binding is set up first, then the toolbar and title. After that the
 * Compose content renders the view model's UI state, and last the floating toolbar gets the
 * scrollable adapter. Home presses are logged through the injected logger before default handling
 * runs, and onStart registers the activity with FullBrowseHolder.
 */
package com.samsung.android.voc.warrantycare

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.samsung.android.voc.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.CommonActivityFloatingToolbarComposeContainerBinding
import unnamed.FloatingScrollableAdapter
import unnamed.FullBrowseHolder
import unnamed.ULogger
import unnamed.WarrantyCareViewModel
import unnamed.r62

@AndroidEntryPoint
class WarrantyCareActivity : Hilt_WarrantyCareActivity() {

    private val viewModel by viewModels<WarrantyCareViewModel>()

    @Inject
    lateinit var uLogger: ULogger

    private lateinit var binding: CommonActivityFloatingToolbarComposeContainerBinding

    private val scrollableAdapter = FloatingScrollableAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = r62.c(R.layout.common_activity_floating_toolbar_compose_container, this) as CommonActivityFloatingToolbarComposeContainerBinding

        initToolbar(-1)

        // If the extra is missing, the title falls back to an empty string rather than null.
        val symptomKey = intent.getStringExtra("symptomName") ?: ""
        supportActionBar?.run {
            title = symptomKey
        }

        binding.seslFloatingToolbarLayout.applyDelegate(this)

        binding.contentComposeView.setContent {
            // collectAsState recomposes the page each time uiState emits a new value.
            val state by viewModel.uiState.collectAsState()
            WarrantyCarePage(state)
        }

        binding.seslFloatingToolbarLayout.setFloatingScrollableAdapter(scrollableAdapter.adapter)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> uLogger.insertEventLog("1050", "10501")
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        FullBrowseHolder.setCurrentActivity(this)
    }
}
