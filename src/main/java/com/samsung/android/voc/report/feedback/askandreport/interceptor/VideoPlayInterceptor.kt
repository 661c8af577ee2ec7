/*
 * Route interceptor that gates navigation on the account precheck when the context is an Activity,
 * then copies the route's absPath string into the bundle under VIDEO_PATH before continuing.
 */
package com.samsung.android.voc.report.feedback.askandreport.interceptor

import android.app.Activity
import android.content.Context
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.report.route.CommonReportInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class VideoPlayInterceptor : CommonReportInterceptor() {

    companion object {
        @JvmField
        val CREATOR = InterceptorCreator.Creator<VideoPlayInterceptor> { VideoPlayInterceptor() }
    }

    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        // Returning without continues() ends the route here, so the video path is never copied.
        if (context is Activity && !SamsungAccountHelper2.precheckAccountState(context)) {
            return
        }
        // No check is made on absPath; whatever getString returns is stored as is.
        val s = routeElement.getString("absPath")
        routeElement.bundle.putString("VIDEO_PATH", s)
        continuation.continues()
    }

}
