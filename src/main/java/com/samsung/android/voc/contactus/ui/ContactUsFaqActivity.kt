/*
 * Hosts the FAQ screen in the same floating-toolbar Compose container that the main contact-us
 * screen uses, filling its content view with ContactUsFaqScreen. It logs "SCU2" on each resume and
 * logs ECU31 through the injected usabilityLogger when Up is chosen. After each start it rebuilds
 * the options menu whenever the layout changes.
 */
package com.samsung.android.voc.contactus.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import com.samsung.android.voc.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.BindingUtils
import unnamed.CommonActivityFloatingToolbarComposeContainerBinding
import unnamed.ContactUsFaqScreen
import unnamed.ContactUsFaqViewModel
import unnamed.FloatingScrollState
import unnamed.LayoutChangeHelper
import unnamed.ScrollStateProvider
import unnamed.StateHolders
import unnamed.UsabilityLog
import unnamed.UsabilityLogger

@AndroidEntryPoint
class ContactUsFaqActivity : Hilt_ContactUsFaqActivity() {

    private val viewModel: ContactUsFaqViewModel by viewModels()
    @Inject lateinit var usabilityLogger: UsabilityLogger
    private lateinit var binding: CommonActivityFloatingToolbarComposeContainerBinding
    private val scrollAdapter = FloatingScrollState()
    private val stateHolder = StateHolders.create(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindingUtils.setContentView(R.layout.common_activity_floating_toolbar_compose_container, this)
        setupToolbar(R.string.faqs)
        binding.seslFloatingToolbarLayout.attach(this)
        binding.seslFloatingToolbarLayout.setFloatingScrollableAdapter(scrollAdapter.scrollableAdapter)
        ScrollStateProvider.setupTouchEvent(binding.contentComposeView, true)
        binding.contentComposeView.setContent { ContactUsFaqScreen(this) }
    }

    override fun onResume() {
        super.onResume()
        UsabilityLog.screenLog(this, "SCU2")
    }

    override fun onStart() {
        super.onStart()
        // This class defines no onCreateOptionsMenu of its own, so the rebuild triggered here uses
        // the inherited menu handling.
        LayoutChangeHelper.observe({ invalidateOptionsMenu() }, binding.mainContent, this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Unlike the main screen, this event goes through the injected logger rather than the
            // static UsabilityLog. The super call still performs the default Up handling.
            usabilityLogger.sendEventLog("SCU2", "ECU31")
        }
        return super.onOptionsItemSelected(item)
    }
}
