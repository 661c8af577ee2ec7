/*
 * Holds an error's code and message, either of which may be null.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common

import androidx.annotation.Keep

@Keep
data class StatusError(
    @JvmField val code: String?,
    @JvmField val message: String?
)
