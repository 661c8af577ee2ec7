/*
 * Turns an app shortcut link into a launch of the app's main screen. The link's path picks an
 * AppShortCut name, which is stored in the route's bundle under "shortCut". The main view link is
 * then routed through LinkCenter with that bundle, and beta binaries go to the OS beta main view
 * instead. A path not in the list routes nowhere.
 */
package com.samsung.android.voc.common.actionlink

import android.content.Context
import android.net.Uri
import com.samsung.android.voc.common.route.CommonModuleInterceptor
import com.samsung.android.voc.common.util.device.DeviceInfo
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class AppShortcutRouteInterceptor : CommonModuleInterceptor() {
    override fun onIntercepted(continuation: Continuation, context: Context, routeElement: RouteElement) {
        // For example, a link whose path is /appShortcut/gateAsk yields the FEEDBACK_ASK name,
        // while any other path, including a null one, yields the empty string.
        when (Uri.parse(routeElement.link).path) {
            "/appShortcut/gate" -> AppShortCut.FEEDBACK_GATE.name
            "/appShortcut/diagnosisGate" -> AppShortCut.DIAGNOSIS_GATE.name
            "/appShortcut/gateError" -> AppShortCut.FEEDBACK_ERROR.name
            "/appShortcut/diagnosisQuickChecks" -> AppShortCut.DIAGNOSIS_QUICK_CHECKS.name
            "/appShortcut/gateAsk" -> AppShortCut.FEEDBACK_ASK.name
            else -> ""
        }.run {
            // The empty string marks an unknown path, so the link is dropped without routing.
            if (!isBlank()) {
                routeElement.bundle.apply {
                    // this@run is the chosen name; a plain this inside apply would be the bundle
                    // itself.
                    putString("shortCut", this@run)
                }
                if (DeviceInfo.isBetaBinary()) {
                    LinkCenter.route(context, "voc://view/osBetaMain", routeElement.bundle)
                } else {
                    LinkCenter.route(context, "voc://view/main", routeElement.bundle)
                }
            }
        }
    }

    /**
     * Every route element handed to this interceptor is accepted.
     */
    override fun allowIntercept(context: Context, routeElement: RouteElement): Boolean {
        return true
    }

    companion object {
        @JvmField
        val CREATOR = InterceptorCreator.Creator<AppShortcutRouteInterceptor> { AppShortcutRouteInterceptor() }
    }
}
