/*
 * Passes the route element's bundle to CommonRouter.tryOpenGalaxyLibs for every route element, and
 * leaves the continuation unused.
 */
package com.samsung.android.voc.gethelp.common.web

import android.content.Context
import com.samsung.android.voc.common.route.CommonRouter
import com.samsung.android.voc.gethelp.common.route.CommonGetHelpInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class GalaxyLabsHandlerInterceptor : CommonGetHelpInterceptor() {
    override fun onIntercepted(continuation: Continuation, context: Context, routeElement: RouteElement) {
        // Only the bundle is forwarded. The route element's URI and link play no part in what is
        // opened.
        CommonRouter.tryOpenGalaxyLibs(context, routeElement.bundle)
    }

    override fun allowIntercept(context: Context, routeElement: RouteElement): Boolean {
        return true
    }

    companion object {
        @JvmField
        val CREATOR = InterceptorCreator.Creator { GalaxyLabsHandlerInterceptor() }
    }
}
