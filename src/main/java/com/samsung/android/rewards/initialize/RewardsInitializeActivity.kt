package com.samsung.android.rewards.initialize

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.activity.viewModels

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import unnamed.ActivitySetup
import unnamed.BackPressHandler
import unnamed.ComposableBlock
import unnamed.ComposeHost
import unnamed.CoroutineLauncher
import unnamed.DispatcherPool
import unnamed.IndexedFactory
import unnamed.InitState
import unnamed.InitStateEvent
import unnamed.InitStateMappings
import unnamed.InitializeDependency
import unnamed.InitializeRewardsTask
import unnamed.InitializeStateObserver
import unnamed.LazyFactory
import unnamed.LogHelper
import unnamed.LogUtils
import unnamed.ObserverAdapter
import unnamed.ResumeInitializeTask
import unnamed.RewardsAuthHelper
import unnamed.RewardsInitializeViewModel
import unnamed.RewardsLogger
import unnamed.RewardsPreferences
import unnamed.StartRewardsContent
import unnamed.StateMapper
import unnamed.StateSelectors
import unnamed.StateTransforms
import unnamed.UsabilityLogger
import unnamed.ViewModelScopes

@AndroidEntryPoint
class RewardsInitializeActivity : Hilt_RewardsInitializeActivity() {

    companion object {
        /**
         * Equal to RESULT_CANCELED, so a caller cannot tell this screen's own finish apart from a
         * user cancel.
         */
        const val NO_RESULT = Activity.RESULT_CANCELED
    }

    @Inject
    lateinit var initializeDependency: InitializeDependency

    @Inject
    lateinit var usabilityLogger: UsabilityLogger

    val loggerLazy = LazyFactory.create(IndexedFactory(9))
    val viewModel: RewardsInitializeViewModel by viewModels()
    val authHelper = RewardsAuthHelper(this)

    val logger: RewardsLogger
        get() = loggerLazy.value as RewardsLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so this setup is already in place when the base activity
        // creates or restores its state.
        ActivitySetup.prepare(this)

        super.onCreate(savedInstanceState)

        backDispatcher().register(this, BackPressHandler(26, this, false))

        val primaryState = StateTransforms.transform(
            StateSelectors.select(viewModel.initStateData, StateMapper(8)),
            StateMapper(9)
        )
        // Two separate projections of the same initStateData, each with its own observer, both
        // bound to this activity as owner.
        primaryState.observe(this, ObserverAdapter(25, InitializeStateObserver(this, 0)))

        val secondaryState = StateTransforms.transform(
            StateSelectors.select(viewModel.initStateData, StateMapper(10)),
            StateMapper(11)
        )
        secondaryState.observe(this, ObserverAdapter(25, InitializeStateObserver(this, 1)))

        if (intent.getBooleanExtra("is_start_rewards", false)) {
            // Compose content is set only when the extra is true. Without it, nothing is set here.
            ComposeHost.setContent(this, ComposableBlock(725353813, StartRewardsContent(this, 1), true))
        }

        // Initialization starts only on first creation. After recreation savedInstanceState is
        // non-null and the running task is not restarted.
        if (savedInstanceState == null) {
            val vm = viewModel
            val stateData = vm.initStateData
            val startIntent: Intent? = intent
            // country code from the deep link, else from the extras
            var countryCode: String? = startIntent?.data?.getQueryParameter("iso")
            // isEmpty covers both null and "", so a bare "iso=" in the link also falls back to the
            // extra. If both are missing, null is passed on.
            if (TextUtils.isEmpty(countryCode)) {
                val extrasIntent: Intent? = intent
                countryCode = extrasIntent?.getStringExtra("iso")
            }
            val helper = authHelper
            // Builds the same projection as primaryState again to read its current value right
            // away. A null value means no state has been set yet.
            val currentState = StateTransforms.transform(
                StateSelectors.select(stateData, StateMapper(8)),
                StateMapper(9)
            ).value as InitState?
            val stateIndex = if (currentState == null) -1 else InitStateMappings.switchMap[currentState.ordinal]
            // Proceeds only when there is no state or the mapped index is 1. Any other state logs
            // and returns without launching a second task.
            if (stateIndex != -1 && stateIndex != 1) {
                val vmLogger = vm.logger
                val tag = vmLogger.tag
                LogHelper.print(vmLogger.prefix, "initializeRewards() [SKIP] Already start initializing", tag)
                return
            }
            // The state is set before the task is launched, so observers see INIT_COUNTRY before
            // any result of the task.
            stateData.setState(InitStateEvent(InitState.INIT_COUNTRY))
            // The task runs on the worker pool in the view model's scope, not the activity's.
            CoroutineLauncher.launch(
                ViewModelScopes.scopeOf(vm),
                DispatcherPool.worker,
                null,
                InitializeRewardsTask(vm, countryCode, helper, null),
                2
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val resultLogger = logger
        // The message is built only when debug logging is on.
        if (RewardsLogger.debugEnabled) {
            val tag = resultLogger.tag
            LogHelper.printDebug(
                resultLogger.prefix,
                LogUtils.appendInts(requestCode, resultCode, "onActivityResult() requestCode : ", " resultCode : "),
                tag
            )
        }
        when (requestCode) {
            100 -> {
                // A cancel finishes with NO_RESULT. Any other result resumes only if preferences
                // are not yet initialized, and otherwise does nothing.
                if (resultCode == RESULT_CANCELED) {
                    setResult(NO_RESULT)
                    finish()
                } else if (!RewardsPreferences.getInstance().isInitialized()) {
                    val vm = viewModel
                    CoroutineLauncher.launch(
                        ViewModelScopes.scopeOf(vm),
                        DispatcherPool.worker,
                        null,
                        ResumeInitializeTask(vm, null, 1),
                        2
                    )
                }
            }
            104 -> {
                // Only RESULT_OK resumes. Every other code finishes with NO_RESULT.
                if (RESULT_OK == resultCode) {
                    val vm = viewModel
                    CoroutineLauncher.launch(
                        ViewModelScopes.scopeOf(vm),
                        DispatcherPool.worker,
                        null,
                        ResumeInitializeTask(vm, null, 2),
                        2
                    )
                } else {
                    val errorLogger = logger
                    Log.e(errorLogger.tag, errorLogger.prefix + "Failed CI validation. Just Finish.")
                    setResult(NO_RESULT)
                    finish()
                }
            }
            else -> {
                // Request codes other than 100 and 104 go to the base class.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
