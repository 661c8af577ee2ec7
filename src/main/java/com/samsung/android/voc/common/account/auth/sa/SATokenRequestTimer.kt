package com.samsung.android.voc.common.account.auth.sa

import android.util.Log
import com.samsung.android.voc.common.executor.SMExecutor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Fires the timeout callback once, 10 seconds after setTimeInActive() arms it, unless it is
 * cancelled or released first.
 */
class SATokenRequestTimer(private val timeoutCallback: OnTimeOutCallback?) : Runnable {
    private var future: ScheduledFuture<*>? = null
    private var scheduler: ScheduledExecutorService? = null

    interface OnTimeOutCallback {
        fun onTimeOut()
    }

    override fun run() {
        Log.d(TAG, "timeout")
        timeoutCallback?.onTimeOut()
    }

    private fun setTime() {
        Log.d(TAG, "setTime")
        // Cancelling first keeps at most one pending timeout, so each call restarts the full
        // 10-second countdown.
        cancel()
        ensureScheduler()
        future = scheduler?.schedule(this, 10, TimeUnit.SECONDS)
    }

    fun setTimeInActive() {
        // This is true while scheduler is null, which includes after release(), so setTime()
        // then creates the scheduler.
        if (scheduler?.isShutdown != true) {
            setTime()
        }
    }

    fun release() {
        Log.d(TAG, "release")
        cancel()
        // The scheduler is the app's shared one, so it is dropped here but never shut down.
        scheduler = null
    }

    private fun cancel() {
        Log.d(TAG, "cancel")
        future?.cancel(true)
        future = null
    }

    private fun ensureScheduler() {
        if (scheduler == null) {
            scheduler = SMExecutor.actualScheduledExecutor()
        }
    }

    companion object {
        private const val TAG = "SATokenRequestTimer"
    }
}
