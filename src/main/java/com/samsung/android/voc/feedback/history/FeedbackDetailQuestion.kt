/*
 * Question part of a feedback detail, holding only nullable body.
 */
package com.samsung.android.voc.feedback.history

import androidx.annotation.Keep

@Keep
data class FeedbackDetailQuestion(
    val body: String?
)
