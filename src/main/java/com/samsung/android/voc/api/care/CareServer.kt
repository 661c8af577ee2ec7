/*
 * Holds the server host names, one per environment, without a scheme.
 */
package com.samsung.android.voc.api.care

enum class CareServer(val url: String) {
    PROD("api.samsungmembers.com"),
    STG("exdev.samsungmembers.com"),
    DEV("dev.samsungmembers.com")
}
