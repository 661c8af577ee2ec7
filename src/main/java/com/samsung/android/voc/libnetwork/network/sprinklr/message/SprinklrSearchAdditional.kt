/*
 * Holds optional search flags as nullable strings, each defaulting to null, so a caller sets only
 * the ones it needs.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrSearchAdditional(
    val appendParentDetails: String? = null,
    val appendParentPostDetails: String? = null,
    val appendAuthorRankDetails: String? = null,
    val augmentCurrentUserActivity: String? = null,
    val includeArchivedAssetType: String? = null,
    val includeArchivedAssetId: String? = null,
)
