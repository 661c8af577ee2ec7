/*
 * Diverts every route it sees to `UserBlockActivity`, carrying the route's bundle. While the app
 * is in the foreground, the screen opens at once and the block is marked. Otherwise the intent is
 * handed to `BaseApplication` to start later.
 */
package com.samsung.android.voc.gethelp.common.ui.userblock

import android.content.Context
import android.content.Intent
import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.gethelp.common.route.CommonGetHelpInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class ExceptionHandlerInterceptor internal constructor() : CommonGetHelpInterceptor() {
    companion object {
        private const val TAG = "ExceptionHandlerInterceptor"

        /**
         * Factory the router calls to build the interceptor, since the constructor is internal.
         */
        @JvmField
        val CREATOR: InterceptorCreator.Creator<ExceptionHandlerInterceptor> = InterceptorCreator.Creator { ExceptionHandlerInterceptor() }
    }

    /**
     * Intercepts every route unconditionally.
     */
    override fun allowIntercept(context: Context, routeElement: RouteElement): Boolean {
        return true
    }

    override fun onIntercepted(continuation: Continuation, context: Context, routeElement: RouteElement) {
        val intent = Intent(context, UserBlockActivity::class.java)
        // Copies the whole bundle, so the block screen gets `blockType` and any other extras.
        intent.putExtras(routeElement.bundle)
        // Needed because the context may not be an `Activity`.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Used only for logging here. A missing key reads as 0.
        val blockType = routeElement.bundle.getInt("blockType")
        if (!BaseApplication.isBackground) { // 플래그가 설정되어 있으면 바로 띄우지 않고 Intent를 보관해 둔다.
            SCareLog.i(TAG, "start UserBlockActivity : $blockType")
            // The block is marked only on the immediate path, not when the screen is deferred.
            UserBlockActivity.setBlock(true)
            context.startActivity(intent)
        } else {
            SCareLog.i(TAG, "defer UserBlockActivity : $blockType")
            BaseApplication.deferUserblockActivity(intent)
        }
    }
}
