/*
 * Marks the route for the app-feedback composer once the account precheck passes for an Activity
 * context. Unlike the sibling interceptors it does not touch the category id, and it only sets the
 * APP_FEEDBACK open type before continuing.
 */
package com.samsung.android.voc.report.feedback.askandreport.interceptor

import android.app.Activity
import android.content.Context
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType
import com.samsung.android.voc.report.route.CommonReportInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class FeedbackInterceptor : CommonReportInterceptor() {

    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        // A failed precheck returns without calling continues, and a non-Activity context is never
        // prechecked.
        if (context is Activity) {
            if (!SamsungAccountHelper2.precheckAccountState(context)) {
                return
            }
        }
        // The stored ordinal depends on the enum's order, so reordering its constants changes the
        // mode this value selects.
        routeElement.bundle.putInt("FragmentOpenType", FeedbackComposerOpenType.APP_FEEDBACK.ordinal)

        continuation.continues()
    }

    companion object {
        @JvmField
        val CREATOR: InterceptorCreator.Creator<FeedbackInterceptor> = InterceptorCreator.Creator { FeedbackInterceptor() }
    }
}
