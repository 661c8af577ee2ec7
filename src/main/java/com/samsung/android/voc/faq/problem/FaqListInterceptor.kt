package com.samsung.android.voc.faq.problem

import android.content.Context

import com.samsung.android.voc.common.util.ParserUtils
import com.samsung.android.voc.faq.route.CommonFaqInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class FaqListInterceptor : CommonFaqInterceptor() {

    /**
     * Copies the route's id and title into its bundle, then always passes control down the chain.
     */
    override fun process(
        continuation: Continuation,
        context: Context,
        routeElement: RouteElement
    ) {
        val id = routeElement.getString("id")
        ParserUtils.tryPutIntOrIgnore(routeElement.bundle, "id", id)
        val title = routeElement.getString("title")
        ParserUtils.tryPutStringOrIgnore(routeElement.bundle, "title", title)

        continuation.continues()
    }

    companion object {
        @JvmField
        val CREATOR = InterceptorCreator.Creator<FaqListInterceptor> {
            FaqListInterceptor()
        }
    }
}
