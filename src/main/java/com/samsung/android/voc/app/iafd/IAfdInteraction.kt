/*
 * Reads and writes the extras of bundles exchanged with the IAFD service. Request reads the
 * incoming values (type, repair mode, target URL, repair result) and builds a short app
 * description from name and version. Response sends a bundle back to the service as a
 * start-service command or reopens the app that reported the error. Both objects inherit the
 * shared getters below, so they read package name, user id, app name and version from the same
 * keys. Exceptions while starting the service or the app are logged and not rethrown.
 */
package com.samsung.android.voc.app.iafd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.Utility

open class IAfdInteraction {
    object Request : IAfdInteraction() {

        fun getType(bundle: Bundle) = bundle.getInt("type")

        /**
         * A missing key gives mode 0.
         */
        fun getOneKeyRepairMode(bundle: Bundle) = bundle.getInt("OneKeyRepairMode", 0)

        fun getTargetUrl(bundle: Bundle) = bundle.getString("targetUrl")

        /**
         * Tells "no result reported" apart from a false result, since getRepairResult returns
         * false in both cases.
         */
        fun isContainFixResult(bundle: Bundle) = bundle.containsKey("repairResult")

        fun getRepairResult(bundle: Bundle) = bundle.getBoolean("repairResult", false)

        /**
         * Example: name "Maps" and version "1.2" give " Maps 1.2 ", a missing name gives "1.2 ",
         * and both missing give an empty string.
         */
        fun getAppDesc(bundle: Bundle): String {
            val appName = getAppName(bundle)
            val appVersion = getVersionName(bundle)
            val appDesc = StringBuilder()
            if (!TextUtils.isEmpty(appName)) {
                appDesc.append(" $appName ")
            }
            if (!TextUtils.isEmpty(appVersion)) {
                appDesc.append("$appVersion ")
            }
            return appDesc.toString()
        }
    }

    object Response : IAfdInteraction() {

        /**
         * Addresses the service by explicit component. commandType is put after putExtras, so it
         * overrides any commandType already in the bundle.
         */
        fun startIAfdService(context: Context, bundle: Bundle) {
            try {
                val intent = Intent()
                intent.action = "com.sec.android.iaft.IAFDService"
                intent.setClassName("com.sec.android.iaft", "com.sec.android.iaft.IAFDService")
                intent.putExtras(bundle)
                intent.putExtra("commandType", 2)
                context.startService(intent)
            } catch (e: Exception) {
                SCareLog.e("无法打开 IAfd 服务：\n " + e.message)
            }
        }

        /**
         * Hands the user's answer to the optimise notice ("userComfirmType": optimize or cancel)
         * to the IAFD service, as startIAfdService hands it a fix.
         */
        fun optimize(context: Context, bundle: Bundle) {
            startIAfdService(context, bundle)
        }

        fun openErrAppAgain(context: Context, bundle: Bundle) {
            val pkgName = getPkgName(bundle)
            val pkgUserId = getPkgUserId(bundle)
            // Returns before reaching Utility when the package name is null or empty.
            if (pkgName == null || "" == pkgName) {
                SCareLog.e("包名为空")
                return
            }
            try {
                Utility.callExternalApp(context, pkgName, pkgUserId)
            } catch (e: Exception) {
                SCareLog.e("无法打开报错的App：\n " + e.message)
            }
        }
    }


    /**
     * Returns 0 when the key is absent.
     */
    fun getVersionCode(bundle: Bundle): Long {
        return bundle.getLong("versionCode")
    }

    fun getVersionName(bundle: Bundle): String? {
        return bundle.getString("versionName")
    }

    fun getPkgName(bundle: Bundle): String? {
        return bundle.getString("pkgName")
    }

    fun getAppName(bundle: Bundle): String? {
        return bundle.getString("appName")
    }

    /**
     * Returns 0 when the key is absent, so a missing user id reaches callExternalApp as 0.
     */
    fun getPkgUserId(bundle: Bundle): Int {
        return bundle.getInt("pkgUserId")
    }
}
