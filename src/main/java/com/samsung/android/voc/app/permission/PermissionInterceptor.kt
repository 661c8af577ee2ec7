/*
 * Converts the route's "button" parameter from text to a Boolean in the route bundle, then lets
 * routing continue. The routing framework builds instances of this interceptor through CREATOR.
 */
package com.samsung.android.voc.app.permission

import android.content.Context
import com.samsung.android.voc.app.route.CommonAppInterceptor
import com.samsung.android.voc.common.util.text.TextUtils
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class PermissionInterceptor : CommonAppInterceptor() {
    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        val button = routeElement.getString("button")
        // The value is converted only when it is non-empty. java.lang.Boolean.parseBoolean gives
        // true only for "true" in any case, so "yes" or "1" becomes false.
        if (!TextUtils.isEmpty(button)) {
            routeElement.bundle.putBoolean("button", java.lang.Boolean.parseBoolean(button))
        }
        // Routing continues on every path.
        continuation.continues()
    }

    companion object {
        @JvmField
        val CREATOR = InterceptorCreator.Creator { PermissionInterceptor() }
    }
}
