/*
 * Router interceptor for the message route: it writes beta = false and tab = "activity" into the
 * route bundle, then lets the chain continue. CREATOR gives the router a factory that builds new
 * instances.
 */
package com.samsung.android.voc.club.ui.msg

import android.content.Context

import com.samsung.android.voc.club.route.CommonClubInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class MsgActivityInterceptor : CommonClubInterceptor() {
    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        routeElement.bundle.putBoolean("beta", false)
        routeElement.bundle.putString("tab", "activity")
        // This call comes after the bundle is filled, so the target receives both values.
        continuation.continues()
    }

    companion object {
        @JvmField
        val CREATOR: InterceptorCreator.Creator<MsgActivityInterceptor> =
                InterceptorCreator.Creator<MsgActivityInterceptor> { MsgActivityInterceptor() }
    }
}
