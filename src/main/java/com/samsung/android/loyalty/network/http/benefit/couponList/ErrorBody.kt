/*
 * Error payload with a required code and an optional message, keyed by the property names.
 */
package com.samsung.android.loyalty.network.http.benefit.couponList

import androidx.annotation.Keep

@Keep
data class ErrorBody (
    val errorCode: String,
    val message: String?
)
