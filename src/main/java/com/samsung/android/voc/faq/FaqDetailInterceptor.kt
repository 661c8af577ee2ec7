/*
 * Converts a route's "id" from text to an int in the route bundle, then always continues the
 * route. For example, "42" is stored as the int 42 under the same key. A missing id leaves the
 * bundle untouched.
 */
package com.samsung.android.voc.faq

import android.content.Context
import com.samsung.android.voc.common.util.text.TextUtils
import com.samsung.android.voc.faq.route.CommonFaqInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class FaqDetailInterceptor : CommonFaqInterceptor() {
    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        val id: String? = routeElement.getString("id")
        if (!TextUtils.isEmpty(id)) {
            // Only a null or empty id is skipped. A non-numeric id such as "abc" is not
            // stored.
            val idObj: Int? = id!!.toIntOrNull()
            // Putting the value under the same key replaces what was stored there, so later
            // readers of "id" find an int.
            if (idObj != null) routeElement.bundle.putInt("id", idObj)
        }
        // Runs on every path, so the route is never stopped here, even when the id is missing or
        // not numeric.
        continuation.continues()
    }

    companion object {
        @JvmField
        val CREATOR = InterceptorCreator.Creator<FaqDetailInterceptor> { FaqDetailInterceptor() }
    }
}
