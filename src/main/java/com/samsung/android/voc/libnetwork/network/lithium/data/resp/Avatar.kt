/*
 * Holds an avatar's profile string, nullable so the value may be absent.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class Avatar(
    val profile: String?
)
