/*
 * Pairs a related post's id and subject as mutable, non-null Java fields.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RelatedPost(
    @JvmField var id: String,
    @JvmField var subject: String
) : Serializable
