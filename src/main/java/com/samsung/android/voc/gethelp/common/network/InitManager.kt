/*
 * Runs the data initialisation through DataInitializer once per process and reports its progress
 * to java.util.Observer listeners, with the single instance reached through instance. A caller
 * hands a context and an observer to observeAndStart, and the current state decides whether the
 * observer is registered, whether initialisation starts, or whether the observer just gets the
 * final state at once. Every change goes through updateState, which stores the value and notifies
 * all registered observers. Observers are dropped after success or error, and cleared resets the
 * state to STATE_NONE so the next call starts over; both entry points do nothing unless
 * ConfigUtils.isSupportGetHelp is true.
 */
package com.samsung.android.voc.gethelp.common.network

import android.content.Context
import com.samsung.android.voc.common.extension.bindSchedulers
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.ConfigUtils
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.DataInitializer
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import java.util.Observable
import java.util.Observer
import java.util.concurrent.atomic.AtomicInteger

class InitManager private constructor(): Observable() {

    /**
     * Holds one of the STATE_ constants and starts at STATE_NONE; observeAndStart reads it to pick
     * its branch.
     */
    private val processState: AtomicInteger = AtomicInteger(STATE_NONE)

    /**
     * Marks initialisation as done without running it or notifying anyone, so later
     * observeAndStart calls just receive STATE_SUCCESS.
     */
    fun setInitFinishedState() {
        processState.set(STATE_SUCCESS)
    }

    private fun startRequestInit(context: Context) {
        DataInitializer.init(context.applicationContext)
            .bindSchedulers()
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                    SCareLog.d(INIT_TAG, "start init call")
                    // onSubscribe fires before the work begins, so an observer added in the NONE
                    // branch first hears STATE_LOADING.
                    updateState(STATE_LOADING)
                }
                override fun onComplete() {
                    SCareLog.d(INIT_TAG, "onComplete")
                    updateState(STATE_SUCCESS)
                    // No change follows a final state, so the listeners are released; later
                    // callers get the result straight from observeAndStart.
                    deleteObservers()
                }
                override fun onError(e: Throwable) {
                    SCareLog.d(INIT_TAG, "onError: ${e.message}")
                    updateState(STATE_ERROR)
                    deleteObservers()
                }
            })
    }

    private fun updateState(newState: Int) {
        processState.set(newState)
        // java.util.Observable skips notifyObservers unless setChanged was called first.
        setChanged()
        notifyObservers(processState.get())
    }

    /**
     * Clears the state, the listeners and DataInitializer together, so a later observeAndStart
     * starts a fresh initialisation.
     */
    fun cleared() {
        if (ConfigUtils.isSupportGetHelp()) {
            processState.set(STATE_NONE)
            deleteObservers()
            DataInitializer.clear()
        }
    }

    fun observeAndStart(context: Context?, observer: Observer?) {
        if (ConfigUtils.isSupportGetHelp()) {
            observeAndStart(context, observer, processState.get())
        }
    }

    private fun observeAndStart(context: Context?, observer: Observer?, state: Int) {
        // A null context or observer ends the call silently, with no callback.
        context ?: return
        observer ?: return
        when (state) {
            STATE_NONE -> {
                addObserver(observer)
                startRequestInit(context)
            }
            STATE_LOADING -> {
                // While loading, the observer is kept for the final result and is also told the
                // current state at once, matching what observers from the NONE branch saw.
                addObserver(observer)
                observer.update(this, state)
            }
            STATE_ERROR,
            STATE_SUCCESS -> {
                // A finished state is reported once and the observer is not kept, since no later
                // change will come.
                observer.update(this, state)
            }
        }
    }

    companion object {
        const val INIT_TAG = "InitManager"
        const val STATE_NONE = 0
        const val STATE_LOADING = 1
        const val STATE_ERROR = 2
        const val STATE_SUCCESS = 3

        val instance: InitManager
            get() = Holder.HOLDER_INSTANCE
    }

    /**
     * The holder object defers creating the instance until instance is first read, and JVM class
     * initialisation makes that creation happen only once.
     */
    private object Holder {
        val HOLDER_INSTANCE = InitManager()
    }

}
