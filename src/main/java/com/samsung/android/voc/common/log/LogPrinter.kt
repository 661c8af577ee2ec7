package com.samsung.android.voc.common.log

/**
 * The frame of InnerLog's bordered messages, and where the caller's frame stands in a stack trace.
 */
object LogPrinter {
    const val TOP_BORDER = "┌────────────────────────────────────────────────────────"
    const val MIDDLE_BORDER = "├┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄"
    const val BOTTOM_BORDER = "└────────────────────────────────────────────────────────"

    private val LOG_PACKAGE = LogPrinter::class.java.name.substringBeforeLast('.') + "."

    /** The index of the last frame of this log package; the frame after it is the caller's. */
    @JvmStatic
    fun getStackOffset(trace: Array<StackTraceElement>): Int {
        var offset = 0
        for (i in trace.indices) {
            if (trace[i].className.startsWith(LOG_PACKAGE)) {
                offset = i
            } else if (offset > 0) {
                break
            }
        }
        return offset
    }
}
