/*
 * Pairs a category name with its image URL, which Gson reads from the "image_url" key.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Category(
    val category: String,
    @SerializedName("image_url") val imageUrl: String
) : Serializable
