/*
 * Lets a caller run RouteInterceptor's decision directly: an allowed route goes to onIntercepted
 * and is then abandoned, and any other route goes to process.
 */
package com.samsung.android.voc.common.route

import android.content.Context
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.RouteElement
import com.sec.android.voc.router.RouteInterceptor

open class CommonModuleInterceptor: RouteInterceptor() {
    /**
     * With a null continuation, allowIntercept still runs, but neither branch does anything.
     */
    internal fun testContinuation(continuation: Continuation? = null, context: Context, routeElement: RouteElement) {
        if (allowIntercept(context, routeElement)) {
            continuation?.let {
                onIntercepted(it, context, routeElement)
                it.abandon()
            }
        } else {
            continuation?.let { process(it, context, routeElement) }
        }
    }
}
