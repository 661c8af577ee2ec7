/*
 * Plain value, not a Room entity, pairing a minimum and maximum index with a list flag.
 */
package com.samsung.android.voc.common.database.memory

import androidx.annotation.Keep

@Keep
data class MinMaxIndex(
    val isSolutionList: Boolean = false,
    val minIndex :Int = 0,
    val maxIndex :Int = 0
)
