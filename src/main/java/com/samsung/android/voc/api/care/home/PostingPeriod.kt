/*
 * Data holder for a posting window given as two Long bounds, from and to.
 */
package com.samsung.android.voc.api.care.home

import androidx.annotation.Keep

@Keep
data class PostingPeriod(
    val from: Long,
    val to: Long
)
