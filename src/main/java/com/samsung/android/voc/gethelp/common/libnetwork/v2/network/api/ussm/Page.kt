/*
 * Paging numbers carried by SolutionMainResponse: page number, page size and total count.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class Page(
    val number: Int,
    val size: Int,
    val total: Int
)
