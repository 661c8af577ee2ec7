/*
 * Route interceptor for OS beta withdrawal that follows the sign-up interceptor step for step. A
 * failed account precheck in an Activity context stops the route; otherwise a non-empty projectId
 * string is stored as an Int before the route continues.
 */
package com.samsung.android.voc.report.osbeta

import android.app.Activity
import android.content.Context

import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.report.route.CommonReportInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class OsBetaWithdrawalInterceptor : CommonReportInterceptor() {
    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        if (context is Activity) {
            if (!SamsungAccountHelper2.precheckAccountState(context)) {
                return
            }
        }
        val id = routeElement.getString("projectId")
        // For example, projectId "42" becomes Int 42 in the bundle, while an empty string skips
        // the put.
        if (id.isNotEmpty()) {
            val projectId = id.toInt()
            routeElement.bundle.putInt("projectId", projectId)
        }
        continuation.continues()
    }

    companion object {
        @JvmField
        val CREATOR = InterceptorCreator.Creator<OsBetaWithdrawalInterceptor> { OsBetaWithdrawalInterceptor() }
    }
}
