package com.samsung.android.voc.us.debug

// Tracing is disabled in this build: index and log are ignored and the block just runs.
inline fun <T> trace(index: Int, log: () -> String, block: () -> T): T {
    // log is never called, so its message string is never built.
    return block()
}
