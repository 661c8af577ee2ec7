/*
 * Routes to the composer with the RETAIL_VOC open type. When started from an Activity it runs the
 * account precheck and returns without continuing if that fails. It converts a non-empty category
 * id string to an Int under the same key, tags the bundle, and continues the route.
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

class RetailVocInterceptor : CommonReportInterceptor() {

    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        // The precheck applies only when the context is an Activity.
        if (context is Activity) {
            if (!SamsungAccountHelper2.precheckAccountState(context)) {
                return
            }
        }
        val categoryId = routeElement.getString("categoryId")
        if (categoryId.isNotEmpty()) {
            // "5" is replaced by the Int 5, while a non-numeric value throws NumberFormatException
            // and stops before continues.
            val categoryIdNumber = categoryId.toInt()
            routeElement.bundle.putInt("categoryId", categoryIdNumber)
        }
        // The ordinal is stored, so the enum's constant order must stay fixed.
        routeElement.bundle.putInt("FragmentOpenType", FeedbackComposerOpenType.RETAIL_VOC.ordinal)

        continuation.continues()
    }

    companion object {
        @JvmField
        val CREATOR: InterceptorCreator.Creator<RetailVocInterceptor> = InterceptorCreator.Creator { RetailVocInterceptor() }
    }
}
