/*
 * Gson-mapped row and column integers, used as the layout of a Stamp.
 */
package com.samsung.android.voc.benefit.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Layout(
    @SerializedName("row") val row: Int,
    @SerializedName("column") val column: Int
)
