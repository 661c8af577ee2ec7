/*
 * Holds bookmark fetch parameters, which by default ask for TOPIC assets ordered by bookmarkTime
 * in DESC order, using page SprinklrMessagePage(0, 100).
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrBookmarkFetchRequest(
    val assetType: String = "TOPIC",
    val orderBy: String = "bookmarkTime",
    val page: SprinklrMessagePage = SprinklrMessagePage(0, 100),
    val sortOrder: String = "DESC",
    val segment: String? = null
)
