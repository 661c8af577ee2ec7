/*
 * A required mobile phone, plus an alternate phone that is optional and null by default.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

data class ContactInformation(
    val mobilePhone: String,
    val altPhone: String? = null
)
