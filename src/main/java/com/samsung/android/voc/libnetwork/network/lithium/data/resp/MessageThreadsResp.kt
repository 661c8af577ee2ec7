/*
 * Carries a list of threads along with a total count, error code and text, status, and separate
 * inbox and outbox offsets held as strings.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MessageThreadsResp(
    @SerializedName("endpoint_ver") val entPointVersion: String,
    val errorCode: Int,
    val totalCount: Int,
    val error: String,
    val notesThreads: List<MessageThread>,
    val status: String,
    val inboxOffset: String,
    val outboxOffset: String,
)
