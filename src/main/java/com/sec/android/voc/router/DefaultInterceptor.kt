/*
 * RouteInterceptor subclass whose class name hasInterceptor treats as meaning that no interceptor
 * is set.
 */
package com.sec.android.voc.router

import android.content.Context

class DefaultInterceptor : RouteInterceptor() {
    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        TODO("Not yet implemented")
    }
}
