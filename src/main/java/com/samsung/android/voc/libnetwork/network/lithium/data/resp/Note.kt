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
    val myReportedNote: Boolean,
    val noteId: Int,
    val body: String,
    val messageId: String? = null
)
