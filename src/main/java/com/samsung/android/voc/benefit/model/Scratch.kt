/*
 * Gson-mapped scratch entry whose status, button text and image URL can be changed in place;
 * needAnimation has no SerializedName, so Gson uses its field name.
 */
package com.samsung.android.voc.benefit.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Scratch(
    @SerializedName("scratchHashId") val scratchHashId: String,
    @SerializedName("scratchStatus") var scratchStatus: String,
    @SerializedName("buttonText") var buttonText: String,
    @SerializedName("imageUrl") var imageUrl: String?,
    var needAnimation: Boolean?,
)
