/*
 * Holds a banner's posting period as from and to Long values.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.home

data class PostingPeriod(
        val from: Long,
        val to: Long
)
