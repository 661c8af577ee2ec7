/*
 * Sends an FAQ route to one of three screens, and accepts every route. When the route's "id" is
 * present in the bundle after the integer conversion, `FaqDetailActivity` opens. Otherwise, when
 * an "app" key is present, the route is forwarded to the facade link. In all other cases
 * `FaqCategoryActivity` opens. The route bundle is passed unchanged to whichever screen is chosen.
 */
package com.samsung.android.voc.faq

import android.content.Context
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.util.ActivityUtils
import com.samsung.android.voc.common.util.ParserUtils
import com.samsung.android.voc.faq.category.FaqCategoryActivity
import com.samsung.android.voc.faq.route.CommonFaqInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class FaqArgsInterceptor : CommonFaqInterceptor() {
    override fun allowIntercept(
        context: Context,
        routeElement: RouteElement
    ): Boolean {
        // Returning true makes every route that reaches this interceptor go through onIntercepted.
        return true
    }

    override fun onIntercepted(
        continuation: Continuation,
        context: Context,
        routeElement: RouteElement
    ) {
        val id = routeElement.getString("id")
        ParserUtils.tryPutIntOrIgnore(routeElement.bundle, "id", id)
        // The detail screen is chosen whenever the bundle holds an "id" key after the call above,
        // whatever type that value has.
        if (routeElement.bundle.containsKey("id")) {
            ActivityUtils.callupActivity(context, FaqDetailActivity::class.java, routeElement.bundle)
            // Returning here keeps the app and category branches from also launching a screen.
            return
        }
        // An "app" key only matters when no id is present, because the id check runs first.
        if (routeElement.bundle.containsKey("app")) {
            LinkCenter.route(context, "voc://view/iafd/facade", routeElement.bundle)
        } else {
            ActivityUtils.callupActivity(context, FaqCategoryActivity::class.java, routeElement.bundle)
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            InterceptorCreator.Creator<FaqArgsInterceptor> { FaqArgsInterceptor() }
    }
}
