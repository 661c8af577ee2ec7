/*
 * Prepares the route's bundle for the composer in ask mode. It runs the account precheck when
 * started from an Activity and returns without continuing if that fails. Otherwise it converts a
 * non-empty string category id to an Int under the same key, sets the ASK open type, and continues
 * the route.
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

class AskInterceptor : CommonReportInterceptor() {

    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        // Only an Activity context is prechecked, while other contexts proceed directly.
        if (context is Activity) {
            if (!SamsungAccountHelper2.precheckAccountState(context)) {
                return
            }
        }
        val categoryId = routeElement.getString("categoryId")
        // An empty category id leaves the key untouched, and a non-numeric one makes toInt throw
        // NumberFormatException.
        if (categoryId.isNotEmpty()) {
            val categoryIdNumber = categoryId.toInt()
            routeElement.bundle.putInt("categoryId", categoryIdNumber)
        }
        // The ordinal is what gets stored, so the enum's declaration order must stay stable.
        routeElement.bundle.putInt("FragmentOpenType", FeedbackComposerOpenType.ASK.ordinal)

        continuation.continues()
    }

    companion object {
        @JvmField
        val CREATOR: InterceptorCreator.Creator<AskInterceptor> = InterceptorCreator.Creator { AskInterceptor() }
    }
}
