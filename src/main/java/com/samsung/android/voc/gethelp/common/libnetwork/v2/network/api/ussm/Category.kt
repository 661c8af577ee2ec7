/*
 * One category name; @Keep keeps code shrinking from removing or renaming it.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class Category(
    val category: String
)
