/*
 * Times a block and logs its duration under the [TRACE] tag. trace either runs the block plainly
 * or hands it to blockWithTime. blockWithTime logs a start line, runs the block, then logs the
 * elapsed milliseconds with the thread name. The block's result is returned either way.
 */
@file:JvmName("PerformanceCheckerKt")

package com.samsung.android.voc.data.util

import android.util.Log
import java.util.Locale

/**
 * trace
 *
 *  Usage)
    val ret =  trace(Log.DEBUG, log = { "test ($param)" }) {
        ...
        return something
    }
 *
 *   or
 *
    trace(Log.DEBUG, log = { "test ($param)" }) {
        ...
    }
 */
fun <T : Any?> trace(logLevel: Int, log: () -> String, block: () -> T): T =
    if (CHECK_PERFORMANCE) {
        blockWithTime(logLevel, log, block = block)
    } else {
        // Taken while CHECK_PERFORMANCE is false, so nothing is logged.
        block()
    }


private fun <T : Any?> blockWithTime(
    logLevel: Int = Log.DEBUG,
    log: () -> String,
    threshold: Int = 100,
    resultOnly: Boolean = false,
    block: () -> T
): T {
    val msg = log()
    val start = timeNow()
    if (!resultOnly) log(logLevel, "${0L.toTimeUnit()} | $msg:S ${getTHREAD()}")
    val result = block()
    val duration = timeNow() - start
    val logMsg = "${duration.toTimeUnit()} | $msg${if (resultOnly) "" else ":X ${getTHREAD()}"}"
    // The threshold of 100 ms becomes 100,000,000 ns, so a 150,000,000 ns run logs "150.0ms" at
    // error level.
    if (duration > threshold.toTimeUnit()) log(Log.ERROR, logMsg) else log(logLevel, logMsg)
    return result
}

private fun getTHREAD(): String {
    val thread = Thread.currentThread()
    return "[${thread.name}]"
}

private fun timeNow() = System.nanoTime()

private fun Int.toTimeUnit() = this * TIME_UNIT

private fun Long.toTimeUnit(): String {
    // Zero prints eight spaces, the width of a formatted time, which keeps the start line aligned.
    val timeStr = if (this == 0L) "        " else String.format(Locale.ENGLISH, "%6.1fms", this.toFloat() / TIME_UNIT)
    return "$timeStr"
}

private fun log(logLevel: Int, msg: String) {
    // Levels other than these five are dropped.
    when (logLevel) {
        Log.VERBOSE -> Log.v("[TRACE]", msg)
        Log.DEBUG -> Log.d("[TRACE]", msg)
        Log.INFO -> Log.i("[TRACE]", msg)
        Log.WARN -> Log.w("[TRACE]", msg)
        Log.ERROR -> Log.e("[TRACE]", msg)
        else -> {}
    }
}

private const val TIME_UNIT = 1000 * 1000L

private val CHECK_PERFORMANCE = false
