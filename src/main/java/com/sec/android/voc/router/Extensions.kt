/*
 * Helpers that read routing details from a RouteBean, treating its host field as the target class
 * name.
 */
package com.sec.android.voc.router

import com.sec.android.voc.router.common.DefaultPlaceholderClass
import com.sec.android.voc.router.common.RouteBean

fun RouteBean.hasTargetClass(): Boolean {
    return this.host.isNotEmpty()
}

fun RouteBean.targetClass(): String {
    return this.host
}

fun RouteBean.hasInterceptor(): Boolean {
    if (this.interceptor.isEmpty()) {
        return false
    }
    // Either of these placeholder class names counts as no interceptor, so only an empty name or a
    // custom class name decides the result.
    if (
        this.interceptor == DefaultInterceptor::class.java.canonicalName ||
        this.interceptor == DefaultPlaceholderClass::class.java.canonicalName
    ) {
        return false
    }
    return true
}
