/*
 * Decides whether the device care app has put this app to sleep, and opens that app's
 * sleeping-apps list for it. The device care package name comes from a floating feature string
 * with a built-in default. From Android R onward, both methods query SemAppRestrictionManager for
 * the deep sleeping and sleeping restriction types. On Q they use the standard background
 * restriction flag or a startPackage extra instead. Older releases report false and add no extra.
 */
package com.samsung.android.voc.app.home.gethelp

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import com.samsung.android.feature.SemFloatingFeature
import com.samsung.android.sdhms.SemAppRestrictionManager
import com.samsung.android.voc.common.devicesettings.SettingsType
import com.samsung.android.voc.common.devicesettings.SettingsUtility
import com.samsung.android.voc.common.util.text.TextUtils

class SleepingAppModeUtil {
    companion object {
        /**
         * The name is read again from the floating feature on every access, and both public
         * methods use it.
         */
        private val deviceCarePackageName: String
            get() = SemFloatingFeature.getInstance().getString(
                "SEC_FLOATING_FEATURE_SMARTMANAGER_CONFIG_PACKAGE_NAME",
                "com.samsung.android.lool"
            )

        fun isInSleepingApps(context: Context): Boolean {
            // An empty package name returns false before any restriction lookup.
            if (TextUtils.isEmpty(deviceCarePackageName)) {
                return false
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (isRestrictionTypeStatueOn(context, RESTRICTION_TYPE_DEEP_SLEEPING) || isRestrictionTypeStatueOn(
                        context,
                        RESTRICTION_TYPE_SLEEPING
                    )
                ) {
                    return true
                }
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                val am =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                return am.isBackgroundRestricted
            }
            return false
        }

        private fun isRestrictionTypeStatueOn(
            context: Context,
            restrictionType: Int
        ): Boolean {
            val semAppRestrictionManager = SemAppRestrictionManager(context)
            val restrictionInfo = semAppRestrictionManager.getRestrictionInfo(
                restrictionType,
                context.packageName,
                context.applicationInfo.uid
            )
            // A restriction counts as on only when info exists and its state equals 1; null info
            // gives false.
            return restrictionInfo != null && restrictionInfo.state == 1
        }

        private const val RESTRICTION_TYPE_SLEEPING = 1
        private const val RESTRICTION_TYPE_DEEP_SLEEPING = 0

        fun goToSleepingAppLinkOfDeviceCare(context: Context) {
            val intent = Intent()
            intent.action = "com.samsung.android.sm.ACTION_OPEN_CHECKABLE_LISTACTIVITY"
            intent.setPackage(deviceCarePackageName)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Deep sleeping is checked first, so when both restrictions are on the extra is 1;
                // when neither is on, no activity_type extra is added.
                if (isRestrictionTypeStatueOn(context, RESTRICTION_TYPE_DEEP_SLEEPING)) {
                    intent.putExtra("activity_type", 1) // deep sleeping
                } else if (isRestrictionTypeStatueOn(context, RESTRICTION_TYPE_SLEEPING)) {
                    intent.putExtra("activity_type", 0) // sleeping
                }
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                intent.putExtra("startPackage", context.packageName)
            }
            // If no activity handles the intent, the app details settings open instead; the cast
            // below requires the caller to pass an Activity, as the dialog does with its
            // FragmentActivity.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                SettingsUtility.openSetting(
                    context as Activity,
                    SettingsType.APPLICATION_DETAILS_SETTINGS
                )
            }
        }
    }
}
