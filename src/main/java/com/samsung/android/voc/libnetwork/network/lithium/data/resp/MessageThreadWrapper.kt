package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep
import unnamed.ReadState

/**
 * Pairs one thread with the ReadState kept alongside it.
 */
@Keep
data class MessageThreadWrapper(
    val thread: MessageThread,
    val read: ReadState
)
