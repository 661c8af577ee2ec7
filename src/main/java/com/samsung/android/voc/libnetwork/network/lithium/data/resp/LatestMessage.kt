/*
 * Models a latest message and derives a body summary capped at 128 characters, computed on first
 * call and cached per instance.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LatestMessage(
    @SerializedName("sent_time") val sentTime: String,
    val sender: Sender,
    val noteId: Int,
    val body: String,
    val messageId: String? = null
) {
    private var cachedBodySummary: String? = null
    fun getBodySummary(): String {
        return cachedBodySummary ?: run {
            var summary = body
            // A 300-character body becomes its first 128 characters, while a 100-character body is
            // kept whole.
            if (summary.length >= 128) {
                summary = summary.substring(0, 128)
            }
            cachedBodySummary = summary
            summary
        }
    }
}
