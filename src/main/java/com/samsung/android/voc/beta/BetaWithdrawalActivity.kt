/*
 * Runs the screen for leaving a beta program, titled from the BetaProjectInfo passed in the
 * "betaProjectInfo" intent extra. It sets up two Compose bodies, the main content and the bottom
 * content, which share one BetaWithdrawalViewModel. Both floating layouts get this activity as
 * lifecycle owner and the adapter of one FloatingScrollableHolder. While the view model reports
 * Processing, the Up button does nothing; otherwise it logs an event and finishes. Screen logging
 * runs on each onStart.
 */
package com.samsung.android.voc.beta

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.samsung.android.voc.R
import com.samsung.android.voc.beta.model.BetaProjectInfo
import com.samsung.android.voc.common.ui.floating.FloatingScrollableHolder
import com.samsung.android.voc.common.log.ULogger
import com.samsung.android.voc.common.log.ScreenLogger
import com.samsung.android.voc.databinding.CommonActivityFloatingToolbarComposeContainerBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BetaWithdrawalActivity : Hilt_BetaWithdrawalActivity() {
    /**
     * Hilt injects this through the setter during super.onCreate, so it must not be read before
     * that call.
     */
    lateinit var uLogger: ULogger
        @Inject set

    private val viewModel: BetaWithdrawalViewModel by viewModels()

    private lateinit var binding: CommonActivityFloatingToolbarComposeContainerBinding

    /**
     * One holder whose adapter is handed to both the toolbar layout and the bottom layout.
     */
    val floatingScrollableHolder = FloatingScrollableHolder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.common_activity_floating_toolbar_compose_container
        )

        initActionBar(-1)

        // The extra may be absent; a null project then reaches the title fallback and both
        // composables.
        val betaProjectInfo = intent.getParcelableExtra<BetaProjectInfo>("betaProjectInfo")

        supportActionBar?.let {
            // A project titled "X" gives beta_project_leave formatted with "X"; a null project or
            // null title gives the generic beta_withdraw_program text.
            it.title = betaProjectInfo?.title?.let {
                getString(R.string.beta_project_leave, it)
            } ?: getString(R.string.beta_withdraw_program)
        }

        binding.seslFloatingToolbarLayout.setLifecycleOwner(this)
        binding.seslFloatingBottomLayout.setLifecycleOwner(this)

        binding.toolbarCompose.setContent {
            BetaWithdrawalContent(
                betaProjectInfo = betaProjectInfo,
                viewModel = viewModel
            )
        }

        binding.seslFloatingToolbarLayout.setFloatingScrollableAdapter(floatingScrollableHolder.adapter)
        binding.bottomCompose.setContent {
            BetaWithdrawalBottomContent(
                betaProjectInfo = betaProjectInfo,
                viewModel = viewModel
            )
        }
        binding.seslFloatingBottomLayout.setFloatingScrollableAdapter(floatingScrollableHolder.adapter)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                // Returning true consumes the Up press, so a withdrawal in progress is neither
                // logged nor finished.
                if (viewModel.uiState.value is BetaWithdrawalState.Processing) {
                    return true
                }
                uLogger.log("SBT18", "EBT108")
                finish()
            }
        }
        // Reached after finish() for Up and directly for every other item, so the superclass still
        // sees each selection.
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        ScreenLogger.logScreen(this)
    }
}
