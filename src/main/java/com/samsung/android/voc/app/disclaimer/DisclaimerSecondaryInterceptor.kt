/*
 * Route interceptor that overwrites the route element's flags and request code with fixed values,
 * then lets routing continue; CREATOR gives the router a factory that builds a fresh instance.
 */
package com.samsung.android.voc.app.disclaimer

import android.content.Context
import com.samsung.android.voc.app.route.CommonAppInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class DisclaimerSecondaryInterceptor : CommonAppInterceptor() {
    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        routeElement.flags = -1
        routeElement.requestCode = 2022

        // The values are assigned before continues(), so later route steps see the overwritten
        // flags and request code.
        continuation.continues()
    }

    companion object {
        @JvmField
        val CREATOR: InterceptorCreator.Creator<DisclaimerSecondaryInterceptor> =
            InterceptorCreator.Creator { DisclaimerSecondaryInterceptor() }
    }
}
