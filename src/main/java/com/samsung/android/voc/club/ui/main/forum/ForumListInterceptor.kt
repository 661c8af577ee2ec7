/*
 * Route interceptor that writes a fixed domain and topic id into the route's bundle, then lets
 * routing carry on.
 */
package com.samsung.android.voc.club.ui.main.forum

import android.content.Context
import com.samsung.android.voc.club.route.CommonClubInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class ForumListInterceptor : CommonClubInterceptor() {

    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {

        // Both keys are written before continues(), so every later step of the route sees them in
        // the bundle.
        routeElement.bundle.putString("key_domain", "ceoboard")
        routeElement.bundle.putString("key_sel_topic_id", "362")

        continuation.continues()
    }

    companion object {
        @JvmField
        val CREATOR = InterceptorCreator.Creator {
            ForumListInterceptor()
        }
    }
}
