/*
 * Defines a route interceptor that always accepts a route and answers it by triggering the
 * customer-center listener with the product's call-center list.
 */
package com.samsung.android.voc.diagnosis.common.route

import android.content.Context
import com.samsung.android.voc.diagnosis.hardware.view.CustomerCenterListener
import com.samsung.android.voc.gethelp.common.product.ProductDataManager
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class CallInterceptor : CommonDiagnosisInterceptor() {
    override fun onIntercepted(
        continuation: Continuation,
        context: Context,
        routeElement: RouteElement
    ) {
        // The listener is invoked directly with a null view, as if clicked. The continuation is
        // not used here.
        CustomerCenterListener(context, ProductDataManager.getInstance().getCallCenterList())
            .onClick(null)
    }

    override fun allowIntercept(context: Context, routeElement: RouteElement): Boolean {
        return true
    }

    companion object {
        @JvmField
        val CREATOR: InterceptorCreator.Creator<CallInterceptor> =
            InterceptorCreator.Creator { CallInterceptor() }
    }
}
