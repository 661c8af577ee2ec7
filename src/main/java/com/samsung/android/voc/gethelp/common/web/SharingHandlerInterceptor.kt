/*
 * Opens sharing for the short id held in GlobalData through CommonRouter.tryOpenSharing, and
 * ignores the route element's contents. Like ExternalWebHandlerInterceptor, it returns true from
 * disallowInterceptForGetHelp.
 */
package com.samsung.android.voc.gethelp.common.web

import android.content.Context
import com.samsung.android.voc.common.route.CommonRouter
import com.samsung.android.voc.gethelp.common.data.GlobalData
import com.samsung.android.voc.gethelp.common.route.CommonGetHelpInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class SharingHandlerInterceptor : CommonGetHelpInterceptor() {
    override fun onIntercepted(continuation: Continuation, context: Context, routeElement: RouteElement) {
        // The id is read from GlobalData at the moment the route is intercepted, so it is whatever
        // value was stored there last.
        CommonRouter.tryOpenSharing(context, GlobalData.getShareShortId())
    }

    override fun allowIntercept(context: Context, routeElement: RouteElement): Boolean {
        return true
    }

    override fun disallowInterceptForGetHelp(): Boolean {
        return true
    }

    companion object {
        @JvmField
        val CREATOR = InterceptorCreator.Creator { SharingHandlerInterceptor() }
    }
}
