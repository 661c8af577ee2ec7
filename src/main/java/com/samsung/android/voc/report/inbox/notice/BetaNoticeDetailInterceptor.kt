/*
 * Route interceptor that sets beta to true in the route's bundle and then always passes control to
 * the next interceptor, so it never stops the route itself. CREATOR lets the router build
 * instances.
 */
package com.samsung.android.voc.report.inbox.notice

import android.content.Context
import com.samsung.android.voc.report.route.CommonReportInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class BetaNoticeDetailInterceptor : CommonReportInterceptor() {
    override fun process(
        continuation: Continuation,
        context: Context,
        routeElement: RouteElement
    ) {
        routeElement.bundle.putBoolean("beta", true)
        continuation.continues()
    }

    companion object {
        @JvmField
        val CREATOR = InterceptorCreator.Creator { BetaNoticeDetailInterceptor() }
    }
}
