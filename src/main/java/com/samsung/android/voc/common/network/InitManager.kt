/*
 * Runs DataInitializer once per cycle and reports its progress to java.util.Observer instances.
 * observeAndStart acts on the current state. When idle, it registers the observer and starts init.
 * While processing, it registers the observer and sends it the state at once. When failed or
 * finished, it only sends the state. The Rx callbacks store each new state and notify observers,
 * and drop every observer after completion or error. cleared() resets the state to idle so the
 * next call starts init again. The public entry points do nothing unless
 * ConfigUtils.isSupportGetHelp() is true.
 */
package com.samsung.android.voc.common.network

import android.content.Context
import com.samsung.android.voc.common.extension.bindSchedulers
import com.samsung.android.voc.common.initialize.datainitialize.DataInitializer
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.ConfigUtils
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import java.util.Observable
import java.util.Observer
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs data initialization once and notifies observers of its state.
 * States: 0 idle, 1 processing, 2 failed, 3 finished.
 */
class InitManager private constructor() : Observable() {
    private val processState: AtomicInteger = AtomicInteger(0)

    /**
     * Sets finished without notifying anyone or running init, so later observeAndStart calls only
     * receive state 3.
     */
    fun setInitFinishedState() {
        processState.set(3)
    }

    private fun startRequestInit(context: Context) {
        // DataInitializer is given the application context, not the caller's context.
        val completable = DataInitializer.init(context.applicationContext)
        completable.bindSchedulers().subscribe(object : CompletableObserver {
            override fun onSubscribe(d: Disposable) {
                SCareLog.d("InitManager", "start init call")
                updateState(1)
            }

            override fun onComplete() {
                SCareLog.d("InitManager", "onComplete")
                updateState(3)
                // Observers are removed after the final notification, so each one gets a single
                // terminal update.
                deleteObservers()
            }

            override fun onError(e: Throwable) {
                SCareLog.d("InitManager", "onError: " + e.message)
                updateState(2)
                deleteObservers()
            }
        })
    }

    private fun updateState(newState: Int) {
        processState.set(newState)
        // java.util.Observable.notifyObservers does nothing unless the changed flag is set, and it
        // clears the flag afterwards.
        setChanged()
        notifyObservers(processState.get())
    }

    fun cleared() {
        if (ConfigUtils.isSupportGetHelp()) {
            processState.set(0)
            deleteObservers()
            DataInitializer.clear()
        }
    }

    /**
     * Using observer model to make sure only 1 time call for everyone.
     */
    fun observeAndStart(context: Context?, observer: Observer?) {
        if (ConfigUtils.isSupportGetHelp()) {
            observeAndStart(context, observer, processState.get())
        }
    }

    /**
     * A null context or observer makes the call a no-op.
     */
    private fun observeAndStart(context: Context?, observer: Observer?, state: Int) {
        if (context == null || observer == null) {
            return
        }
        when (state) {
            // idle
            0 -> {
                // The observer is registered before init starts, so it receives the state-1 update
                // sent from onSubscribe.
                addObserver(observer)
                startRequestInit(context)
            }
            // processing
            1 -> {
                addObserver(observer)
                // A late observer gets the current state 1 at once and stays registered for the
                // final state.
                observer.update(this, state)
            }

            // failed, finished
            2, 3 -> observer.update(this, state)

            else -> {}
        }
    }

    /**
     * The JVM loads Holder on the first access to instance, which creates the singleton lazily.
     */
    private object Holder {
        val HOLDER_INSTANCE: InitManager = InitManager()
    }

    companion object {
        @JvmStatic
        val instance: InitManager
            get() = Holder.HOLDER_INSTANCE
    }
}
