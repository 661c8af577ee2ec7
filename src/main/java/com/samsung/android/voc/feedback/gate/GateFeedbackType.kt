/*
 * Pairs each gate feedback choice with a title string resource, a feedback-type string and a
 * composer open type.
 */
package com.samsung.android.voc.feedback.gate

import com.samsung.android.voc.R
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType
import unnamed.GateFeedbackTypeMapper

enum class GateFeedbackType(val title: Int, val feedbackType: String, val openType: FeedbackComposerOpenType) {
    ASK(R.string.ask, "ask", FeedbackComposerOpenType.GATE_ASK),
    ERROR(R.string.bug_report, "error", FeedbackComposerOpenType.GATE_REPORT);

    companion object {
        @JvmStatic
        fun fromOpenType(type: FeedbackComposerOpenType): GateFeedbackType {
            // Resolution is delegated entirely to GateFeedbackTypeMapper.
            return GateFeedbackTypeMapper.fromOpenType(type)
        }
    }
}
