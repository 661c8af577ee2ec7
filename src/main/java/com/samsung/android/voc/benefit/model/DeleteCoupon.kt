/*
 * Gson-mapped coupon entry naming a system type and hash id; status may be omitted and defaults to
 * null.
 */
package com.samsung.android.voc.benefit.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteCoupon(
    @SerializedName("systemType") val systemType: String,
    @SerializedName("hashId") val hashId: String,
    @SerializedName("status") val status: String? = null
)
