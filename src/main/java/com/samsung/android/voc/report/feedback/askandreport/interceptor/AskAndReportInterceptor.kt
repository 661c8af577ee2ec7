/*
 * Routes the combined ask-and-report entry after an account precheck when started from an
 * Activity. Without a product id it opens GateActivity with the route's bundle. Otherwise it
 * rewrites the category id as an Int and tags the bundle with the GATE_ASK open type for the
 * composer. Both branches then call continuation.continues(), which is skipped only when the
 * precheck fails.
 */
package com.samsung.android.voc.report.feedback.askandreport.interceptor

import android.app.Activity
import android.content.Context
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.util.ActivityUtils
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType
import com.samsung.android.voc.report.feedback.gate.GateActivity
import com.samsung.android.voc.report.route.CommonReportInterceptor
import com.samsung.android.voc.report.route.ReportInnerRouter
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class AskAndReportInterceptor : CommonReportInterceptor() {

    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        // A non-Activity context skips the account precheck and goes straight on.
        if (context is Activity) {
            if (!SamsungAccountHelper2.precheckAccountState(context)) {
                return
            }
        }

        // The bundle is passed unchanged to GateActivity, so no category conversion or open type
        // is added on this branch.
        if (ReportInnerRouter.hasNoProductId(routeElement.bundle)) {
            ActivityUtils.callupActivity(context, GateActivity::class.java, routeElement.bundle)
        } else {
            val categoryId = routeElement.getString("categoryId")
            if (categoryId.isNotEmpty()) {
                // "12" becomes the Int 12, replacing the string under the same key, while a
                // non-numeric value such as "abc" throws NumberFormatException.
                val categoryIdNumber = categoryId.toInt()
                routeElement.bundle.putInt("categoryId", categoryIdNumber)
            }

            // The enum ordinal is stored, so reordering FeedbackComposerOpenType constants changes
            // what a stored number means to whoever reads it back.
            routeElement.bundle.putInt("FragmentOpenType", FeedbackComposerOpenType.GATE_ASK.ordinal)
        }

        continuation.continues()
    }

    companion object {
        /**
         * JvmField exposes the creator as a plain static field for Java-side lookup by the router.
         */
        @JvmField
        val CREATOR: InterceptorCreator.Creator<AskAndReportInterceptor> = InterceptorCreator.Creator { AskAndReportInterceptor() }
    }
}
