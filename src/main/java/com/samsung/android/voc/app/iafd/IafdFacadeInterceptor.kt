/*
 * Intercepts IAFD routes and picks one of four outcomes from the current activity and the bundle's
 * "hasTipShow" flag. An open detail screen gets the new progress. A flagged bundle opens the
 * detail screen. An already shown facade notice is skipped. Otherwise the facade notice is shown
 * first. Only the two branches that open a screen abandon the continuation.
 */
package com.samsung.android.voc.app.iafd

import android.content.Context

import com.samsung.android.voc.app.route.CommonAppInterceptor
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.CommonUtils
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class IafdFacadeInterceptor : CommonAppInterceptor() {
    companion object {
        /**
         * Exposed as a static field so the router's InterceptorCreator can build instances.
         */
        @JvmField
        val CREATOR: InterceptorCreator.Creator<IafdFacadeInterceptor> = InterceptorCreator.Creator {
            IafdFacadeInterceptor()
        }

    }

    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        val currentActivity = CommonUtils.getCurrentActivity()
        if (currentActivity is IAfdDetailActivity) {
            val detailActivity = CommonUtils.getCurrentActivity() as IAfdDetailActivity
            detailActivity.updateProgressResult(routeElement.bundle)
        } else if (routeElement.bundle.getBoolean("hasTipShow", false) == true) {
            IAfdDetailActivity.open(context, routeElement.bundle)
            continuation.abandon()
        } else if(CommonUtils.getCurrentActivity() is IAfdFacadeActivity){
            SCareLog.e("已经弹出 IAfd 提醒")
        }else{
            // Marks the bundle before handing it to the facade, so a later pass with it takes the
            // detail branch above.
            routeElement.bundle.putBoolean("hasTipShow", true)
            IAfdFacadeActivity.start(context, routeElement.bundle)
            continuation.abandon()
        }
    }

}
