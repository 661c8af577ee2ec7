/*
 * Finds a hidden SmartTutor APK on disk and launches the SmartTutor app by its package name. The
 * APK lookup tries the floating-feature path first, then a fixed system path, and returns the
 * first one that exists or an empty string. isInstalled and startSmartTutorIfInstalled both depend
 * on the package manager's launch intent, where null means the app is not installed. A launch
 * always carries packageName and appName extras, taken from the caller's bundle or from this app.
 */
package com.samsung.android.voc.support.smarttutor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import java.io.File

class SmartTutorUtil {
    companion object {
        @JvmStatic
        val hiddenSmartTutorApkPath: String
            get() {
                val packagePath: String = SecUtilityWrapper.getFloatingFeature(
                    "SEC_FLOATING_FEATURE_COMMON_CONFIG_SMARTTUTOR_PACKAGES_PATH",
                    ""
                )
                // An empty or absent floating-feature value falls through to the fixed path
                // instead of being checked on disk.
                if (!TextUtils.isEmpty(packagePath) && isHiddenApkExist(packagePath)) {
                    return packagePath
                }
                // Returns an empty string when neither path exists, so callers must treat an empty
                // result as "no APK".
                return if (!TextUtils.isEmpty("/system/hidden/SmartTutor_SEP/SmartTutor_SEP.apk") && isHiddenApkExist(
                        "/system/hidden/SmartTutor_SEP/SmartTutor_SEP.apk"
                    )
                ) "/system/hidden/SmartTutor_SEP/SmartTutor_SEP.apk" else ""

            }
        val isInstalled: Boolean
            get() = smartTutorLaunchIntent != null
        val smartTutorLaunchIntent: Intent?
            get() = CommonData.getInstance().appContext.packageManager
                .getLaunchIntentForPackage("com.rsupport.rs.activity.rsupport.aas2")

        fun startSmartTutorIfInstalled(activity: Activity, bundle: Bundle?=null): Boolean {
            val launchIntent = smartTutorLaunchIntent ?: return false
            // The caller's bundle is used only when it has both keys; a bundle with just one of
            // them is dropped entirely in favour of the fallback.
            if (bundle != null && bundle.containsKey("packageName") && bundle.containsKey("appName")) {
                launchIntent.putExtras(bundle)
            } else {
                // Fall back to identifying this app as the caller
                launchIntent.putExtras(Bundle().apply {
                    putString("packageName", activity.applicationInfo.packageName)
                    putString("appName", "SamsungMembers")
                })
            }
            // Any exception from startActivity propagates, so true means only that the launch was
            // attempted without throwing.
            activity.startActivity(launchIntent)
            return true
        }

        private fun isHiddenApkExist(packagePath: String): Boolean {
            return File(packagePath).exists()
        }
    }

}
