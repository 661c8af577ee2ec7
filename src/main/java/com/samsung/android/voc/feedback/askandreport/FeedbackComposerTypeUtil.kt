/*
 * Chooses, once at construction, the title, sent and sending string resources and the
 * usability-log screen type for a feedback composer. The choice depends on the provider's
 * `openType`, `currentType`, `isMobileDevice` and `isFromContactUs`. `setUp` runs from `init`, so
 * the getters return fixed values and later changes to the provider are not seen. The
 * `addEventLog` overloads log against the chosen screen, and `getHintList` supplies content hints
 * only for the retail open type.
 */
package com.samsung.android.voc.feedback.askandreport

import android.content.Context

import com.samsung.android.voc.R
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger

class FeedbackComposerTypeUtil(private val dataProvider: ComposerDataProvider) {
    /**
     * Only a placeholder: every path through `setUp` assigns a title, so this value is never
     * returned.
     */
    private var titleResId = -1
    /**
     * Kept on any path that does not overwrite it. For example, GATE_ASK and RETAIL_VOC keep the
     * default sending id.
     */
    private var sentResId = R.string.your_feedback_is_appreciated
    private var sendingResId = R.string.feedback_sending_question
    /**
     * Kept when `openType` matches no case and `currentType` is null or matches no case.
     */
    private var eventLog = AskAndReportEvenLogType.ASK_MOBILE

    init {
        setUp()
    }

    private fun setUp() {
        // A matching `openType` decides every value and returns early, so `currentType` is never
        // consulted for these types.
        dataProvider.openType?.let { type ->
            when (type) {
                FeedbackComposerOpenType.GATE_ASK -> {
                    eventLog = if (dataProvider.isMobileDevice) {
                        AskAndReportEvenLogType.ASK_MOBILE
                    } else {
                        AskAndReportEvenLogType.ASK_OTHER
                    }
                    titleResId = R.string.one_on_one_ask
                    sentResId = R.string.feedback_question_sent
                    return
                }

                FeedbackComposerOpenType.GATE_REPORT, FeedbackComposerOpenType.APP_ERROR_REPORT, FeedbackComposerOpenType.OS_BETA_APP_FEEDBACK -> {
                    // A report opened from contact us is logged as APP_ERROR; any other report is
                    // logged as ERROR.
                    eventLog = if (dataProvider.isFromContactUs) {
                        AskAndReportEvenLogType.APP_ERROR
                    } else {
                        AskAndReportEvenLogType.ERROR
                    }
                    titleResId = R.string.error_report_header
                    sentResId = R.string.feedback_error_sent
                    sendingResId = R.string.feedback_sending_error
                    return
                }

                FeedbackComposerOpenType.GATE_OPINION, FeedbackComposerOpenType.OPINION -> {
                    eventLog = AskAndReportEvenLogType.SUGGESTION
                    titleResId = R.string.suggest
                    sentResId = R.string.feedback_suggestion_sent
                    sendingResId = R.string.feedback_sending_suggestion
                    return
                }

                FeedbackComposerOpenType.RETAIL_VOC -> {
                    eventLog = AskAndReportEvenLogType.STAFF
                    titleResId = R.string.retail_voc
                    sentResId = R.string.feedback_staff_feedback_sent
                    return
                }

                else -> {}
            }
        }

        // Reached when `openType` is null or is none of the types above. The title defaults by
        // whether `openType` is OS_BETA_FEEDBACK, and the block below may override it.
        titleResId = if (dataProvider.openType == FeedbackComposerOpenType.OS_BETA_FEEDBACK) {
            R.string.os_beta_send_feedback
        } else {
            R.string.contact_us_send_feedback
        }

        // Refines the values by `currentType`; when `isFromContactUs` is true, the contact-us log
        // type overwrites the base one. For example, ASK on a non-mobile device from contact us
        // ends as APP_ASK rather than ASK_OTHER.
        dataProvider.currentType?.let { type ->
            when (type) {
                FeedbackComposerOpenType.ASK -> {
                    eventLog = if (dataProvider.isMobileDevice) {
                        AskAndReportEvenLogType.ASK_MOBILE
                    } else {
                        AskAndReportEvenLogType.ASK_OTHER
                    }
                    if (dataProvider.isFromContactUs) {
                        eventLog = AskAndReportEvenLogType.APP_ASK
                    }
                    titleResId = R.string.one_on_one_ask
                    sentResId = R.string.feedback_question_sent
                }

                FeedbackComposerOpenType.REPORT, FeedbackComposerOpenType.OS_BETA_FEEDBACK -> {
                    eventLog = AskAndReportEvenLogType.ERROR
                    if (dataProvider.isFromContactUs) {
                        eventLog = AskAndReportEvenLogType.APP_ERROR
                    }

                    // For OS_BETA_FEEDBACK, the title from the step above and the default sent id
                    // are kept; only the sending text changes.
                    if (dataProvider.currentType == FeedbackComposerOpenType.REPORT) {
                        titleResId = R.string.error_report_header
                        sentResId = R.string.feedback_error_sent
                    }
                    sendingResId = R.string.feedback_sending_error
                }

                FeedbackComposerOpenType.OPINION -> {
                    eventLog = AskAndReportEvenLogType.SUGGESTION
                    if (dataProvider.isFromContactUs) {
                        eventLog = AskAndReportEvenLogType.APP_SUGGESTION
                    }
                    titleResId = R.string.suggest
                    sentResId = R.string.feedback_suggestion_sent
                    sendingResId = R.string.feedback_sending_suggestion
                }

                else -> {}
            }
        }
    }

    /**
     * The screen comes from the log type chosen in `setUp`; the event name is `contactUsEvent`
     * when the composer was opened from contact us, and `event` otherwise.
     */
    fun addEventLog(event: String, contactUsEvent: String, value: String) {
        if (dataProvider.isFromContactUs) {
            UsabilityLogger.eventLog(
                eventLog.screen,
                contactUsEvent,
                value
            )
        } else {
            UsabilityLogger.eventLog(
                eventLog.screen,
                event,
                value
            )
        }
    }

    /**
     * Logs without a value and uses `event` whether or not the composer came from contact us.
     */
    fun addEventLog(event: String) {
        UsabilityLogger.eventLog(
            eventLog.screen,
            event
        )
    }

    fun getTitleResId(): Int {
        return titleResId
    }

    fun getSentResId(): Int {
        return sentResId
    }

    fun getSendingResId(): Int {
        return sendingResId
    }

    fun getEventLog(): AskAndReportEvenLogType {
        return eventLog
    }

    /**
     * Builds a new list on each call. RETAIL_VOC gives five entries, the last joining five strings
     * separated by blank lines; any other open type gives an empty list.
     */
    fun getHintList(context: Context): List<String> {
        val hintList: MutableList<String> = ArrayList()
        if (dataProvider.openType == FeedbackComposerOpenType.RETAIL_VOC) {
            hintList.add("")
            hintList.add(context.getString(R.string.retail_voc_content_hint_product_experience))
            hintList.add(context.getString(R.string.retail_voc_content_hint_client_service))
            hintList.add(context.getString(R.string.retail_voc_content_hint_promotion))
            hintList.add(
                context.getString(R.string.retail_voc_content_hint_others) + "\n\n" +
                    context.getString(R.string.internal_voc_report_content_hint_ldu2) + "\n\n" +
                    context.getString(R.string.internal_voc_report_content_hint_ldu3) + "\n\n" +
                    context.getString(R.string.internal_voc_report_content_hint_ldu4) + "\n\n" +
                    context.getString(R.string.internal_voc_report_content_hint_ldu5)
            )
        }
        return hintList
    }
}
