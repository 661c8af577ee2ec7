/*
 * Carries one page of a thread's notes with its parent, counts, status and error fields, plus an
 * optional cursor and more-pages flag for paging.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotesResp(
    val parent: Parent,
    val notes: List<Note>,
    @SerializedName("endpoint_ver") val endpointVer: String,
    val errorCode: Int,
    val totalCount: Int,
    val error: String,
    val status: String,
    val nextCursor: String? = null,
    val hasMore: Boolean? = null,
    val ignoredConversation: Boolean = false
)
