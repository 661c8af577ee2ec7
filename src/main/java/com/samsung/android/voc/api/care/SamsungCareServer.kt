package com.samsung.android.voc.api.care

/**
 * Only production and staging hosts exist here, each a bare host name.
 */
enum class SamsungCareServer(val url: String) {
    PROD("eu-api.mobilecare.svc.samsung.com"), // For Prod
    STG("stg-eu-api.mobilecare.svc.samsung.com") // For Stg
}
