/*
 * Holds the device model name reported with a feedback item.
 */
package com.samsung.android.voc.feedback.history

import androidx.annotation.Keep

@Keep
data class FeedbackDevice(
    val modelName: String?
)
