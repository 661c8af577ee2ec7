/*
 * Hosts the beta community screen, where one shared view model feeds both a scrolling Compose body
 * and a Compose footer inside the floating-toolbar layout. setUpContent builds the views, routes
 * options-menu choices to the view model and then starts loading. The home button logs an event
 * and closes the screen, and onStart sets up the toolbar against the bound main content.
 */
package com.samsung.android.voc.beta

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import com.samsung.android.voc.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AppViewModelFactory
import unnamed.BackPressedCallback
import unnamed.BetaCommunityViewModel
import unnamed.CommonActivityFloatingToolbarComposeContainerBinding
import unnamed.DataBindingHelper
import unnamed.MenuProviderImpl
import unnamed.ScrollableAdapterHolder
import unnamed.StateFactory
import unnamed.ToolbarHelper
import unnamed.ULogHelper
import unnamed.ULogger

@AndroidEntryPoint
class BetaCommunityActivity : Hilt_BetaCommunityActivity() {
    @Inject
    lateinit var uLogger: ULogger

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory
    private lateinit var binding: CommonActivityFloatingToolbarComposeContainerBinding
    private val lazyLogHelper: Lazy<ULogHelper> =
        lazy {
            ULogHelper()
        }
    /**
     * Built by the injected viewModelFactory on first access, so that access must come after
     * injection.
     */
    private val viewModel: BetaCommunityViewModel by viewModels(
        factoryProducer = {
            viewModelFactory
        },
    )
    private val floatingScrollableAdapter = ScrollableAdapterHolder()

    private val indexState = StateFactory.create(0)

    private val backPressedHandler = BackPressedCallback(this)

    override fun setUpContent(savedInstanceState: Bundle?) {
        // The cast only holds while the inflated layout matches this binding type.
        binding =
            DataBindingHelper.setContentView(
                R.layout.common_activity_floating_toolbar_compose_container,
                this,
            ) as CommonActivityFloatingToolbarComposeContainerBinding

        setDisplayHomeAsUp(R.string.beta_project_community)

        binding.seslFloatingToolbarLayout.attachTo(this)

        binding.scrollComposeView.setContent {
            SamsungExpressiveTheme {
                BetaCommunityScreen(viewModel)
            }
        }
        binding.seslFloatingToolbarLayout.setFloatingScrollableAdapter(floatingScrollableAdapter.listener)
        binding.footerComposeView.setContent {
            SamsungExpressiveTheme {
                BetaCommunityFooter(viewModel)
            }
        }

        addMenuProvider(
            MenuProviderImpl(this, viewModel::onMenuItemSelected),
        )
        // Runs on each setUpContent call with no savedInstanceState check, unlike the good-tips
        // list screen.
        viewModel.load()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Logs the up press before finishing, so the event is recorded even though no parent
            // screen is opened.
            uLogger.log("SBT15", "EBT95")
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Reads binding, so it relies on setUpContent having already run.
        ToolbarHelper.setUpWithListener({ FloatingToolbarPolicy.setUpDefault(this) }, binding.mainContent, this)
    }
}
