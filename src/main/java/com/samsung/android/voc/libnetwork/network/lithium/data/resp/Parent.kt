/*
 * Pairs a thread's subject with its conversant, who may be null.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class Parent(
    val conversant: Sender?,
    val subject: String
)
