/*
 * Prepares route arguments for the FAQ list: the string id is replaced in the bundle by its long
 * value, and the title goes through ParserUtils.tryPutStringOrIgnore. The chain then continues.
 * CREATOR is the factory the router uses to build this interceptor.
 */
package com.samsung.android.voc.faq.problem

import android.content.Context

import com.samsung.android.voc.common.util.ParserUtils
import com.samsung.android.voc.faq.route.CommonFaqInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class FaqListInterceptor : CommonFaqInterceptor() {

    override fun process(
        continuation: Continuation,
        context: Context,
        routeElement: RouteElement
    ) {
        // the list reads its id as a long (the symptom card and the categories put it so)
        val id = routeElement.getString("id")
        // A null or empty id is skipped, so no long is written under "id".
        if (!id.isNullOrEmpty()) routeElement.bundle.putLong("id", ParserUtils.parseLong(id, 0))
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
