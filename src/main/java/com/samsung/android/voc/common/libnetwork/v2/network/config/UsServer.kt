/*
 * Enumerates server environments, each holding the host used to build URLs.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.config

/**
 *
 * @property url server host
 */
enum class UsServer(val url: String) {

    PROD("api-stg.server.example"),

    STG("api-stg.server.example")

}
