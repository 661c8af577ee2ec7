/*
 * Runs the startup data setup. Initialization stores the acceptance flags in the default
 * preferences, runs DataInitializer on an IO thread, then, on the main thread, pushes COMPLETE
 * onto the state stream or the failure onto the event stream. The subscription is passed to
 * addDisposable.
 */
package com.samsung.android.voc.initialize.datainitialize

import android.app.Application
import android.preference.PreferenceManager
import com.samsung.android.voc.data.config.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import unnamed.DataInitializer
import unnamed.DisposableAndroidViewModel

open class InitializeViewModel(application: Application) : DisposableAndroidViewModel(application) {

    /**
     * Replays the latest state to each new subscriber, so a late observer still sees SPLASH or
     * COMPLETE.
     */
    val stateProcessor: BehaviorProcessor<State> =
        BehaviorProcessor.createDefault(State.SPLASH)

    /**
     * Delivers only to current subscribers, with nothing replayed; it carries the Throwable from
     * initialization.
     */
    val eventProcessor: PublishProcessor<Any> = PublishProcessor.create()

    enum class State {
        SPLASH, PERMISSION, COMPLETE, NOTIFICATION_POPUP
    }

    open class ErrorData() {
        enum class Error {
            NO_NETWORK,
            DST_FAILED,
            DATA_INITIALIZE_COMMON,
        }
    }

    fun initializeData() {
        // Written before initialization starts, so these flags are stored even if initialization
        // fails.
        PreferenceManager.getDefaultSharedPreferences(AppConfig.getInstance().application).edit().apply {
            putLong("disclaimer_accepted", System.currentTimeMillis())
            putBoolean("intro_checked", true)
            apply()
        }
        val disposable =
            DataInitializer.initialize(AppConfig.getInstance().application.applicationContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { stateProcessor.onNext(State.COMPLETE) },
                    { eventProcessor.onNext(it) }
                )
        addDisposable(disposable)
    }
}
