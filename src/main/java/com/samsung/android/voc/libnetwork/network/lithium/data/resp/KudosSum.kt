/*
 * Holds a nullable integer weight nested inside Kudos.sum.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class KudosSum(
    val weight: Int?
)
