/*
 * Pair of class names for a route, which is invalid only when both the target name and the
 * interceptor name are empty.
 */
package com.sec.android.voc.router

import androidx.annotation.Keep

@Keep
data class RouteMeta(
    val targetClass: String,
    val interceptClass: String,
) {

    val isInvalid get() = !isValid

    val isValid get() = targetClass.isNotEmpty() || interceptClass.isNotEmpty()

    fun hasTargetClass(): Boolean {
        return targetClass.isNotEmpty()
    }

    fun hasInterceptClass(): Boolean {
        return interceptClass.isNotEmpty()
    }
}
