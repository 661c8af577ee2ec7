/*
 * Lists the care API environments and the host of each.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.config

enum class CareServer(val url: String) {
    PROD("api.backend.example"),
    STG("exdev.backend.example"),
    DEV("dev.backend.example"),
}
