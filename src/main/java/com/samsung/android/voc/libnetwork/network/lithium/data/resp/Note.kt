package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

/**
 * Field names must match JSON keys; messageId defaults to null when absent.
 */
@Keep
data class Note(
    val sender: Sender,
    val sentTime: String,
    val ownerFlag: Boolean,
    var myReportedNote: Boolean,
    val noteId: Int,
    val body: String,
    val messageId: String? = null
) {
    /** The thread's parent (its conversant and subject), which the detail page copies onto the first note of a page. */
    var parent: Parent? = null
}
