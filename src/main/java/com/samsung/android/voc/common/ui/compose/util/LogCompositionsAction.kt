/*
 * Zero-argument function that never returns, because invoking it throws NullPointerException.
 */
package com.samsung.android.voc.common.ui.compose.util

class LogCompositionsAction : Function0<Nothing> {
    override fun invoke(): Nothing {
        throw NullPointerException()
    }
}
