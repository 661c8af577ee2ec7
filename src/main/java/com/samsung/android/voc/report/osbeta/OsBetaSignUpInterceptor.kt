/*
 * Route interceptor for the OS beta sign-up screen. After the account precheck for Activity
 * contexts, it turns the route's projectId string into an Int in the route bundle before
 * continuing.
 */
package com.samsung.android.voc.report.osbeta

import android.app.Activity
import android.content.Context

import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.report.route.CommonReportInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class OsBetaSignUpInterceptor : CommonReportInterceptor() {
    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        if (context is Activity) {
            if (!SamsungAccountHelper2.precheckAccountState(context)) {
                return
            }
        }
        val id = routeElement.getString("projectId")
        // An empty projectId leaves the bundle untouched. Non-numeric text makes toInt throw
        // NumberFormatException, so continues() is never reached.
        if (id.isNotEmpty()) {
            val projectId = id.toInt()
            routeElement.bundle.putInt("projectId", projectId)
        }
        continuation.continues()
    }

    companion object {
        @JvmField
        val CREATOR = InterceptorCreator.Creator<OsBetaSignUpInterceptor> { OsBetaSignUpInterceptor() }
    }
}
