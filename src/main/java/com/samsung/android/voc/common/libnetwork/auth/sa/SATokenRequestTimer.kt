/*
 * Runs a one-shot ten-second timeout on a single-thread scheduled executor and calls the optional
 * callback when it fires. Each setTimeInActive call cancels any pending run and schedules a fresh
 * one, so repeated calls keep pushing the timeout back. After release the scheduler is null, and
 * later setTimeInActive calls do nothing.
 */
package com.samsung.android.voc.common.libnetwork.auth.sa

import android.util.Log
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class SATokenRequestTimer(private val timeoutCallback: OnTimeOutCallback? = null) : Runnable {
    private var future: ScheduledFuture<*>? = null
    private var scheduler: ScheduledExecutorService? = Executors.newScheduledThreadPool(1)

    override fun run() {
        Log.d(TAG, "timeout")
        timeoutCallback?.onTimeOut()
    }

    private fun setTime() {
        Log.d(TAG, "setTime")
        cancel()
        ensureScheduler()
        future = scheduler?.schedule(this, MIN_TIME_OUT.toLong(), TimeUnit.SECONDS)
    }

    fun setTimeInActive() {
        // This guard stops setTime's ensureScheduler from creating a new pool once the timer has
        // been released.
        if (scheduler == null || scheduler!!.isShutdown) {
            return
        }
        setTime()
    }

    fun release() {
        Log.d(TAG, "release")
        cancel()
        scheduler?.shutdown()
        scheduler = null
    }

    private fun cancel() {
        Log.d(TAG, "cancel")
        // Passing true interrupts the callback if it is already running on the scheduler thread.
        future?.cancel(true)
        future = null
    }

    private fun ensureScheduler() {
        scheduler = scheduler ?: Executors.newScheduledThreadPool(1)
    }

    interface OnTimeOutCallback {
        fun onTimeOut()
    }

    companion object {
        private const val TAG = "SATokenRequestTimer"

        private const val MIN_TIME_OUT = 10
    }
}
