/*
 * One feedback detail record; every field is nullable, so any may be absent.
 */
package com.samsung.android.voc.feedback.history

import androidx.annotation.Keep

@Keep
data class FeedbackDetailItem(
    val writeDateTime: Long?,
    val question: FeedbackDetailQuestion?,
    val productId: Int?,
    val feedbackHashId: String?,
    val type: FeedbackDetailType?,
    val answerList: List<FeedbackDetailAnswer>?,
    val rating: FeedbackDetailRating?,
    val status: String?
)
