/*
 * A required mobile phone plus an alternate phone left null unless given.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class ContactInformation(
    val mobilePhone: String,
    val altPhone: String? = null
)
