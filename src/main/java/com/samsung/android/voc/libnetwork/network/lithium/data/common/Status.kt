/*
 * Holds a status string plus an optional error; Java callers may omit the error argument.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common

import androidx.annotation.Keep

@Keep
data class Status @JvmOverloads constructor(
    @JvmField val status: String?,
    @JvmField val error: StatusError? = null
)
