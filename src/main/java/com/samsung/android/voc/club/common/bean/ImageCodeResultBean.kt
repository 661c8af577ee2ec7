/*
 * Gson model for an image code response: its id, image data and hint text.
 */
package com.samsung.android.voc.club.common.bean

import com.google.gson.annotations.SerializedName

data class ImageCodeResultBean(
    @SerializedName("Id") var id: String,
    @SerializedName("ImageData") var imageData: String,
    @SerializedName("HintText") var hintText: String
)
