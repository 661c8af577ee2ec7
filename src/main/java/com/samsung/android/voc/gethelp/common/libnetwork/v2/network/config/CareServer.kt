/*
 * Lists the three care API hosts, each given as a bare host name.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.config

enum class CareServer(val url: String) {
    PROD("api.care.example"),
    STG("stg.care.example"),
    DEV("dev.care.example")
}
