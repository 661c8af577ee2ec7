package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep
import androidx.lifecycle.LiveData

/**
 * Pairs one thread with its read state, kept alongside it as LiveData.
 */
@Keep
data class MessageThreadWrapper(
    val thread: MessageThread,
    val read: LiveData<Boolean>
)
