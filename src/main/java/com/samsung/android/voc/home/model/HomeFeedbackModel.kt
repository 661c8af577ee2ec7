/*
 * Wraps the Gson-mapped Feedback entry. feedbackId and answerDateTime default to -1 when not
 * supplied.
 */
package com.samsung.android.voc.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

class HomeFeedbackModel {
    @Keep
    data class Feedback(
        @SerializedName(value = "feedbackId") val feedbackId: Int = -1,
        @SerializedName(value = "answerDateTime") val answerDateTime: Long = -1L)
}
