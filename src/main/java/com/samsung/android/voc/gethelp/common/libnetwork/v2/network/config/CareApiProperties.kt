/*
 * Maps the name returned by targetServer to one of the three preset server URLs each time
 * apiServer is read, and logs the choice when logging is enabled. Any unrecognised name falls back
 * to production.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.config

import android.util.Log
import com.samsung.android.voc.gethelp.common.libnetwork.Logger

object CareApiProperties {
    val apiServer: CareApiServerUrl
        get() {
            // The preference is read again on every access, so a switch takes effect on the next
            // read.
            return when (targetServer()) {
                "prd" -> {
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "load from config - prd ")
                    }
                    CARE_API_SERVER
                }
                "stg" -> {
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "load from config - stg ")
                    }
                    STG_CARE_API_SERVER
                }
                "dev" -> {
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "load from config - prd ")
                    }
                    DEV_CARE_API_SERVER
                }
                else -> {
                    CARE_API_SERVER
                }
            }
        }
}
