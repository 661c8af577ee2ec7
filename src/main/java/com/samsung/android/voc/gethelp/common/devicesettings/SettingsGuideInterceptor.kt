/*
 * Route interceptor for links that open a device settings guide. If the routing context implements
 * ISettingsGuideFlag, the link's URI is added to the route bundle and routing continues. Otherwise
 * routing stops here, and the interceptor handles the link itself. It opens the setting named in
 * the bundle with a guide text, or it falls back to the main view.
 */
package com.samsung.android.voc.gethelp.common.devicesettings

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.devicesettings.SettingsType
import com.samsung.android.voc.common.devicesettings.SettingsUtility
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.text.TextUtils
import com.samsung.android.voc.gethelp.common.route.CommonGetHelpInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class SettingsGuideInterceptor : CommonGetHelpInterceptor() {
    override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        if (context is ISettingsGuideFlag) {
            // Stored under "actionLink" before continuing, so later steps of the route can read
            // the original link from the bundle.
            routeElement.bundle.putString("actionLink", routeElement.uri.toString())
            continuation.continues()
        } else {
            // continuation.continues() is not called on this path, so the route ends inside this
            // interceptor.
            openSettingGuideOrHomePage(context, routeElement.bundle)
        }
    }

    companion object {
        private val TAG = SettingsGuideInterceptor::class.java.simpleName
        @JvmField
        val CREATOR = InterceptorCreator.Creator<SettingsGuideInterceptor> { SettingsGuideInterceptor() }

        private fun openSettingGuideOrHomePage(context: Context, bundle: Bundle) {
            val type = bundle.getString("type")
            if (!TextUtils.isEmpty(type) && context is Activity) {
                try {
                    // valueOf throws for a name that is not in SettingsType. The catch below then
                    // only logs, and neither a setting nor the main view is opened.
                    val settingsType = SettingsType.valueOf(type!!)
                    // The guide text from the bundle is shown only when openSetting reports true.
                    if (SettingsUtility.openSetting(context, settingsType)) {
                        SettingsGuide(context).openSettingGuide(bundle.getString("guideText"))
                    }
                } catch (e: Exception) {
                    SCareLog.e(TAG, e.message, e)
                    SCareLog.e(TAG, "Unknown Setting Error")
                }
            } else {
                LinkCenter.route(context, "voc://view/main", bundle)
            }
        }
    }
}
