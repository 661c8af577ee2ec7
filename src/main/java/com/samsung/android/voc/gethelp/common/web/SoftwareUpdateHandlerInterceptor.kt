/*
 * Reacts to every route it receives by asking CommonRouter to send its software update broadcast.
 * The route element and the continuation go unused, so the same broadcast is sent whatever the
 * route carries.
 */
package com.samsung.android.voc.gethelp.common.web

import android.content.Context
import com.samsung.android.voc.common.route.CommonRouter
import com.samsung.android.voc.gethelp.common.route.CommonGetHelpInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class SoftwareUpdateHandlerInterceptor : CommonGetHelpInterceptor() {
    override fun onIntercepted(continuation: Continuation, context: Context, routeElement: RouteElement) {
        CommonRouter.trySendSoftwareUpdateBroadcast(context)
    }

    /**
     * Because every route element is accepted, each route that reaches this interceptor sends
     * another broadcast.
     */
    override fun allowIntercept(context: Context, routeElement: RouteElement): Boolean {
        return true
    }

    companion object {
        @JvmField
        val CREATOR = InterceptorCreator.Creator { SoftwareUpdateHandlerInterceptor() }
    }
}
