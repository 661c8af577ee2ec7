/*
 * Wraps one category name string from a categories response.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

data class Category(
    val category: String
)
