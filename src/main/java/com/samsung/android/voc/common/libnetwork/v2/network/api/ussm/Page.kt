/*
 * Holds the number, size and total of one result page.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

data class Page(
    val number: Int,
    val size: Int,
    val total: Int
)
