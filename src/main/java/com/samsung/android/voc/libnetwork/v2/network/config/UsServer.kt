/*
 * Maps each US server environment to its API host, given without a scheme.
 */
package com.samsung.android.voc.libnetwork.v2.network.config

enum class UsServer(val url: String) {
    PROD("api.example"),
    STG("stg-api.example"),
}
