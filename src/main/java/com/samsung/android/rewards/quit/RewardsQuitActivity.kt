/*
 * Shows the rewards quit screen and starts the member withdrawal once the account confirms the
 * password. onCreate first checks the network: without it, it builds a network error dialog and
 * returns before any layout is set; with it, it sets up the toolbar and puts QuitContent into the
 * Compose container. onActivityResult handles request 107: RESULT_OK sets the view model's state
 * to WithdrawalInProgress and launches WithdrawalTask in the view model's scope on the worker
 * dispatcher, while any other result clears the view model's loading flag.
 */
package com.samsung.android.rewards.quit

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView

import com.samsung.android.rewards.base.RewardsBaseActivity
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import unnamed.ComposableBlock
import unnamed.CoroutineLauncher
import unnamed.DialogCancelHandler
import unnamed.DispatcherPool
import unnamed.IndexedFactory
import unnamed.LazyFactory
import unnamed.LogHelper
import unnamed.LogUtils
import unnamed.NetworkState
import unnamed.QuitContent
import unnamed.RewardsLogger
import unnamed.RewardsQuitViewModel
import unnamed.UsabilityLogger
import unnamed.ViewModelScopes
import unnamed.WithdrawalInProgress
import unnamed.WithdrawalTask

@AndroidEntryPoint
class RewardsQuitActivity : Hilt_RewardsQuitActivity() {

    companion object {
        const val NO_RESULT = Activity.RESULT_CANCELED
    }

    /**
     * Read only in onActivityResult, where its value is cast to RewardsLogger for the tag and
     * prefix passed to LogUtils.write.
     */
    val loggerLazy = LazyFactory.create(IndexedFactory(16))
    val viewModel: RewardsQuitViewModel by viewModels()

    @Inject
    lateinit var usabilityLogger: UsabilityLogger

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        if (!NetworkState.isAvailable()) {
            // No dialog is built for an activity that is already finishing or destroyed.
            if (isFinishing) {
                return
            }
            if (!isFinishing && !isDestroyed) {
                val params = AlertDialogBuilder.Builder(this, "RewardsErrorNetwork")
                params.alertContext = this
                params.actionBuilder = DialogCancelHandler(true, true, this)
                AlertDialogBuilder(params)
            }
            // Returns without setContentView, so on this path the screen has no toolbar or Compose
            // content.
            return
        }


        setContentView(R.layout.common_activity_toolbar_compose_container)
        RewardsBaseActivity.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setTitle(getString(R.string.srs_quit_title))
        findViewById<ComposeView>(R.id.container).setContent(
            ComposableBlock(-1194210502, QuitContent(this, 1), true)
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // REQUEST_SA_CONFIRM_PASSWORD
        if (requestCode == 107) {
            val resultLogger = loggerLazy.value as RewardsLogger
            val tag = resultLogger.tag
            LogUtils.write(
                resultLogger.prefix,
                LogHelper.appendInt(resultCode, "onActivityResult() REQUEST_SA_CONFIRM_PASSWORD resultCode: "),
                tag
            )
            if (resultCode == RESULT_OK) {
                val vm = viewModel
                val vmLogger = vm.loggerLazy.value as RewardsLogger
                val vmTag = vmLogger.tag
                LogUtils.write(vmLogger.prefix, "userWithdrawal()", vmTag)
                // The state is set on the main thread before WithdrawalTask is launched onto the
                // worker dispatcher.
                vm.state.value = WithdrawalInProgress
                CoroutineLauncher.launch(
                    ViewModelScopes.scopeOf(vm),
                    DispatcherPool.worker,
                    null,
                    WithdrawalTask(vm, null, 1),
                    2
                )
                // A confirmed password ends here without passing the result to super.
                return
            }
            // Any result other than RESULT_OK, cancel included, clears loading and then reaches
            // super.
            viewModel.loading.value = false
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
