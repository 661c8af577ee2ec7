/*
 * Holds extra filter options, all nullable: alias resolution, a category id and a custom-field id.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrMessageFilterDetails(
    val resolveAlias: Boolean? = null,
    val categoryId: String? = null,
    val customFieldId: String? = null,
)
