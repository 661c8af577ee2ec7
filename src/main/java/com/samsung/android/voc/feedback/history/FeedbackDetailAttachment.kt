/*
 * Attachment reference holding a nullable file name and identifier.
 */
package com.samsung.android.voc.feedback.history

import androidx.annotation.Keep

@Keep
data class FeedbackDetailAttachment(
    val fileName: String?,
    val fileId: Int?
)
