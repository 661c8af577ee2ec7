/*
 * Holds the optional rating value of a feedback item.
 */
package com.samsung.android.voc.feedback.history

import androidx.annotation.Keep

@Keep
data class FeedbackDetailRating(
    val rating: Int?
)
