/*
 * Pairs a server result code with the list of categories returned.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

data class CategoriesResponse (
    val resultCode: Int,
    val categories: List<Category>
)
