/*
 * Router interceptor for the interline route. It runs the same gate bundle check as the gate
 * interceptor and abandons the route when the check fails. Otherwise it marks the bundle as a
 * report-type gate before continuing.
 */
package com.samsung.android.voc.report.feedback.gate.interline

import android.content.Context
import android.net.Uri
import com.samsung.android.voc.common.cross.GateBundleKey
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType
import com.samsung.android.voc.report.route.CommonReportInterceptor
import com.samsung.android.voc.report.route.ReportInnerRouter
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class InterlineInterceptor : CommonReportInterceptor() {
    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        val shouldAbandon = ReportInnerRouter.validateGateBundle(context, routeElement.bundle, Uri.parse(routeElement.link), routeElement.path)

        if (shouldAbandon) {
            continuation.abandon()
        } else {
            // Stores the ordinal of GATE_REPORT under the key's name, so readers must map the int
            // back through FeedbackComposerOpenType's order. Reordering that enum changes what
            // this value means. It is written only on the continue path.
            routeElement.bundle.putInt(
                GateBundleKey.COMPOSER_OPEN_TYPE.name,
                FeedbackComposerOpenType.GATE_REPORT.ordinal
            )
            continuation.continues()
        }
    }

    companion object {
        /**
         * Static creator field; each invocation returns a fresh InterlineInterceptor.
         */
        @JvmField
        val CREATOR = InterceptorCreator.Creator<InterlineInterceptor> {
            InterlineInterceptor()
        }
    }
}
