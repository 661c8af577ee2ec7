/*
 * Every route that reaches this interceptor is taken, because allowIntercept returns true
 * unconditionally. onIntercepted then sends URIs containing the DEVICECARE referer to the
 * diagnosis entry page through LinkCenter, and opens GateActivity for all others, passing the
 * route bundle along in both cases.
 */
package com.samsung.android.voc.diagnosis.gate

import android.content.Context
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.util.ActivityUtils
import com.samsung.android.voc.diagnosis.common.route.CommonDiagnosisInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class DiagnosisGateInterceptor : CommonDiagnosisInterceptor() {
    override fun allowIntercept(context: Context, routeElement: RouteElement): Boolean {
        return true
    }

    override fun onIntercepted(continuation: Continuation, context: Context, routeElement: RouteElement) {
        // The test is a plain substring check on the whole URI string, so the referer text matches
        // wherever it appears in the URI.
        if (routeElement.uri.toString().contains("referer=DEVICECARE")) {
            LinkCenter.route(context, "voc://view/diagnosisEntryPage", routeElement.bundle)
        } else {
            ActivityUtils.callupActivity(context, GateActivity::class.java, routeElement.bundle)
        }
    }

    companion object {
        @JvmField
        val CREATOR = InterceptorCreator.Creator<DiagnosisGateInterceptor> { DiagnosisGateInterceptor() }
    }
}
