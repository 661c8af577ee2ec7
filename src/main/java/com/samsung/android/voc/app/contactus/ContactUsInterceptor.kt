/*
 * Runs when a route to the Contact Us screen is followed. It turns a text actionType parameter
 * into the ordinal of the matching ActionType in the route's bundle. It then sets launch flags
 * that start the screen in a fresh task, and passes the route on.
 */
package com.samsung.android.voc.app.contactus

import android.content.Context
import android.content.Intent
import com.samsung.android.voc.app.contactus.data.ActionType
import com.samsung.android.voc.app.route.CommonAppInterceptor
import com.samsung.android.voc.common.util.text.TextUtils
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class ContactUsInterceptor : CommonAppInterceptor() {
    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        val actionType: String? = routeElement.getString("actionType")
        if (!TextUtils.isEmpty(actionType)) {
            // For example, "faq" is replaced by ActionType.FAQ.ordinal under the same key. A value
            // outside these five keeps its original text, so readers of the key may find either
            // type.
            when (actionType) {
                "community" -> routeElement.bundle.putInt("actionType", ActionType.COMMUNITY.ordinal)
                "faq" -> routeElement.bundle.putInt("actionType", ActionType.FAQ.ordinal)
                "call" -> routeElement.bundle.putInt("actionType", ActionType.CALL.ordinal)
                "sendFeedback" -> routeElement.bundle.putInt("actionType", ActionType.SEND_FEEDBACK.ordinal)
                "sendErrorReports" -> routeElement.bundle.putInt("actionType", ActionType.SEND_ERROR_REPORTS.ordinal)
            }
        }
        // Plain assignment replaces any flags set on the route earlier.
        routeElement.flags =
            (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        continuation.continues()
    }

    companion object {
        /**
         * The creator is exposed as a static field so Java-side code can read it.
         */
        @JvmField
        val CREATOR: InterceptorCreator.Creator<ContactUsInterceptor> =
            InterceptorCreator.Creator { ContactUsInterceptor() }
    }
}
