/*
 * Holds optional small, medium and large URLs for one image, and any of them may be null.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PostImageVariants(
    val smallUrl: String? = null,
    val mediumUrl: String? = null,
    val largeUrl: String? = null
) : Serializable
