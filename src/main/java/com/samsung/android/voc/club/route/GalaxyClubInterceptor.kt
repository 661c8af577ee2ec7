/*
 * Intercepts every route it is asked about and passes that route's bundle to ClubInnerRouter,
 * without invoking the continuation.
 */
package com.samsung.android.voc.club.route

import android.content.Context

import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class GalaxyClubInterceptor: CommonClubInterceptor() {
    override fun onIntercepted(continuation: Continuation, context: Context, routeElement: RouteElement) {
        ClubInnerRouter.handleToTarget(context, routeElement.bundle)
    }

    override fun allowIntercept(context: Context, routeElement: RouteElement) = true

    companion object {
        @JvmField
        val CREATOR = InterceptorCreator.Creator {
            GalaxyClubInterceptor()
        }
    }
}
