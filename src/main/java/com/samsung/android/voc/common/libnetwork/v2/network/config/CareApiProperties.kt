/*
 * Picks the care server URL object that matches the environment name from targetServer, and logs
 * the choice when logging is enabled.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.config

import android.util.Log
import com.samsung.android.voc.common.libnetwork.Logger

object CareApiProperties {

    /**
     * This is computed on each read rather than stored, so toggling the preference changes the
     * result at the next access.
     */
    val apiServer: CareApiServerUrl
        get() = when (targetServer()) {
            "dev" -> {
                if (Logger.ENABLED) {
                    Log.d(careLogger.tagInfo, careLogger.preLog + "load from config - prd ")
                }
                DEV_CARE_API_SERVER
            }
            "prd" -> {
                if (Logger.ENABLED) {
                    Log.d(careLogger.tagInfo, careLogger.preLog + "load from config - prd ")
                }
                CARE_API_SERVER
            }
            "stg" -> {
                if (Logger.ENABLED) {
                    Log.d(careLogger.tagInfo, careLogger.preLog + "load from config - stg ")
                }
                STG_CARE_API_SERVER
            }
            else -> {
                // Any name other than the three above falls back to production, with no log line.
                CARE_API_SERVER
            }
        }
}
