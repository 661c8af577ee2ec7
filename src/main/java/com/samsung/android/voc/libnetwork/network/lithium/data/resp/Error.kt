/*
 * Carries an error's code and message; either may be null.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class Error(
    val code: String?,
    val message: String?
)
