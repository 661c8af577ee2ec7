/*
 * Maps each gate feedback category to a title resource, the feedback type string and the composer
 * open type used to reach it.
 */
package com.samsung.android.voc.report.feedback.gate

import com.samsung.android.voc.R
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType

enum class GateFeedbackType(
    private val title: Int,
    val feedbackType: String,
    val openType: FeedbackComposerOpenType,
) {
    ASK(R.string.ask, "ask", FeedbackComposerOpenType.GATE_ASK),
    ERROR(R.string.bug_report, "error", FeedbackComposerOpenType.GATE_REPORT),
    SUGGESTION(R.string.suggest, "opinion", FeedbackComposerOpenType.GATE_OPINION);

    companion object {
        /**
         * Returns the first entry whose openType equals value, for example GATE_ASK gives ASK. Any
         * open type with no entry falls back to ERROR.
         */
        @JvmStatic
        fun fromOpenType(value: FeedbackComposerOpenType) =
            values().firstOrNull { it.openType == value } ?: ERROR
    }
}
