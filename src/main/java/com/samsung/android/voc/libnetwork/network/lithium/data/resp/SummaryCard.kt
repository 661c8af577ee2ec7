/*
 * Holds three optional summary lines and kudos state; defaults on every field allow building an
 * empty card.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class SummaryCard(
        val summary1: String? = null,
        val summary2: String? = null,
        val summary3: String? = null,
        val kudosgiven: Boolean = false,
        val kudoscount: Int = 0
)
