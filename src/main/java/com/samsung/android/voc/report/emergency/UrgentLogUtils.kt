/*
 * Builds the text and arguments for an urgent log report. autoCollectedInfo lists the device
 * model, Android version, build number and log creation time, one per line. getUrgentLogContent
 * wraps that list in fixed header lines to form the report body. packingUrgentBundle fills the
 * composer's argument bundle from one UrgentLog subtype, and getLogTypes reads the log-type list
 * back out of such a bundle.
 */
package com.samsung.android.voc.report.emergency

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager

import com.samsung.android.voc.common.cross.GateBundleKey
import com.samsung.android.voc.common.util.device.DeviceInfo
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.constant.ComposerDataConst.Caller

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object UrgentLogUtils {

    fun autoCollectedInfo(context: Context): String {
        val lineSeparator = System.lineSeparator()
        // The 100 is only the builder's starting capacity; longer text still grows the builder.
        return StringBuilder(100).run {
            append(context.getString(R.string.device_model)).append(" : ").append(DeviceInfo.getModelName()).append(lineSeparator)
            append(context.getString(R.string.device_android_version)).append(" : ").append(DeviceInfo.getAndroidVersion()).append(lineSeparator)
            append(context.getString(R.string.device_build_number)).append(" : ").append(DeviceInfo.getBuildNumber()).append(lineSeparator)
            // The creation time is the stored emergencyLog_lastReceived value in milliseconds, or
            // the current time when that key is missing, formatted to the minute in the default
            // locale. Unlike the lines above, this last line gets no line separator.
            append(context.getString(R.string.log_creation_time)).append(" : ").append(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(PreferenceManager.getDefaultSharedPreferences(context).getLong("emergencyLog_lastReceived", System.currentTimeMillis()))))
            toString()
        }
    }

    /**
     * Maps 1 to ResetLockup and 2 to Overheating; any other index, including 0 or a negative
     * number, falls back to SlowDown.
     */
    private fun getLogType(index: Int): UrgentLog {
        return if (index == 1) {
            UrgentLog.ResetLockup()
        } else if (index == 2) {
            UrgentLog.Overheating()
        } else {
            UrgentLog.SlowDown()
        }
    }

    fun packingUrgentBundle(argsBundle: Bundle?): Bundle {
        // Index 1 selects ResetLockup in getLogType, so the bundle carries that subtype's package,
        // app id, name and nine log types.
        val index = 1
        val logContent = getLogType(index)
        // Writes into the caller's bundle when one is given, which keeps its other keys but
        // overwrites any with the same names. A null argument gets a fresh Bundle.
        return (argsBundle ?: Bundle()).apply {
            putString("packageName", logContent.pkgName)
            putString("appId", logContent.appId)
            putString("appName", logContent.appName)
            putString("appVersion", logContent.appVer)
            putString("feedbackType", logContent.feedbackType)
            putIntegerArrayList("PreDefinedLogTypes", logContent.logTypes)

            putInt("categoryId", 1)
            putInt("FragmentOpenType", FeedbackComposerOpenType.APP_FEEDBACK.ordinal)
            putLong("productId", logContent.productId.toLong())
            putInt("caller", Caller.CONTACT_US.ordinal)
            putInt(GateBundleKey.COMPOSER_OPEN_TYPE.name, FeedbackComposerOpenType.GATE_REPORT.ordinal)
        }
    }

    fun getUrgentLogContent(context: Context): String {
        // trimIndent removes the blank first line left by the leading newline and the
        // whitespace-only last line.
        return StringBuilder().run {
                    append("\n               [SRCG DEV TEST]")
                    append("\n               广州开发测试，请忽略")
                    append("\n               ").append(autoCollectedInfo(context))
                    append("\n               ")
                    toString()
                }.trimIndent()
    }

    fun getLogTypes(bundle: Bundle?): List<Int> {
        // Returns an empty list when the bundle is null or has no PreDefinedLogTypes entry.
        return bundle?.getIntegerArrayList("PreDefinedLogTypes") ?: emptyList()
    }

}
