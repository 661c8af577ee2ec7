/*
 * Holds one coupon summary that Gson reads from JSON, with each field bound to its JSON key
 * through @SerializedName.
 */
package com.samsung.android.voc.benefit.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Coupon(

    @SerializedName("hashId")
    val hashId: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("systemType")
    val systemType: String,

    @SerializedName("imageUrl")
    val imageUrl: String?,

    @SerializedName("couponStartTime")
    val couponStartTime: Long,

    @SerializedName("couponEndTime")
    val couponEndTime: Long,

    @SerializedName("status")
    val status: String,

    @SerializedName("legacy")
    val legacy: Boolean
)
