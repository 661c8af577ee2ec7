/*
 * Two non-null string fields, data and errors, with data-class value equality.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class TextSupportResponse(
    val data: String,
    val errors: String,
)
