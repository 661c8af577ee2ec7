/*
 * Holds a posting period's from and to bounds as Long values.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.banner

import androidx.annotation.Keep

@Keep
data class PostingPeriod(
    val from: Long,
    val to: Long
)
