/*
 * Handles a route that asks to open another app, after the base class has let it past the
 * secondary intro check. allowIntercept always answers true, so the base class always calls
 * onIntercepted and then abandons the route; process is never reached from here. onIntercepted
 * reads packageName and, if it is not blank, builds the target intent with packingTargetIntent.
 * tryOpenSettingGuide then starts that intent and opens a settings guide with the bundle's
 * guideText. A null intent or a non-Activity context opens nothing, and failures show an
 * activity-not-found dialog.
 */
package com.samsung.android.voc.gethelp.common.route

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.DialogsCommon
import com.samsung.android.voc.common.util.text.TextUtils
import com.samsung.android.voc.gethelp.common.devicesettings.SettingsGuide
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class GeneralInterceptor : CommonGetHelpInterceptor() {
    override fun allowIntercept(
        context: Context,
        routeElement: RouteElement
    ): Boolean {
        return true
    }

    override fun onIntercepted(
        continuation: Continuation,
        context: Context,
        routeElement: RouteElement
    ) {
        // A blank package name opens nothing, yet the base class still abandons the route.
        val packageName = routeElement.getString("packageName")
        if (packageName.isNotBlank()) {
            val targetAppIntent = packingTargetIntent(context, routeElement.bundle, packageName)
            tryOpenSettingGuide(context, routeElement.bundle, targetAppIntent)
        }
    }

    companion object {
        private const val TAG = "GeneralInterceptor"

        @JvmField
        val CREATOR: InterceptorCreator.Creator<GeneralInterceptor> =
            InterceptorCreator.Creator { GeneralInterceptor() }

        private fun packingTargetIntent(
            context: Context, bundle: Bundle,
            packageName: String
        ): Intent? {
            // Choosing the intent: with className, an explicit launcher component; without it, the
            // package's launch intent or, failing that, a store product-detail URI.
            val target = bundle.getString("className")
            var targetAppIntent: Intent? = null
            if (!TextUtils.isEmpty(target)) {
                targetAppIntent = Intent(Intent.ACTION_MAIN)
                val sourceComponent = ComponentName(packageName, target!!)
                targetAppIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                targetAppIntent.component = sourceComponent
                // Returning null here makes tryOpenSettingGuide skip both the launch and the
                // guide.
                if (isNotExportedActivity(context, targetAppIntent)) {
                    SCareLog.e(TAG, "target activity is not exported")
                    return null
                }
            } else {
                val pm = context.packageManager
                // With no PackageManager, targetAppIntent stays null and nothing is opened.
                if (pm != null) {
                    targetAppIntent = pm.getLaunchIntentForPackage(packageName)
                    if (targetAppIntent == null) {
                        // not installed: open the store page instead
                        targetAppIntent = Intent(Intent.ACTION_VIEW)
                        targetAppIntent.data = Uri.parse(
                            String.format(
                                "samsungapps://ProductDetail/%s",
                                packageName
                            )
                        )
                    }
                }
            }
            return targetAppIntent
        }

        private fun isNotExportedActivity(context: Context, intent: Intent): Boolean {
            // An intent that resolves to no activity counts as exported, so it is still returned
            // and any failure surfaces when startActivity throws.
            val info = context.packageManager?.resolveActivity(intent, 0)?.activityInfo
                ?: return false
            return !info.exported
        }

        private fun tryOpenSettingGuide(
            context: Context, bundle: Bundle,
            targetAppIntent: Intent?
        ) {
            // Needs an Activity context because SettingsGuide is built from it.
            if (targetAppIntent != null && context is Activity) {
                try {
                    context.startActivity(targetAppIntent)
                    // The guide opens only if startActivity returned without throwing; any
                    // exception goes to the log and the not-found dialog instead.
                    val settingsGuide = SettingsGuide(context)
                    settingsGuide.openSettingGuide(bundle.getString("guideText"))
                } catch (e: Exception) {
                    SCareLog.e(TAG, e.message, e)
                    DialogsCommon.showActivityNotFoundDialog(context)
                }
            }
        }
    }
}
