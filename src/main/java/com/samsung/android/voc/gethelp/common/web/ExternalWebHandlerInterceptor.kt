/*
 * Hands the route element's own URI, unchanged, to CommonRouter.tryOpenWebExternal for every route
 * element, and leaves the continuation unused.
 */
package com.samsung.android.voc.gethelp.common.web

import android.content.Context
import com.samsung.android.voc.common.route.CommonRouter
import com.samsung.android.voc.gethelp.common.route.CommonGetHelpInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class ExternalWebHandlerInterceptor : CommonGetHelpInterceptor() {
    override fun onIntercepted(continuation: Continuation, context: Context, routeElement: RouteElement) {
        CommonRouter.tryOpenWebExternal(context, routeElement.uri)
    }

    override fun allowIntercept(context: Context, routeElement: RouteElement): Boolean {
        return true
    }

    /**
     * Overrides the inherited answer with true, as SharingHandlerInterceptor does. The chat, labs,
     * service center, software update and spare part interceptors keep the base class answer.
     */
    override fun disallowInterceptForGetHelp(): Boolean {
        return true
    }

    companion object {
        @JvmField
        val CREATOR = InterceptorCreator.Creator { ExternalWebHandlerInterceptor() }
    }
}
