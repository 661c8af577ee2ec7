/*
 * Gson-mapped page with an id and a Component list, which is nullable.
 */
package com.samsung.android.voc.benefit.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Page(
    @SerializedName("pageId") val pageId: String,
    @SerializedName("components") val components: List<Component>?
)
