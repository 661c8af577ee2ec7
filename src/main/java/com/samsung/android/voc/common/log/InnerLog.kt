/*
 * Writes error messages to the Android log under a fixed tag, wrapped in a bordered block that
 * names the calling thread and source location. e() drops the message if logLevel is below zero or
 * the text is blank. Otherwise it puts the message into the %s slot of the layout built by
 * getMethodDetails, which asks LogPrinter for the caller's stack frame.
 */
package com.samsung.android.voc.common.log

import android.util.Log

object InnerLog {
    private var TAG = "SCARE_L"
    private var logLevel = 0

    @JvmStatic
    fun e(msg: String) {
        if (logLevel < 0) {
            return
        }
        if (msg.isBlank()) {
            return
        }
        // The message is passed as a format argument, not as the format itself, so any %
        // characters in it are printed as they are.
        Log.e(TAG, String.format(getMethodDetails(), msg))
    }

    /**
     * Builds a bordered log format with the calling thread and location; the message goes into the %s slot.
     */
    private fun getMethodDetails(): String {
        val stackTraceElements = Thread.currentThread().stackTrace
        // The offset LogPrinter returns is moved one frame further before its class, method, file
        // and line are read.
        val stackOffset = LogPrinter.getStackOffset(stackTraceElements) + 1
        return LogPrinter.TOP_BORDER + "\r\n" +
                "│ Thread: ${Thread.currentThread().name}" + "\r\n" +
                LogPrinter.MIDDLE_BORDER + "\r\n" +
                "│${stackTraceElements[stackOffset].className}.${stackTraceElements[stackOffset].methodName}  (${stackTraceElements[stackOffset].fileName}:${stackTraceElements[stackOffset].lineNumber})" + "\r\n" +
                LogPrinter.MIDDLE_BORDER + "\r\n" +
                "│ %s" + "\r\n" +
                LogPrinter.BOTTOM_BORDER + "\r\n"
    }
}
