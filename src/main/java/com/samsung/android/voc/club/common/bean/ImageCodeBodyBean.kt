/*
 * Gson request body for an image code answer, carrying a token, image id, type, timestamp and a
 * list of X/Y coordinate pairs, all as strings.
 */
package com.samsung.android.voc.club.common.bean

import com.google.gson.annotations.SerializedName

data class ImageCodeBodyBean(
    @SerializedName("token")
    var token: String = "",
    @SerializedName("imageCodeId")
    var imageCodeId: String = "",
    @SerializedName("coordinates")
    var coordinates: List<CoordinatesBean> = listOf(CoordinatesBean()),
    @SerializedName("imageCodeType")
    var imageCodeType: String = "",
    @SerializedName("timestamp")
    var timestamp: String = ""
) {
    data class CoordinatesBean(
        @SerializedName("X")
        var x: String = "",
        @SerializedName("Y")
        var y: String = ""
    )
}
