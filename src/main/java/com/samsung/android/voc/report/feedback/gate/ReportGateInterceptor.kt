/*
 * Router interceptor for the gate route. It checks the route's bundle, link and path through
 * ReportInnerRouter.validateGateBundle and either abandons or continues the route.
 */
package com.samsung.android.voc.report.feedback.gate

import android.content.Context
import android.net.Uri
import com.samsung.android.voc.report.route.CommonReportInterceptor
import com.samsung.android.voc.report.route.ReportInnerRouter
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class ReportGateInterceptor : CommonReportInterceptor() {
    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        // Parses the route link into a Uri; a true result means the route must not proceed.
        val shouldAbandon = ReportInnerRouter.validateGateBundle(context, routeElement.bundle, Uri.parse(routeElement.link), routeElement.path)

        if (shouldAbandon) {
            continuation.abandon()
        } else {
            continuation.continues()
        }
    }

    companion object {
        /**
         * Exposed as a static field; each invocation of the creator builds a new
         * ReportGateInterceptor.
         */
        @JvmField
        val CREATOR = InterceptorCreator.Creator<ReportGateInterceptor> {
            ReportGateInterceptor()
        }
    }
}
