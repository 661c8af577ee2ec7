/*
 * One feedback entry with its question, answers, status and device data.
 */
package com.samsung.android.voc.feedback.history

import androidx.annotation.Keep

@Keep
data class FeedbackListItem(
    val parentHashId: String?,
    val question: FeedbackDetailQuestion?,
    val type: FeedbackDetailType?,
    val productCategory: String?,
    val device: FeedbackDevice?,
    val writeDateTime: Long?,
    val answerDateTime: Long?,
    val answerList: List<FeedbackDetailAnswer>?,
    val status: String?,
    val validation: Boolean?
) {
    /**
     * Declared in the body, so it is mutable and excluded from equals, hashCode and copy; -1 means
     * no index has been assigned.
     */
    var serverIndex = -1

    fun getUnread(): Boolean {
        // A null validation counts as unread; only an explicit false reads as read.
        return validation != false
    }
}
