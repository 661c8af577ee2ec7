/*
 * Holds a result code and the list of categories returned together.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class CategoriesResponse(
    val resultCode: Int,
    val categories: List<Category>
)
