/*
 * Shows one beta good tip through a Compose component fed by its view model, inside the
 * floating-toolbar layout. The home button logs the same event ids as the tips list, performs the
 * BETA_GOOD_TIPS action URI and then finishes, so up leads there rather than back along the task
 * stack.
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
import unnamed.GoodTipDetailViewModel
import unnamed.ScrollableAdapterHolder
import unnamed.ToolbarHelper
import unnamed.ULogger

@AndroidEntryPoint
class BetaGoodTipDetailActivity : Hilt_BetaGoodTipDetailActivity() {
    @Inject
    lateinit var uLogger: ULogger
    private lateinit var binding: CommonActivityFloatingToolbarComposeContainerBinding
    private val floatingScrollableAdapter = ScrollableAdapterHolder()

    /**
     * Uses the default view-model factory, unlike the community screen, which supplies an injected
     * one.
     */
    private val viewModel: GoodTipDetailViewModel by viewModels()

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding =
            DataBindingHelper.setContentView(
                R.layout.common_activity_floating_toolbar_compose_container,
                this,
            ) as CommonActivityFloatingToolbarComposeContainerBinding
        setDisplayHomeAsUp(R.string.beta_program_tips)
        binding.seslFloatingToolbarLayout.attachTo(this)
        binding.scrollComposeView.setContent {
            SamsungExpressiveTheme {
                GoodTipDetailComponent(viewModel)
            }
        }
        binding.seslFloatingToolbarLayout.setFloatingScrollableAdapter(floatingScrollableAdapter.listener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            uLogger.log("SBT13", "EBT92")
            ActionUri.BETA_GOOD_TIPS.perform(this)
            // Finishes after launching the tips screen, so this detail is not left behind it in
            // the task.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        ToolbarHelper.setUp(this)
    }
}
