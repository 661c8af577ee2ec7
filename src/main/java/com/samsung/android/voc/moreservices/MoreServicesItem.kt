package com.samsung.android.voc.moreservices

/**
 * Immutable record of one more-services entry; packageName is the only field that may be null.
 */
data class MoreServicesItem(
        val serviceId: String,
        val serviceName: String,
        val packageName: String?,
        val iconURL: String,
        val contentURL: String
)
