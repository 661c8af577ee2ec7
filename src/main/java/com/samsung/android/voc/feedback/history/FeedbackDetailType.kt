/*
 * Holds the main type, subtype and category id of a feedback item.
 */
package com.samsung.android.voc.feedback.history

import androidx.annotation.Keep

@Keep
data class FeedbackDetailType(
    val mainType: String?,
    val subType: String?,
    val categoryId: Int?
)
