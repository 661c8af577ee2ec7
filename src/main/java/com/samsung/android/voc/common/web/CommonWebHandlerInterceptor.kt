/*
 * Route interceptor for the common web module that passes every route straight through by calling
 * continuation.continues(); CREATOR gives the router a factory that builds new instances.
 */
package com.samsung.android.voc.common.web

import android.content.Context
import com.samsung.android.voc.common.route.CommonModuleInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class CommonWebHandlerInterceptor : CommonModuleInterceptor() {

    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        continuation.continues()
    }

    companion object {
        @JvmField
        val CREATOR = InterceptorCreator.Creator<CommonWebHandlerInterceptor> { CommonWebHandlerInterceptor() }
    }
}
