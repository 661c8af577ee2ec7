/*
 * Gson model of one terms entry; only checked is a var, so it can change after parsing.
 */
package com.samsung.android.voc.benefit.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TermsAndCondition(
    @SerializedName("text")
    val text: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("required")
    val required: Boolean?,
    var checked: Boolean?
)
