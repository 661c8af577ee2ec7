/*
 * Asks a content provider under the dcapi authority, through ContentResolver.call, whether
 * diagnostics are supported and whether anomalous or suspicious apps were found, and turns each
 * returned Bundle into a Boolean. Each check is true only when the Bundle's "result" flag and its
 * command-specific flag are both true. A null Bundle yields false. Only the support check catches
 * IllegalArgumentException, which ContentResolver.call throws for an unknown authority. The two
 * found checks let that exception reach their callers.
 */
package com.samsung.android.voc.diagnosis.provider

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.samsung.android.voc.common.log.SCareLog

class DeviceCareEntryResolver {

    companion object {
        private val TAG = "DeviceCareEntryResolver"
        private val AUTHORITY_URI = Uri.parse("content://com.samsung.android.sm.dcapi")

        private const val SYSTEM_COMMAND_DIAGNOSTICS_IS_SUPPORT = "dc_diagnostics_is_support"
        private const val SYSTEM_COMMAND_DIAGNOSTICS_ANOMALY_APP_FOUND = "dc_diagnostics_anomaly_app_found"
        private const val SYSTEM_COMMAND_DIAGNOSTICS_SUSPICIOUS_APP_FOUND = "dc_diagnostics_suspicious_app_found"
        private const val KEY_CALL_RESULT = "result"
        private const val KEY_PROVIDER_SUPPORT = "key_support"
        private const val KEY_PROVIDER_APP_FOUND = "key_app_found"

        fun isDeviceCareProviderSupport(context: Context): Boolean {
            // An empty Bundle is sent as extras, and the string argument is null, so the command
            // name alone selects the query.
            val extras = Bundle()
            val isSupport =
                    try {
                        context.contentResolver.call(
                                        AUTHORITY_URI,
                                        SYSTEM_COMMAND_DIAGNOSTICS_IS_SUPPORT,
                                        null,
                                        extras
                                )
                                ?.run {
                                    // Bundle.getBoolean returns false for a missing key, so a
                                    // Bundle with result=true but no key_support entry still gives
                                    // false.
                                    getBoolean(KEY_CALL_RESULT) && getBoolean(KEY_PROVIDER_SUPPORT)
                                }
                                ?: false
                    } catch (e: IllegalArgumentException) {
                        SCareLog.e(TAG, "There's no device care provider")
                        // Returning here skips the isSupport log below, so only the error line is
                        // logged when the provider is absent.
                        return false
                    }
            SCareLog.i(TAG, "isSupport:${isSupport}")
            return isSupport
        }

        fun isAnomalyFound(context: Context): Boolean {
            val extras = Bundle()
            // The same pattern as the support check, but with key_app_found as the second flag.
            // The also block logs the final value, including the false used for a null Bundle.
            return (context.contentResolver.call(
                            AUTHORITY_URI,
                            SYSTEM_COMMAND_DIAGNOSTICS_ANOMALY_APP_FOUND,
                            null,
                            extras
                    )
                    ?.run { getBoolean(KEY_CALL_RESULT) && getBoolean(KEY_PROVIDER_APP_FOUND) }
                    ?: false)
                    .also { SCareLog.i(TAG, "isAnomalyFound:${it}") }
        }

        fun isSuspiciousFound(context: Context): Boolean {
            val extras = Bundle()
            // Mirrors isAnomalyFound with the suspicious-app command. Both checks read the same
            // key_app_found flag from the reply.
            return (context.contentResolver.call(
                            AUTHORITY_URI,
                            SYSTEM_COMMAND_DIAGNOSTICS_SUSPICIOUS_APP_FOUND,
                            null,
                            extras
                    )
                    ?.run { getBoolean(KEY_CALL_RESULT) && getBoolean(KEY_PROVIDER_APP_FOUND) }
                    ?: false)
                    .also { SCareLog.i(TAG, "isSuspiciousFound:${it}") }
        }
    }
}
