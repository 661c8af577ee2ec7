/*
 * Immutable value holding a default image's width, height and file URL.
 */
package com.samsung.android.voc.home.model

import androidx.annotation.Keep

/**
 * Keeps the class from being stripped or renamed during code shrinking.
 */
@Keep
data class ContestDefaultImage(
    val width: Int,
    val height: Int,
    val fileUrl: String
)
