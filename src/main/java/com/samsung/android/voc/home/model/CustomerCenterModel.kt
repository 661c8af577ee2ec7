/*
 * Gson-mapped customer center data: a phone number and a summary, each null when absent.
 */
package com.samsung.android.voc.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomerCenterModel(
    @JvmField @SerializedName(value = "phoneNumber") val phoneNumber: String? = null,
    @JvmField @SerializedName(value = "summary") val summary: String? = null
)
