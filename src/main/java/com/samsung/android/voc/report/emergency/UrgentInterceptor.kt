/*
 * Route interceptor for the emergency report. It drops the route entirely when get help is not
 * supported; otherwise it forces the target onto a fresh task and lets routing continue.
 */
package com.samsung.android.voc.report.emergency

import android.content.Context
import android.content.Intent

import com.samsung.android.voc.common.util.ConfigUtils
import com.samsung.android.voc.report.route.CommonReportInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class UrgentInterceptor : CommonReportInterceptor(){
    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        if (!ConfigUtils.isSupportGetHelp()) {
            continuation.abandon()
            return
        }

        // Assignment replaces any flags set earlier; CLEAR_TASK only takes effect together with
        // NEW_TASK, clearing the existing task before the activity starts.
        routeElement.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        continuation.continues()
    }

    companion object {
        /**
         * The creator lambda builds a new UrgentInterceptor and is exposed as a static field for
         * Java callers.
         */
        @JvmField
        val CREATOR = InterceptorCreator.Creator { UrgentInterceptor() }
    }
}
