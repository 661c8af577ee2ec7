/*
 * Holds an error response with a code string and an optional message.
 */
package com.samsung.android.voc.api.care

import androidx.annotation.Keep

@Keep
data class ErrorBody(
    val errorCode: String,
    val message: String?
)
