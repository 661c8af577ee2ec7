/*
 * Hosts the beta good-tips list in the floating-toolbar layout, drawn by a Compose component from
 * GoodTipsViewModel. On a fresh start setUpContent empties the tip list and requests the first
 * batch. On recreation it keeps what the view model already holds. Home logs an event, opens the
 * beta main screen and finishes.
 */
package com.samsung.android.voc.beta

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.CommonActivityFloatingToolbarComposeContainerBinding
import unnamed.DataBindingHelper
import unnamed.GoodTipsContent
import unnamed.GoodTipsViewModel
import unnamed.ScrollableAdapterHolder
import unnamed.ToolbarHelper
import unnamed.ULogger
import java.util.ArrayList

@AndroidEntryPoint
class BetaGoodTipsActivity : Hilt_BetaGoodTipsActivity() {
    @Inject
    lateinit var uLogger: ULogger
    private lateinit var binding: CommonActivityFloatingToolbarComposeContainerBinding
    private val floatingScrollableAdapter = ScrollableAdapterHolder()
    private val viewModel: GoodTipsViewModel by viewModels()

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding =
            DataBindingHelper.setContentView(
                R.layout.common_activity_floating_toolbar_compose_container,
                this,
            ) as CommonActivityFloatingToolbarComposeContainerBinding
        setDisplayHomeAsUp(R.string.beta_program_tips)
        binding.seslFloatingToolbarLayout.attachTo(this)
        binding.seslFloatingToolbarLayout.setFloatingScrollableAdapter(floatingScrollableAdapter.listener)
        binding.scrollComposeView.setContent {
            SamsungExpressiveTheme {
                GoodTipsContent(viewModel)
            }
        }
        // Skipped when restoring, so a rotation neither clears loaded tips nor fetches them again.
        if (savedInstanceState == null) {
            viewModel.run {
                // Starts from an empty list before the first load.
                tips.set(ArrayList())
                // Requests a batch of 20 tips.
                loadTips(20, true)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            uLogger.log("SBT13", "EBT92")
            ActionUri.BETA_MAIN.perform(this)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Passes binding.mainContent, so it depends on setUpContent having set binding before
        // onStart.
        ToolbarHelper.setUpWithContent(this, binding.mainContent)
    }
}
