/*
 * Resumes a continuation with a success value only while it is active, skipping cancelled or
 * completed ones.
 */
package com.samsung.android.voc.common.extension

import kotlinx.coroutines.CancellableContinuation

fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    if (isActive) {
        resumeWith(Result.success(value))
    }
}
