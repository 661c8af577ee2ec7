/*
 * Holds the nullable values returned for a video upload: upload URL, embed code, account id and
 * thumbnail URL.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class UploadVideoResp(
        val videoUploadUrl: String?,
        val embedCode: String?,
        val accountId: String?,
        val thumbnailUrl: String?
)
