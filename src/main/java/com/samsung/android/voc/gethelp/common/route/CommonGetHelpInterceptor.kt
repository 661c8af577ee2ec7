package com.samsung.android.voc.gethelp.common.route

import android.content.Context
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.util.ActivityUtils
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.RouteElement
import com.sec.android.voc.router.RouteInterceptor

/**
 * While the secondary intro has not been checked, the incoming route is held back:
 * [GetHelpInitializingActivity] is opened through [ActivityUtils.callupActivity] with the route link
 * in its extras, and the current route is abandoned.
 * Otherwise the route goes on through [continuation].
 */
open class CommonGetHelpInterceptor : RouteInterceptor() {
    override fun eventDispatch(
        continuation: Continuation,
        context: Context,
        routeElement: RouteElement
    ) {
        if (disallowInterceptForGetHelp() || CommonData.getInstance().isSecondaryIntroChecked) {
            continuation(continuation, context, routeElement)
        } else {
            routeElement.bundle.putString("key_route_link", routeElement.link)
            ActivityUtils.callupActivity(
                context,
                GetHelpInitializingActivity::class.java,
                routeElement.bundle
            )
            continuation.abandon()
        }
    }

    private fun continuation(
        continuation: Continuation,
        context: Context,
        routeElement: RouteElement
    ) {
        if (allowIntercept(context, routeElement)) {
            onIntercepted(continuation, context, routeElement)
            continuation.abandon()
        } else {
            process(continuation, context, routeElement)
        }
    }

    /**
     * function be called, then, process can work as normal.
     */
    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        continuation.continues()
    }

    protected open fun disallowInterceptForGetHelp(): Boolean {
        return false
    }
}
