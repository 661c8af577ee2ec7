/*
 * Exposes diagnostic text through ContentProvider.dump, while every data operation throws
 * UnsupportedOperationException. dump writes a device and configuration section built by
 * dumpMembersInfo, then recent error log rows from dumpErrorLog, to the writer the framework
 * passes in. It flushes the writer at the end. Each section runs in its own try block, so a
 * failure in one still lets the other be written.
 */
package com.samsung.android.voc.report.debug

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

import com.samsung.android.voc.common.account.SamsungAccountUtil
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.data.common.GlobalDataType
import com.samsung.android.voc.data.log.LogDumpDatabase
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.device.DeviceInfo
import com.samsung.android.voc.common.util.device.DeviceInfoUtils
import com.samsung.android.voc.common.util.permission.hasPermission
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

import java.io.FileDescriptor
import java.io.PrintWriter

class LogDumpProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // Returning true lets the provider start; nothing is prepared here because both dump
        // sections fetch their data on demand.
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("not supported")
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        throw UnsupportedOperationException("not supported")
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("not supported")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("not supported")
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException("not supported")
    }

    override fun dump(fd: FileDescriptor?, writer: PrintWriter?, args: Array<String>?) {
        SCareLog.d("LogDumpProvider", "dump")

        // With no attached context nothing is written, not even the flush.
        val context = context?:return
        if (writer != null) {
            // A failure while gathering member info, for example a ClassCastException from the
            // configuration manager cast, is printed as a stack trace and the error log section
            // still follows.
            try {
                dumpMembersInfo(context, writer)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                dumpErrorLog(writer)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // The flush runs after both sections, so output written before a section failed is
            // still pushed out.
            writer.flush()
        }
    }

    private fun dumpErrorLog(writer: PrintWriter) {
        val sb = StringBuilder()
        // The DAO is obtained with the application context held by CommonData rather than with the
        // provider's own context.
        val dao = LogDumpDatabase.createInstance(CommonData.getInstance().appContext).errorLogDao()
        sb.append("LogDumpProvider --- ErrorLog \n\n")
        // Each row returned by query(100) becomes one line in the form tag | message | time, and
        // all lines are collected before a single println.
        dao.query(100).forEach {
            sb.append(it.tag).append(" | ")
                    .append(it.message).append(" | ")
                    .append(it.time).append(" \n")
        }
        writer.println(sb.toString())
    }
    private fun dumpMembersInfo(context: Context, writer: PrintWriter) {
        // The cast throws if the CONFIGURATION_DATA entry is not a ConfigurationDataManager; dump
        // catches that and moves on to the error log.
        val dataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager
        writer.println(StringBuilder().apply {
            append("LogDumpProvider --- MembersInfo \n\n")
            append("androidVersion:").append(DeviceInfo.getAndroidVersion()).append("\n")
            append("appVersion:").append(DeviceInfo.getClientVersionCode(context)).append("\n")
            append("isBetaBinary: ").append(DeviceInfo.isBetaBinary()).append("\n")
            append("isRooted: ").append(DeviceInfo.IS_ROOTED).append("\n")
            append("modelName:").append(DeviceInfo.getModelName()).append("\n")
            append("country: ").append(DeviceInfoUtils.getDefaultCountryCode()).append("\n")
            append("csc: ").append(DeviceInfo.getCSC(context)).append("\n")
            append("mcc: ").append(DeviceInfo.getMCC(context)).append("\n")
            append("mnc: ").append(DeviceInfo.getMNC(context)).append("\n")
            append("isSignIn: ").append(SamsungAccountUtil.isSignIn(context)).append("\n")
            // Reports true when either test mode or a loaded configuration JSON is detected.
            append("isCustomized: ")
                .append(DeviceInfo.isTestMode() || DeviceInfo.isConfigJsonLoaded())
                .append('\n')
            append("hasExternalStoragePerm: ")
                .append(hasReadExternalStoragePermission(context)).append("\n")
            append("unifiedCscModel:").append(SecUtilityWrapper.isUnifiedCscModel())
            append("countryISO:").append(SecUtilityWrapper.getCountryISO())
            append("Members Features\n")
            append(dataManager.features)
        }.toString())
    }

    companion object {
        private fun hasReadExternalStoragePermission(context: Context?): Boolean {
            return context.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

}
