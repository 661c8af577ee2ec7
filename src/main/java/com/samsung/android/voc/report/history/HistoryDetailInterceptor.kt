/*
 * Router interceptor for the history detail route that, when started from an activity, lets
 * navigation continue only if an account state precheck passes; other contexts continue without
 * the check.
 */
package com.samsung.android.voc.report.history

import android.app.Activity
import android.content.Context
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.report.route.CommonReportInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class HistoryDetailInterceptor : CommonReportInterceptor() {
    /**
     * A failed precheck returns without calling continues, so the route stops there.
     */
    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        if (context is Activity) {
            val activity = context
            if (!SamsungAccountHelper2.precheckAccountState(activity)) {
                return
            }
        }
        continuation.continues()
    }

    companion object {
        /**
         * Exposed as a static field so the router can create instances.
         */
        @JvmField
        val CREATOR = InterceptorCreator.Creator<HistoryDetailInterceptor> { HistoryDetailInterceptor() }
    }
}
