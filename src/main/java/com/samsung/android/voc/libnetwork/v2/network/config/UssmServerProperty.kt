/*
 * Chooses which US API server URL to use from the configured server option, and logs only when
 * that option is set explicitly.
 */
package com.samsung.android.voc.libnetwork.v2.network.config

import android.util.Log
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.data.util.MembersConfig

object UssmServerProperty {
    private val logger by lazy { Logger().apply { tag = "UssmServerProperty" } }


    val server: UsApiServerUrl
        get() {
            // This is null when ussmServer2 is absent. Only "stg" selects staging; "prd", null and
            // any other string all give the production URL.
            val usServerOptions = MembersConfig.ussmServer2?.server
            return when {
                usServerOptions == "stg" -> {
                    STG_US_SERVER_API_SERVER.also { logger.d("load from config - stg ") }
                }
                usServerOptions == "prd" -> {
                    US_SERVER_API_SERVER.also { logger.d("load from config - prd ") }
                }
                else -> US_SERVER_API_SERVER
            }
        }

}
