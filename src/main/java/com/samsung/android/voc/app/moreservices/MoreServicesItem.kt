/*
 * Holds one service entry from the server; only the package name may be absent.
 */
package com.samsung.android.voc.app.moreservices

data class MoreServicesItem(
    val serviceId: String,
    val serviceName: String,
    val packageName: String?,
    val iconURL: String,
    val contentURL: String
)
