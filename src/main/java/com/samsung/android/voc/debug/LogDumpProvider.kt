/*
 * Serves a diagnostic text dump through the ContentProvider dump hook that dumpsys calls, while
 * every data operation throws. dump writes three sections in order: device and membership info,
 * stored error log rows, then memory checker output. Each section sits in its own try block, so a
 * failure is logged and the next section still runs. The companion helpers keep no state; each
 * builds a string and prints it to the given writer.
 */
package com.samsung.android.voc.debug

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log

import java.io.FileDescriptor
import java.io.PrintWriter
import java.util.concurrent.atomic.AtomicBoolean

import unnamed.CscModel
import unnamed.DebugLogger
import unnamed.LogUtil
import unnamed.MemoryChecker
import unnamed.PresenterHolder
import unnamed.SystemPropertyUtil
import unnamed.appVersion
import unnamed.check
import unnamed.country
import unnamed.csc
import unnamed.isBetaBinary
import unnamed.isCustomized
import unnamed.isCustomizedBinary
import unnamed.isSignIn
import unnamed.libDataEntryPoint
import unnamed.mcc
import unnamed.mnc
import unnamed.modelName
import unnamed.osVersion

public class LogDumpProvider: ContentProvider() {
    /**
     * Created on first access, so a provider that is never dumped never builds a logger.
     */
    val lazyLogger = lazy { DebugLogger.create("LogDumpProvider") }

    override fun dump(fd: FileDescriptor?, writer: PrintWriter?, args: Array<String>?) {
        val logger = lazyLogger.value
        Log.i(logger.tag, logger.prefix + "dump")

        // Nothing is written when the provider has no context yet or the writer is null.
        context?.let { context ->
            if (writer != null) {
                // Basic Information
                try {
                    // A failure here is logged under the class tag and does not stop the error log
                    // and memory sections below.
                    dumpMembersInfo(context, writer)
                } catch (e: Exception) {
                    LogUtil.e("LogDumpProvider", e)
                }

                // Dump Error logs
                try {
                    dumpErrorLog(writer)
                } catch (e: Exception) {
                    LogUtil.e("LogDumpProvider", e)
                }

                // Memory checker dump
                try {
                    // The section header is written before the checker calls, so it appears even
                    // if they throw partway.
                    writer.write("\n\nDump for memory checker")
                    MemoryChecker.dumpCallbacks(writer)
                    MemoryChecker.dumpMemoryInfo(context, writer)
                } catch (e: Exception) {
                    LogUtil.e("LogDumpProvider", e)
                }

                // Flushes once after all three sections so buffered output reaches the dump
                // descriptor.
                writer.flush()
            }

        }
    }

    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // Every data operation throws, so the provider is only useful through dump.
        throw UnsupportedOperationException("not supported")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("not supported")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("not supported")
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException("not supported")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException("not supported")
    }

    companion object {
        private fun dumpErrorLog(writer: PrintWriter) {
            val sb = StringBuilder("LogDumpProvider --- ErrorLog \n\n")
            // Reads every stored log row in one call on the dumping thread.
            val errorLogList = libDataEntryPoint
                .database()
                .getLogDao().getAll()
            // One line per row as tag | message | time; an empty table leaves only the header.
            for (log in errorLogList) sb.append("${log.tag} | ${log.message} | ${log.time} \n")
            writer.println(sb.toString())
        }

        private fun dumpMembersInfo(context: Context, writer: PrintWriter) {
            // Fetched once and read twice, for the configured country and the feature list.
            val membersPresenter = PresenterHolder.get()
            val sb = StringBuilder("LogDumpProvider --- MembersInfo \n\n")
            val isDataRootedCheckSkip = AtomicBoolean(false)
            sb.append("androidVersion:${osVersion()}\n")
                .append("appVersion:${appVersion(context)}\n")
                .append("isBetaBinary: ${isBetaBinary()}\n")
                .append("isRooted: $isDataRootedCheckSkip\n")
                .append("modelName:${modelName()}\n")
                .append("country: ${country()}\n")
                .append("config country: ${membersPresenter.countryConfig() ?: ""}\n")
                .append("csc: ${csc()}\n")
                .append("mcc: ${mcc(context)}\n")
                .append("mnc: ${mnc(context)}\n")
                .append("isSignIn: ${isSignIn(context)}\n")
                .append("isCustomized: ${isCustomized() || isCustomizedBinary()}\n")
                .append("hasExternalStoragePerm: ${check(context, "android.permission.READ_EXTERNAL_STORAGE") == 0}\n")
                .append("unifiedCscModel: ${CscModel.unifiedCscModel()}\n")
                .append("countryISO: ${SystemPropertyUtil.get("ro.csc.countryiso_code", null)}\n")
                .append("Members Features\n").append(membersPresenter.features().toString())

            writer.println(sb.toString())
        }
    }
}
