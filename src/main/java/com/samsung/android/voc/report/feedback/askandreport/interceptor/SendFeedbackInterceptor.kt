/*
 * Route interceptor that, when started from an Activity, stops the route unless the account
 * precheck passes, then tags the route bundle with the contact-us caller ordinal and lets
 * navigation continue. A non-Activity context skips the account check entirely.
 */
package com.samsung.android.voc.report.feedback.askandreport.interceptor

import android.app.Activity
import android.content.Context
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.report.constant.ComposerDataConst.Caller
import com.samsung.android.voc.report.route.CommonReportInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class SendFeedbackInterceptor : CommonReportInterceptor() {

    companion object {
        @JvmField
        val CREATOR = InterceptorCreator.Creator<SendFeedbackInterceptor> { SendFeedbackInterceptor() }
    }

    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        // Returning without calling continues() halts the route at this interceptor.
        if (context is Activity && !SamsungAccountHelper2.precheckAccountState(context)) {
            return
        }
        routeElement.bundle.putInt("caller", Caller.CONTACT_US.ordinal)
        continuation.continues()
    }

}
