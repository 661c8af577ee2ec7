/*
 * Immutable holder for asset, sn and account ids, deflection and case strings, and nested
 * CustomProperties.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class TextSupportData(
    val assetId: String,
    val snId: String,
    val accountId: Int,
    val deflectionType: String,
    val createCase: String,
    val customProperties: CustomProperties,
)
