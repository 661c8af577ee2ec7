/*
 * Holds one locale's translated award name and description, either of which may be absent.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrAwardLocalizedContent(
    val name: String? = null,
    val description: String? = null,
)
