/*
 * Route interceptor for the OS beta main screen: when the route starts from an Activity, it halts
 * unless the account precheck passes, and otherwise lets the route continue.
 */
package com.samsung.android.voc.report.osbeta

import android.app.Activity
import android.content.Context

import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.report.route.CommonReportInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class OsBetaMainInterceptor : CommonReportInterceptor() {
    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        if (context is Activity) {
            if (!SamsungAccountHelper2.precheckAccountState(context)) {
                // Returning without calling continues() stops the route here.
                return
            }
        }
        continuation.continues()
    }

    companion object {
        @JvmField
        val CREATOR = InterceptorCreator.Creator<OsBetaMainInterceptor> { OsBetaMainInterceptor() }
    }
}
