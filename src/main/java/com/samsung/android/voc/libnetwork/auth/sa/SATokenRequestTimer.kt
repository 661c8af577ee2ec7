/*
 * Runs a one-shot 10-second timeout for a token request. setTime starts or restarts the countdown
 * on a one-thread scheduler it creates when needed, and run then calls the optional callback on
 * that thread; release stops everything.
 */
package com.samsung.android.voc.libnetwork.auth.sa

import android.util.Log
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class SATokenRequestTimer(
    private val timeoutCallback: OnTimeOutCallback? = null,
) : Runnable {
    private var scheduler: ScheduledExecutorService? = null
    private var future: ScheduledFuture<*>? = null

    override fun run() {
        Log.d(TAG, "timeout")
        timeoutCallback?.onTimeOut()
    }

    fun setTime() {
        Log.d(TAG, "setTime")
        // Cancelling first makes repeated calls restart the countdown instead of leaving several
        // timeouts pending.
        cancel()
        ensureScheduler()
        // fires run() after 10 seconds unless cancelled or rescheduled
        future = scheduler?.schedule(this, 10L, TimeUnit.SECONDS)
    }

    fun release() {
        Log.d(TAG, "release")
        cancel()
        scheduler?.shutdown()
        // Clearing the reference lets ensureScheduler build a new pool later, since a shut-down
        // executor rejects new tasks.
        scheduler = null
    }

    private fun cancel() {
        Log.d(TAG, "cancel")
        // Passing true also interrupts the callback if it is already running.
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
    }
}
