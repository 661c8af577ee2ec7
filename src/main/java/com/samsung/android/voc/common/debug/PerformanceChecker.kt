/*
 * Runs block and returns its result; logLevel and log are not used.
 */
package com.samsung.android.voc.common.debug

fun <T> trace(logLevel: Int, log: () -> String, block: () -> T): T {
    return block()
}
