/*
 * Lists API server hostnames, used as the host in GlobalApiServerUrl.
 */
package com.samsung.android.voc.libnetwork.v2.network.config

enum class GlobalServer(val url: String) {
    PROD("api.vendor.example"),
    STG("exdev.vendor.example"),
    DEV("dev.vendor.example")
}
