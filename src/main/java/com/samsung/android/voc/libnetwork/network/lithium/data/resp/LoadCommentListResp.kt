/*
 * Holds a loaded comment list with error message and status, defaulting to an empty CommentList
 * and empty strings.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep
import com.samsung.android.voc.libnetwork.network.lithium.data.common.CommentList

@Keep
data class LoadCommentListResp(
    val comment: CommentList = CommentList(),
    val errorMessage: String? = "",
    val status: String? = ""
)
