package com.samsung.android.voc.libnetwork.network.lithium.data.common

import androidx.annotation.Keep
import java.io.Serializable

/** One tag of a post. */
@Keep
data class Tag(val tag: String = "") : Serializable
