/*
 * Contact phones for a request; the mobile number is required, the alternate optional.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class ContactInformation (
    val mobilePhone: String,
    val altPhone: String? = null
)
