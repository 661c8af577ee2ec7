/*
 * One answer entry; answerId defaults to -1 rather than null when omitted.
 */
package com.samsung.android.voc.feedback.history

import androidx.annotation.Keep

@Keep
data class FeedbackDetailAnswer(
    val answer: String?,
    val answerDateTime: Long? = null,
    val answerId: Int? = -1,
    val answerFileList: List<FeedbackDetailAttachment>? = null)
